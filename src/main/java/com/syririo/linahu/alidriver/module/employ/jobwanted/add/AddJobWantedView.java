/*
 * Drives the form for publishing or editing a job-wanted record. It reads an optional JobWanted
 * from the intent, fills the fields from it, and on submit validates the inputs, builds a
 * JsonObject and hands it to the presenter. Skills and areas come from the presenter, which calls
 * back showSkillPicker and showAreaPicker; the work-year choices are fixed in this class.
 * Province, city and area are kept in fields rather than read back from the address text, because
 * that text joins them with no separator. Subscriptions collect in a CompositeDisposable that is
 * cleared on pause, and a successful publish closes the screen and posts an event.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted.add;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.JobWanted;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.dialog.AddressPickerDialog;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddJobWantedView extends ActivityDelegate implements AddJobWantedContract.View {
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etPosition)
    EditText etPosition;
    @BindView(R.id.etWorkYear)
    EditText etWorkYear;
    @BindView(R.id.etMobile)
    EditText etMobile;
    /**
     * Bound to the etSkillDesc id; its text is sent as ability and counted against 100 characters.
     */
    @BindView(R.id.etSkillDesc)
    EditText etRemark;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.etAddressArea)
    EditText etAddressArea;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    CompositeDisposable disposables;
    AddJobWantedContract.Presenter presenter;

    public AddJobWantedContract.View getContractView(){
        return this;
    }

    @Override
    public BaseView getViewContract() {
        return getContractView();
    }

    public AddJobWantedView(Activity activity, AddJobWantedContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * fillForm or onAreaPicked sets these three together; submit treats a null province as no area
     * chosen.
     */
    String province;
    String city;
    String area;

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The container must exist before loadSkills below, because the presenter adds its
        // subscription right after subscribing.
        disposables = new CompositeDisposable();
        ToolBarHelper.create(getRootView()).setTitle("发布求职").setOnBackClickListener(this::onBackClick);
        // When a token is present, the mobile field is prefilled from the session user; fillForm
        // may overwrite it when editing.
        if (AppSession.getToken()!=null){
            etMobile.setText(AppSession.getUser().getMobile());
        }
        // Null when publishing a new record; otherwise this is the record being edited, and submit
        // then adds its id.
        jobWanted = IntentHelper.newBuilder(getActivity()).getExtra(JobWanted.class);
        // The work-year picker is created before the listeners are set, because its click handler
        // shows it without a null check.
        initWorkYearPicker();
        presenter.loadSkills();
        initListeners();
        fillForm();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    public void fillForm() {
        if (jobWanted!=null){
            etRealName.setText(jobWanted.getRealName());
            etPosition.setText(jobWanted.getExpectJob());
            etWorkYear.setText(jobWanted.getDrivingAge());
            etRemark.setText(jobWanted.getAbility());
            etMobile.setText(jobWanted.getPhoneNum());
            province = jobWanted.getProvince();
            city = jobWanted.getCity();
            area = jobWanted.getArea();
            // The three parts are joined with no separator, so P, C and A show as PCA.
            etAddressArea.setText(jobWanted.getProvince()+jobWanted.getCity()+jobWanted.getArea());
        }
    }


    SinglePicker<Skill> skillPicker;
    SinglePicker<String> workYearPicker;

    int selectedIndex=0;
    public void initListeners() {
        etAddressArea.setOnClickListener(this::onAddressClick);
        etPosition.setOnClickListener(this::onPositionClick);
        etWorkYear.setOnClickListener(this::onWorkYearClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100, so 37 characters give 37/100; at 100 or more
                // a warning toast appears, but this watcher does not shorten the text.
                tvCount.setText(String.valueOf( s.length()+"/100"));
                if(s.length()>=100){
                    ToastUtil.show(getActivity().getString(R.string.message_over_step));
                }
            }
        });
    }


    private void onAddressClick(View view) {
        // Areas are fetched again on every click; the picker opens only when the response reaches
        // showAreaPicker.
        presenter.loadAreas();
    }

    private void onPositionClick(View v) {
        // The skill picker only exists once a non-empty skill list has loaded
        if (skillPicker != null) {
            skillPicker.show();
        }
    }
    private void onWorkYearClick(View v) {
        workYearPicker.show();
    }

    private void onSubmitClick(View v) {
        submit();
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, position, work
     * years, area, mobile present, mobile format, then remark.
     */
    public void submit() {
     String realName  = etRealName.getText().toString().trim();
        if (realName.isEmpty()){
            ToastUtil.show("请输入姓名");
            return;
        }
        String position = etPosition.getText().toString().trim();
        if (position.isEmpty()){
            ToastUtil.show("请选择招聘职位");
            return;
        }
        String workYear = etWorkYear.getText().toString().trim();
        if (workYear.isEmpty()){
            ToastUtil.show("请选择驾龄要求");
            return;
        }
        // Area is checked through the stored province, because the address text is not read here.
        if(province==null){
            ToastUtil.show("请选择所在地区");
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()){
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)){
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        String remark = etRemark.getText().toString().trim();
        if (remark.isEmpty()){
            ToastUtil.show("请输入其他要求");
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("realName",realName);
        json.addProperty("expectJob",position);
        json.addProperty("drivingAge",workYear);
        json.addProperty("phoneNum",mobile);
        json.addProperty("ability",remark);
        json.addProperty("province",province);
        json.addProperty("city",city);
        json.addProperty("area",area);
        // The id is added only when an existing record is being edited; a new record is sent
        // without it.
        if (jobWanted!=null){
            json.addProperty("id",jobWanted.getId());
        }

        presenter.submit(json);
    }


    @Override
    public void showAreaPicker(ArrayList<Province> province) {

        AddressPickerDialog addressPickerDialog = new AddressPickerDialog(getActivity(),province);
        addressPickerDialog.show();
        addressPickerDialog.setOnAddressPickListener((p, c, d) -> onAreaPicked(p, c, d));

    }

    private void onAreaPicked(Province pickedProvince, City pickedCity, County county) {

        province = pickedProvince.getAreaName();
        city = pickedCity.getAreaName();
        // Without a county the city is used as the area
        area = county==null?city:county.getAreaName();
        // For example, province P, city C and no county store area C, and the field shows PCC.
        etAddressArea.setText(province+city+area);

    }
    @Override
    public void showSkillPicker(List<Skill> skills) {
        // An empty list leaves any earlier skill picker unchanged and shows a no-data toast.
        if (skills.isEmpty()){
            ToastUtil.show( "没有数据");
            return;
        }

            // Each non-empty load replaces the previous picker with a new one.
            skillPicker = new SinglePicker<Skill>(getActivity(), skills);
            PickerStyler.applyPickerStyle(skillPicker,getActivity());
        skillPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The index is looked up in the same list the picker was built from, and only the
                // skill name is shown.
                etPosition.setText(skills.get(index).getSkillName());

            }
        });
    }
    public void initWorkYearPicker() {
        List<String> workYears = new ArrayList<>();
        // The picker offers only these three labels, and the chosen label is sent as drivingAge.
        workYears.add("1年以上");
        workYears.add("5年以上");
        workYears.add("10年以上");

        workYearPicker = new SinglePicker<String>(getActivity(), workYears);
        PickerStyler.applyPickerStyle(workYearPicker,getActivity());
        workYearPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                etWorkYear.setText(workYears.get(index));
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_job_wanted;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showLoadingDialog();

    }

    @Override
    public void hideLoading() {
        getActivity().hideLoadingDialog();
    }

    JobWanted jobWanted;
    @Override
    public void onPublishSuccess() {

        // The activity finishes first, and then an event with the text EditJobWantedSuccess is
        // posted on the default EventBus for its subscribers.
        getActivity().finish();

        EventBus.getDefault().post(new MessageEvent("EditJobWantedSuccess"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes every pending request but leaves the container usable, so requests
        // started after resuming are still tracked.
        disposables.clear();
    }
}
