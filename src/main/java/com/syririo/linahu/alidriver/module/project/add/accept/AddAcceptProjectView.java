/*
 * Form screen that collects an accept project's company, staff count, content, phone, range and
 * address, then asks the presenter to add it or update it. onViewBound reads an optional
 * AcceptProject from the launching intent. When one is present, the form is prefilled and
 * addressJson is built from it; when none is present, the address starts empty. The address can
 * also come from the map activity: its result carries a JSON string whose keys match the ones
 * bindData writes, so submit reads both sources the same way. submit checks the fields in order,
 * stops at the first failure with a toast, builds the request body, and picks update when a
 * project was passed in. Pending requests are disposed in onPause, and a successful save closes
 * the screen and posts an event.
 */
package com.syririo.linahu.alidriver.module.project.add.accept;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.AcceptProject;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class AddAcceptProjectView  extends ActivityDelegate implements AddAcceptProjectContract.View2{
    AddAcceptProjectContract.Presenter presenter;
    @BindView(R.id.etAccepter)
    TextView etAccepter;
    @BindView(R.id.etStaffCount)
    TextView etStaffCount;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etAddressRange)
    EditText etAddressRange;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @BindView(R.id.llMap)
    LinearLayout llMap;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Project being edited. It is null when a new project is being created, and that choice
     * decides between add and update.
     */
    AcceptProject acceptProject;
    /**
     * Chosen address with the keys prov, city, dist, longitude, latitude and getTitle. It stays
     * null until it is prefilled or returned from the map, and submit refuses to continue while it
     * is null.
     */
    JsonObject addressJson;
    /**
     * Created in onViewBound, which must run before any request, since addDisposable writes here.
     */
    CompositeDisposable disposables;
    public AddAcceptProjectView(Activity activity, AddAcceptProjectContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public BaseView getViewContract() {
        return getContractView();
    }
    public AddAcceptProjectContract.View2 getContractView() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_accept_project;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView()).setTitle("承接工程").setOnBackClickListener(this::onBackClick);
        // bindData treats a null result as "create new".
        acceptProject= IntentHelper.newBuilder(getActivity()).getExtra(AcceptProject.class);
        // Defaults the phone field to the logged-in user's number. When editing, bindData runs
        // afterwards and replaces it with the stored number.
        etMobile.setText(AppSession.getUser().getMobile());
        setListeners();
        bindData();
    }
    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void bindData() {
        if (acceptProject!=null){

            etAccepter.setText(acceptProject.getAcceptName());
            // Prefixing "" turns the numeric employee count into text.
            etStaffCount.setText(""+acceptProject.getEmployeeNum());
            etContent.setText(acceptProject.getContent());
            etMobile.setText(acceptProject.getPhoneNum());
            etAddressRange.setText(acceptProject.getAcceptRange());
            tvAddress.setText(acceptProject.getAddress());
            etAddressDetail.setText(acceptProject.getLocation());
            // Uses the same keys as the map result, so submit reads a prefilled address and a
            // picked address alike.
            addressJson = new JsonObject();
            addressJson.addProperty("prov", acceptProject.getProvince());
            addressJson.addProperty("city", acceptProject.getCity());
            addressJson.addProperty("dist", acceptProject.getArea());
            addressJson.addProperty("longitude", acceptProject.getLongitude());
            addressJson.addProperty("latitude", acceptProject.getLatitude());
            addressJson.addProperty("getTitle", acceptProject.getAddress());

        }

    }

    public void setListeners() {

        llMap.setOnClickListener(this::onMapClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);

    }

    private void onMapClick(View view) {
        // Opens the map with request code 99. onActivityResult checks for result code 99, not the
        // request code.
        IntentHelper.newBuilder(getActivity()).setTargetActivity(AddressMapActivity.class).startForResult(99);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * The checks run in order: company, staff count, content, phone, range, then address. The
     * first failure shows its toast and returns, so nothing is sent.
     */
    public void submit(){
        String accepter = etAccepter.getText().toString().trim();
        if (accepter.isEmpty()){
            ToastUtil.show("请输入承接方");
            return;
        }
        String staffCountStr = etStaffCount.getText().toString().trim();
        if (staffCountStr.isEmpty()){
            ToastUtil.show("请输入承接方员工数量");
            return;
        }
        try {
            // "9999999" passes and "10000000" is rejected. Non-numeric text, or a number beyond
            // int range, throws and gets the same message. Negative numbers such as "-5" pass.
            if(Integer.parseInt(staffCountStr)>=10000000) {
                ToastUtil.show("员工数量不能超过10000000");
                return;
            }
        }catch (Exception e){
            ToastUtil.show("员工数量不能超过10000000");
            return;
        }

        String content = etContent.getText().toString().trim();
        if (content.isEmpty()){
            ToastUtil.show("请输入承接内容");
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()){
            ToastUtil.show("请输入联系方式");
            return;
        }
        String range = etAddressRange.getText().toString().trim();
        if (range.isEmpty()){
            ToastUtil.show("请输入承接范围");
            return;
        }
        if (addressJson==null){
            ToastUtil.show("请选择承接方所在地");
            return;
        }

        JsonObject confirmJSON = new JsonObject();

        confirmJSON.addProperty("acceptName",accepter);
        // The count is sent as the trimmed text, not as a number.
        confirmJSON.addProperty("employeeNum",staffCountStr);
        confirmJSON.addProperty("content",content);
        confirmJSON.addProperty("phoneNum",mobile);
        confirmJSON.addProperty("acceptRange",range);
        // Each key must exist in addressJson: Gson's get returns null for a missing key, and the
        // getAsString call would then throw.
        confirmJSON.addProperty("province", addressJson.get("prov").getAsString());
        confirmJSON.addProperty("city", addressJson.get("city").getAsString());
        confirmJSON.addProperty("area", addressJson.get("dist").getAsString());
        confirmJSON.addProperty("longitude", addressJson.get("longitude").getAsString());
        confirmJSON.addProperty("latitude", addressJson.get("latitude").getAsString());
        confirmJSON.addProperty("address",addressJson.get("getTitle").getAsString());
        // The detail address is optional and may be sent empty.
        confirmJSON.addProperty("location",etAddressDetail.getText().toString().trim());
        // Only an update carries the existing record's id.
        if (acceptProject!=null){
            confirmJSON.addProperty("id",acceptProject.getId());
            presenter.updateProject(confirmJSON);
        }else {
            presenter.addProject(confirmJSON);
        }


    }
    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
    @Override
    public void showLoading( ) {getActivity().showLoadingDialog();

    }

    @Override
    public void hideLoading() {getActivity().hideLoadingDialog();

    }

    @Override
    public void onSubmitSuccess() {
        // The screen closes first, then the event tells listeners that the accept project was
        // saved.
        getActivity().finish();

        EventBus.getDefault().post(new MessageEvent("EditAcceptProjectSuccess"));//发布消息
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts a result by its result code 99 and expects data to carry an "addressInfo" JSON
        // string.
        if (resultCode == 99) {
            String addressInfo = data.getExtras().getString("addressInfo");
            // Replaces any earlier address, including one prefilled from the edited project.
            addressJson = new JsonParser().parse(addressInfo).getAsJsonObject();
            System.out.println(addressJson.toString());
            String title = addressJson.get("getTitle").getAsString();
            tvAddress.setText(title);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes pending requests but keeps the container usable, so requests made after a
        // resume can still be added.
        disposables.clear();
    }
}
