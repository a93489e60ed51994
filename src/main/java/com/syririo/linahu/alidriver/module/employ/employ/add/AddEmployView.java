/*
 * Drives a form that publishes a driver-recruitment post or edits an existing one. It binds the
 * views, prefills them from an Employment passed in the launching Intent, validates the input and
 * hands a JSON body to the presenter. The work-year picker is built locally. The skill picker
 * comes from loadSkills, and the region picker is fetched on every tap through loadAreas and
 * showAreas. Callbacks share state through fields: identityType, the picked province, city and
 * area, and the loaded employment. Network subscriptions collect in disposables and are cleared in
 * onPause, and a successful publish finishes the activity and posts an event.
 */
package com.syririo.linahu.alidriver.module.employ.employ.add;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Employment;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.dialog.AddressPickerDialog;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddEmployView extends ActivityDelegate implements EmployContract.View2 {
    @BindView(R.id.rg_identity)
    RadioGroup rg_identity;

    @BindView(R.id.rb_personal)
    RadioButton rb_personal;

    @BindView(R.id.rb_company)
    RadioButton rb_company;

    @BindView(R.id.etRealName)
    EditText etRealName;

    @BindView(R.id.etPosition)
    EditText etPosition;

    @BindView(R.id.etEmployCount)
    EditText etEmployCount;

    @BindView(R.id.etWorkYear)
    EditText etWorkYear;

    @BindView(R.id.etMobile)
    EditText etMobile;

    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.llCompanyName)
    LinearLayout llCompanyName;

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;

    @BindView(R.id.etAddressArea)
    EditText etAddressArea;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Built in initWorkYearPicker during onViewBound, so onWorkYearClick assumes it is non-null.
     */
    SinglePicker<String> workYearPicker;

    /**
     * Stays null until showSkills receives a non-empty list, which is why onPositionClick checks
     * it.
     */
    SinglePicker<Skill> skillPicker;

    EmployContract.Presenter presenter;
    /**
     * Created in onViewBound, so addSubscription and onPause may not run before the view is bound.
     */
    CompositeDisposable disposables;
    /**
     * Stays 0 until a radio button is checked or an Employment is loaded, so a brand-new form
     * cannot be submitted until the user picks one.
     */
    int identityType = 0;
    /**
     * Filled together by fillForm or onAddressPicked. submit checks only province for null.
     */
    String province, city, area;
    /**
     * Non-null when an existing post is being edited. It then prefills the form, and its id is
     * added to the published JSON.
     */
    Employment employment;

    @Override
    public BaseView getViewContract() {
        return this.asView();
    }

    public AddEmployView(Activity activity, EmployContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();//请求集合，可统一取消
        ToolBarHelper.create(getRootView())
                .setTitle("发布招聘")
                .setNavigationClickListener(this::onNavBack);
        // Must be read before fillForm runs, because fillForm depends on it.
        employment = IntentHelper.newBuilder(getActivity())
                .getExtra(Employment.class);
        // Prefills the phone number with the logged-in user's number, which the user can still
        // change.
        etMobile.setText(AppSession.getUser().getMobile());
        initWorkYearPicker();
        // The skill picker is built only when this request answers with a non-empty list; tapping
        // the position field before then does nothing.
        presenter.loadSkills();
        // Listeners are bound before fillForm, so checking a radio button there also fires the
        // identity listener, which sets the same identityType and visibility.
        bindListeners();
        fillForm();
    }


    private void onNavBack(View view) {
        getActivity().finish();
    }

    public void fillForm() {
        // Without an employment the form stays blank apart from the mobile field.
        if (employment != null) {
            identityType = employment.getType();//1.个人 2.公司
            // Any type other than 1 is shown as a company, with the company-name row visible.
            if (identityType == 1) {
                rb_personal.setChecked(true);
                rb_company.setChecked(false);
                llCompanyName.setVisibility(View.GONE);
            } else {
                rb_personal.setChecked(false);
                rb_company.setChecked(true);
                llCompanyName.setVisibility(View.VISIBLE);
                etCompanyName.setText(employment.getCompanyName());

            }
            etRealName.setText(employment.getOwnerName());// 姓名
            etPosition.setText(employment.getJob());// 岗位
            // Concatenating with an empty string turns the count into text for setText, e.g. 3
            // becomes "3".
            etEmployCount.setText(employment.getNumber() + "");// 招聘人数
            etWorkYear.setText(employment.getDrivingAge()); //年限
            etRemark.setText(employment.getAbility());// 其他要求
            //地址
            province = employment.getProvince();
            city = employment.getCity();
            area = employment.getArea();
            // The three names are joined with no separator.
            etAddressArea.setText(employment.getProvince() + employment.getCity() + employment.getArea());

        }
    }

    public void bindListeners() {
        // Maps rb_personal to 1, which hides the company row, and rb_company to 2, which shows it.
        // Any other id leaves identityType unchanged.
        rg_identity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_personal) {
                    if (rb_personal.isChecked()) {
                        identityType = 1;
                        llCompanyName.setVisibility(View.GONE);
                    }
                } else if (checkedId == R.id.rb_company) {
                    if (rb_company.isChecked()) {
                        identityType = 2;
                        llCompanyName.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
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
                // The counter shows the length out of 100, e.g. 42 characters shows "42/100".
                tvCount.setText(String.valueOf(s.length()) + "/100");
                // This only warns at 100 or more characters; the text itself is left unchanged
                // here.
                if (s.length() >= 100) {
                    ToastUtil.show("上限了，亲");
                }
            }
        });
    }

    private void onAddressClick(View view) {
        // Each tap refetches the region list. The picker appears in showAreas once the response
        // arrives.
        presenter.loadAreas();
    }

    private void onPositionClick(View view) {
        if (skillPicker != null) {
            skillPicker.show();
        }
    }

    private void onWorkYearClick(View view) {
        // Relies on initWorkYearPicker having run in onViewBound.
        workYearPicker.show();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * The checks run in this order, and the first failure shows its toast and stops. For example,
     * a personal post (type 1) skips the company-name check, so an empty company field passes, but
     * an empty name then stops at the name check.
     */
    public void submit() {
        if (identityType != 1 && identityType != 2) {
            ToastUtil.show("请选择身份类型");
            return;
        }
        // Read for both types, but required and sent only for companies.
        String companyName = etCompanyName.getText().toString().trim();
        if (identityType == 2 && companyName.isEmpty()) {
            ToastUtil.show("请输入公司名称");
            return;
        }
        String realName = etRealName.getText().toString().trim();
        if (realName.isEmpty()) {
            ToastUtil.show("请输入姓名");
            return;
        }
        String position = etPosition.getText().toString().trim();
        if (position.isEmpty()) {
            ToastUtil.show("请选择招聘职位");
            return;
        }
        String employCount = etEmployCount.getText().toString().trim();
        if (employCount.isEmpty()) {
            ToastUtil.show("请输入招聘人数");
            return;
        }
        String workYear = etWorkYear.getText().toString().trim();
        if (workYear.isEmpty()) {
            ToastUtil.show("请选择驾龄要求");
            return;
        }
        // Only province is tested; city and area are assumed to have been set along with it.
        if (province == null) {
            ToastUtil.show("请选择所在地区");
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        // Runs after the empty check, so blank input gets the empty-field message rather than this
        // one.
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        String remark = etRemark.getText().toString().trim();
        if (remark.isEmpty()) {
            ToastUtil.show("请输入其他要求");
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", identityType);//类型：1.个人 2.公司
        json.addProperty("ownerName", realName);//法人姓名
        json.addProperty("job", position);//岗位
        // The count is sent as the trimmed string, not as a number.
        json.addProperty("number", employCount);//招聘人数
        json.addProperty("drivingAge", workYear);//驾龄
        json.addProperty("phone", mobile);//联系电话
        json.addProperty("ability", remark);//其他要求

        json.addProperty("province", province);
        json.addProperty("city", city);
        json.addProperty("area", area);
        if (identityType == 2) {
            json.addProperty("companyName", companyName);
        }
        // An id is sent only when a loaded employment is being edited; a new post carries none.
        if (employment != null) {
            json.addProperty("id", employment.getId());
        }

        presenter.publish(json);
    }

    @Override
    public void showAreas(ArrayList<Province> data) {
        // A new dialog is created for every area response.
        AddressPickerDialog picker = new AddressPickerDialog(getActivity(), data);
        picker.show();
        picker.setOnAddressPickListener(this::onAddressPicked);
    }

    /**
     * Copies the picked names into the fields. When county is null, area falls back to the city
     * name, so a pick with no county sends the city name as both city and area.
     */
    private void onAddressPicked(Province province, City city, County county) {
        this.province = province.getAreaName();
        this.city = city.getAreaName();
        area = this.city;
        if (county != null) {
            area = county.getAreaName();
        }

        etAddressArea.setText(this.province + this.city + this.area);
    }

    @Override
    public void showSkills(List<Skill> skills) {
        // An empty list leaves skillPicker as it was, so the position field stays inert if no
        // picker was built earlier.
        if (skills.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }
        skillPicker = new SinglePicker<>(getActivity(), skills);
        PickerStyler.applyPickerStyle(skillPicker, getActivity());
        skillPicker.setOnItemPickListener((position, item) -> {
            // Looks up the pick by index in the same list that was passed to the picker.
            etPosition.setText(skills.get(position).getSkillName());
        });

    }

    /**
     * A fixed list of four labels. The chosen label text is what submit later sends as drivingAge.
     */
    public void initWorkYearPicker() {
        List<String> workYears = new ArrayList<>();
        workYears.add("无要求");
        workYears.add("1年以上");
        workYears.add("5年以上");
        workYears.add("10年以上");
        workYearPicker = new SinglePicker<>(getActivity(), workYears);
        PickerStyler.applyPickerStyle(workYearPicker, getActivity());
        workYearPicker.setOnItemPickListener((position, item) -> {
            etWorkYear.setText(workYears.get(position));
        });
    }

    @Override
    public void addSubscription(Disposable disposable) {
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

    @Override
    public void onPublishSuccess() {
        // Finishes first, then posts "EditEmploySuccess" on the default EventBus for any
        // registered subscriber.
        getActivity().finish();
        EventBus.getDefault().post(new MessageEvent("EditEmploySuccess"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes every pending request, so leaving the screen mid-request drops its
        // callback. The composite stays usable for later adds.
        disposables.clear();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_employ;
    }

    /**
     * Returns this object as View2; getViewContract relies on it.
     */
    public EmployContract.View2 asView() {
        return this;
    }
}
