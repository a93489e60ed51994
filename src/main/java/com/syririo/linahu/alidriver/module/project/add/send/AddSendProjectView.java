/*
 * Runs the form for creating or editing a send project. When bound, it reads an optional
 * SendProject from the launching intent and pre-fills the phone field from the session user. If a
 * project is present, it overwrites the fields with the project's values and builds the address
 * params. The map screen returns JSON that replaces params. submit validates the fields, merges
 * them with params into one body, and calls update when a project exists or create otherwise. On
 * success it finishes the activity and posts a bus message.
 */
package com.syririo.linahu.alidriver.module.project.add.send;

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
import com.syririo.linahu.alidriver.bean.SendProject;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class AddSendProjectView extends ActivityDelegate implements AddSendContract.AddSendView {
    @BindView(R.id.etSender)
    EditText etSender;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llMap)
    LinearLayout llMap;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Address data using the key names the map screen returns (prov, city, dist, longitude,
     * latitude, getTitle). Null means no address has been chosen yet, and submit rejects that.
     */
    JsonObject params;
    AddSendContract.AddSendPresenter presenter;
    /**
     * Non-null when editing. It decides between update and create and supplies the id.
     */
    SendProject project;
    /**
     * Holds the presenter's request subscriptions. It is created in onViewBound, so it exists only
     * after binding.
     */
    CompositeDisposable disposables;

    public AddSendProjectView(Activity activity, AddSendContract.AddSendPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    public AddSendContract.AddSendView asView() {
        return this;
    }

    @Override
    public BaseView getBaseView() {
        return asView();
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();
        project = IntentHelper.newBuilder(getActivity()).getExtra(SendProject.class);
        ToolBarHelper.create(getRootView()).setTitle("发包工程").setNavigationClickListener(this::onBackClick);
        // Runs before fillForm, so an edited project's phone number replaces the session user's.
        etMobile.setText(AppSession.getUser().getMobile());
        bindListeners();
        fillForm();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    public void fillForm() {
        if (project != null) {
            etSender.setText(project.getGrantName());
            etContent.setText(project.getContent());
            etMobile.setText(project.getPhoneNum());
            tvAddress.setText(project.getAddress());
            etAddressDetail.setText(project.getLocation());

            // Built with the map screen's key names so submit reads one key set for either source,
            // e.g. the project's area goes under dist and its address under getTitle.
            params = new JsonObject();
            params.addProperty("prov", project.getProvince());
            params.addProperty("city", project.getCity());
            params.addProperty("dist", project.getArea());
            // Coordinates are stored as numbers; submit later reads them back with getAsString.
            params.addProperty("longitude", Double.valueOf(project.getLongitude()));
            params.addProperty("latitude", Double.valueOf(project.getLatitude()));
            params.addProperty("getTitle", project.getAddress());
        }
    }

    public void bindListeners() {
        llMap.setOnClickListener(this::onMapClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onMapClick(View v) {
        // Opens the address map for a result, which onActivityResult handles.
        IntentHelper.newBuilder(getActivity()).setTargetActivity(AddressMapActivity.class).startForResult(99);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    public void submit() {
        // Checks run in field order and stop at the first failure with a toast, so a tap shows at
        // most one message.
        String grantName = etSender.getText().toString().trim();
        if (grantName.isEmpty()) {
            ToastUtil.show("请输入发包方");
            return;
        }
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.show("请输入发包内容");
            return;
        }
        String phoneNum = etMobile.getText().toString().trim();
        if (phoneNum.isEmpty()) {
            ToastUtil.show("请输入联系方式");
            return;
        }
        // An address is required. params is set only by fillForm or by a map result.
        if (params == null) {
            ToastUtil.show("请选择工程地址");
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("grantName", grantName);
        object.addProperty("content", content);
        object.addProperty("phoneNum", phoneNum);
        // Each params key is renamed to the request's name, e.g. prov to province, dist to area,
        // getTitle to address. The detail line is optional and may be empty.
        object.addProperty("province", params.get("prov").getAsString());
        object.addProperty("city", params.get("city").getAsString());
        object.addProperty("area", params.get("dist").getAsString());
        object.addProperty("longitude", params.get("longitude").getAsString());
        object.addProperty("latitude", params.get("latitude").getAsString());
        object.addProperty("address", params.get("getTitle").getAsString());
        object.addProperty("location", etAddressDetail.getText().toString().trim());
        if (project != null) {
            // When editing, the id is added to the same body so the update call targets the
            // existing project.
            object.addProperty("id", Integer.valueOf(project.getId()));
            presenter.updateProject(object);
        } else {
            presenter.createProject(object);
        }

    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showProgress() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void onSubmitSuccess() {
        // Finishes first, then posts the message so any registered subscriber matching that text
        // can refresh.
        getActivity().finish();
        MessageEvent messageEvent = new MessageEvent("EditSendProjectSuccess");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the addressInfo extra as a JSON object string, replaces params with it, and shows
        // its getTitle value as the address.
        if (resultCode == 99) {
            String addressInfo = data.getExtras().getString("addressInfo");
            params = new JsonParser().parse(addressInfo).getAsJsonObject();
            System.out.println(params.toString());
            String title = params.get("getTitle").getAsString();
            tvAddress.setText(title);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes every tracked request but keeps the container usable, so requests made
        // after resuming can still be added.
        disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_send_projec;
    }
}
