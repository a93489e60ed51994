/*
 * Drives a form that creates a new shipping address or edits one passed in the intent. When views
 * are bound, it prefills the form from an incoming ShipAddress, if one exists, and makes the
 * region field open a picker fed by the presenter's province list. The province, city and area
 * names are held in fields shared by the picker, the prefill and submit. submit validates the
 * inputs and sends either an update with the id or an add.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.add;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.ShipAddress;
import com.syririo.linahu.alidriver.dialog.AddressPickerDialog;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddShipAddressView extends ActivityDelegate implements AddShipAddressContract.View {

    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;

    CompositeDisposable disposables;
    /**
     * Non-null only in edit mode; it decides between updateAddress and addAddress in submit.
     */
    ShipAddress shipAddress;

    /**
     * Null until a region is picked or the form is prefilled; submit treats a null cityName as no
     * region chosen.
     */
    String provinceName, cityName, areaName;

    AddShipAddressContract.Presenter presenter;

    public AddShipAddressView(Activity activity, AddShipAddressContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView())
                .setTitle("新建地址")
                .setBackClick(v -> onBackClick(v))
                .setRightText("确定", v -> onConfirmClick(v));
        disposables = new CompositeDisposable();
        shipAddress = IntentHelper.newBuilder(getActivity()).getExtra(ShipAddress.class);
        // A ShipAddress extra means edit mode, so the form and the region names start from it.
        if (shipAddress != null) {
            fillForm();
        }
        bindAddressPicker();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onConfirmClick(View v) {
        submit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ship_address;
    }

    public void bindAddressPicker() {
        etAddress.setOnClickListener(v -> onAddressClick(v));
    }

    private void onAddressClick(View v) {
        // Each tap fetches the province list again; the picker opens only after the response
        // arrives.
        presenter.loadAreas();
    }

    @Override
    public void showAreaPicker(ArrayList<Province> areas) {
        AddressPickerDialog picker = new AddressPickerDialog(getActivity(), areas);
        picker.show();
        picker.setOnAddressPickListener((province, city, county) -> onAreaSelected(province, city, county));
    }

    private void onAreaSelected(Province province, City city, County county) {
        provinceName = province.getAreaName();
        cityName = city.getAreaName();
        // With no county, the city name doubles as the area. Province A and city B then display as
        // ABB, and the area is sent as B.
        areaName = county != null ? county.getAreaName():cityName;
        etAddress.setText(provinceName + cityName + areaName);
    }

    public void submit() {
        String name = etRealName.getText().toString().trim();
        // Checks run in form order (name, phone, region, detail); the first failure shows its
        // toast and stops the submit.
        if (name.isEmpty()) {
            ToastUtil.show("请输入收件人姓名");
            return;
        }
        String mobile = etPhone.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入联系方式");
            return;
        }
        // The region is checked through cityName because both onAreaSelected and fillForm set it.
        if (cityName == null) {
            ToastUtil.show("请选择所在地区");
            return;
        }
        String addressDetail = etAddressDetail.getText().toString().trim();
        if (addressDetail.isEmpty()) {
            ToastUtil.show("请输入详细地址");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        params.addProperty("mobile", mobile);
        params.addProperty("province",provinceName);
        params.addProperty("city", cityName);
        params.addProperty("area", areaName);
        params.addProperty("address", addressDetail);
        // Edit mode adds the existing id and calls updateAddress; otherwise the same body goes to
        // addAddress.
        if (shipAddress != null) {
            params.addProperty("id", Integer.valueOf(shipAddress.getId()));
            presenter.updateAddress(params);
        } else {
            presenter.addAddress(params);
        }
    }

    @Override
    public BaseView getView() {
        return asView();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoadingDialog() {
        getActivity().showLoading();
    }

    @Override
    public void hideLoadingDialog() {
        getActivity().hideLoading();
    }

    @Override
    public void onSaveSuccess() {
        // Posts editShipAddressSuccess on the default EventBus after both add and edit, then
        // closes the screen.
        EventBus.getDefault().post(new MessageEvent("editShipAddressSuccess"));
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes any pending area or save request, so callbacks don't reach this paused view.
        disposables.clear();
    }

    public AddShipAddressContract.View asView() {
        return this;
    }


    public void fillForm() {
        etRealName.setText(shipAddress.getName());
        etPhone.setText(shipAddress.getMobile());
        // Copying the names into the fields makes submit send them unchanged unless a new region
        // is picked.
        this.provinceName = shipAddress.getProvince();
        this.cityName = shipAddress.getCity();
        this.areaName = shipAddress.getArea();
        etAddress.setText(shipAddress.getProvince()+shipAddress.getCity()+shipAddress.getArea());
        etAddressDetail.setText(shipAddress.getAddress());
    }
}
