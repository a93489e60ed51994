/*
 * Drives the screen for creating or editing a sale-car listing: it binds the form, opens pickers,
 * checks the input and builds one JSON request from it. When an integer id arrives in the
 * launching intent, the presenter loads that listing and showSaleCarDetail fills the form and the
 * fields that hold picked ids and addresses. On submit, photos that are still local paths are
 * uploaded first, and showImages appends the returned URLs to the shared params. After that a
 * local video is compressed once or twice and handed to presenter.uploadVideo with params, while a
 * video that is already a URL is submitted directly. Results come back through the contract
 * callbacks, and photo edits arrive as EventBus DataEvents.
 */
package com.syririo.linahu.alidriver.module.salecarnew.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;
import com.syririo.linahu.alidriver.bean.SaleCarDetailNew;
import com.syririo.linahu.alidriver.bean.TonnageModelWithSaleCar;
import com.syririo.linahu.alidriver.bean.VehicleType;
import com.syririo.linahu.alidriver.bean.other.DownPayment;
import com.syririo.linahu.alidriver.dialog.AddressPickerDialog;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.FileUtils;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.MediaPicker;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.image.ImageUploader;
import com.vincent.videocompressor.VideoCompress;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.syririo.linahu.alidriver.util.AppHelper2;

/**
 * Acts as the view half of the AddSaleCarNew contract; the presenter is passed in and every
 * network call goes through it.
 */
public class AddSaleCarNewView extends ActivityDelegate implements AddSaleCarNewContract.AddSaleCarNewContractView {


    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multiple_status_view;
    @BindView(R.id.clIsPaymentByInstalments)
    ConstraintLayout clIsPaymentByInstalments;
    @BindView(R.id.clCardTime)
    ConstraintLayout clCardTime;
    @BindView(R.id.clDownPayment)
    ConstraintLayout clDownPayment;
    @BindView(R.id.clVehicleRegisterAddress)
    ConstraintLayout clVehicleRegisterAddress;
    @BindView(R.id.clParkAddress)
    ConstraintLayout clParkAddress;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etEquipmentModel)
    EditText etEquipmentModel;
    @BindView(R.id.etContactPhone)
    EditText etContactPhone;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.etDownPayment)
    EditText etDownPayment;

    @BindView(R.id.rg_car_type)
    RadioGroup rg_car_type;
    @BindView(R.id.rg_paymentbyinstalments)
    RadioGroup rg_paymentbyinstalments;
    @BindView(R.id.etFactoryTime)
    EditText etFactoryTime;
    @BindView(R.id.etCardTime)
    EditText etCardTime;
    @BindView(R.id.etVehicleType)
    EditText etVehicleType;
    @BindView(R.id.etCarBrand)
    EditText etCarBrand;
    @BindView(R.id.etVehicleTonnage)
    EditText etVehicleTonnage;
    @BindView(R.id.gv_sw)
    GridView gv_sw;
    ImageAdapter imageAdapter;
    @BindView(R.id.etUseDuration)
    EditText etUseDuration;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.etVehicleRegisterAddress)
    EditText etVehicleRegisterAddress;
    @BindView(R.id.etParkAddress)
    EditText etParkAddress;
    /**
     * Built once in onViewBound (down payment, factory time, card time) or rebuilt each time the
     * presenter delivers a list (vehicle type, brand, tonnage).
     */
    private SinglePicker<DownPayment> downPaymentPicker;
    private SinglePicker<VehicleType> vehicleTypePicker;
    private SinglePicker<BrandWithSaleCar> brandPicker;
    private SinglePicker<String> tonnagePicker;
    private DatePicker factoryTimePicker;
    private DatePicker cardTimePicker;

    /**
     * Percent picked as a whole number from 10 to 90, or loaded from an existing listing; submit
     * sends this value, not the text in etDownPayment.
     */
    private int downPayment;
    /**
     * Zero means no brand is chosen; submit refuses to continue until a picker or loaded detail
     * sets it.
     */
    private int brandId;
    private int vehicleTypeId;
    /**
     * Stays 0 for a new listing; a non-zero value triggers the detail load and is sent as "Id" so
     * the server edits that record.
     */
    int saleCarId;

    /**
     * The four address parts stay null until the address dialog or loaded detail sets them; the
     * null checks in submit apply only to used cars.
     */
    private String nativeProvince;
    private String nativeCity;
    private String parkProvince;
    private String parkCity;

    /**
     * Holds both remote URLs and local file paths; submit splits them by whether the entry
     * contains "http". The same list object is given to imageAdapter, so it is replaced in place
     * or reassigned and re-set on the adapter.
     */
    List<String> photoPaths = new ArrayList<>();
    /**
     * Either a local path from the video picker or a URL from a loaded listing; the "http" test
     * decides between compressing and uploading it or sending it as is.
     */
    private String videoPath;
    /**
     * Only set from a loaded listing and sent only when videoPath is already a URL.
     */
    private String videoCover;

    private int saleType = 1;//0 二手车，1 新车
    /**
     * 1 by default, matching the default saleType, which always requires a down payment.
     */
    private int byStages = 1;//是否分期付款
    /**
     * Built fresh in each submit and then read and extended by showImages and the compression
     * callbacks, so those must run only after submit has created it.
     */
    JsonObject params;

    private AddSaleCarNewContract.AddSaleCarNewPresenter presenter;

    public AddSaleCarNewView(Activity activity, AddSaleCarNewContract.AddSaleCarNewPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * Collects disposables handed over through addSubscription and is disposed in onPause.
     */
    CompositeDisposable compositeDisposable;

    @Override
    protected void onViewBound() {
        super.onViewBound();

        ToolBarHelper.create(getRootView()).setTitle("我要卖车").setNavigationOnClickListener(this::onToolbarBack);
        EventBus.getDefault().register(this);
        // A missing extra leaves saleCarId at 0, so the screen starts as an empty form.
        Integer id = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
        if (id != null) {
            saleCarId = id;
        }
        compositeDisposable = new CompositeDisposable();
        // Sizes the video thumbnail as a third of the width less 40 dp; for example 1080 px wide
        // at density 3 gives (1080 - 120) / 3 = 320 px square.
        int margin = ScreenUtils.getScreenWidth() - AppHelper.dp2px(getActivity(), 40.0F);
        int itemSize = margin / 3;

        LinearLayout.LayoutParams vLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        ivVideo.setLayoutParams(vLayoutParams);

        // The same limit of 9 is passed to the adapter here and to AppHelper2.handleImageClick.
        imageAdapter = new ImageAdapter(getActivity(), 9);
        gv_sw.setAdapter(imageAdapter);
        imageAdapter.setImages(photoPaths);
        initDownPaymentPicker();
        initFactoryTimePicker();
        initCardTimePicker();
        // Listeners are bound before the detail is requested, so the radio checks made later in
        // showSaleCarDetail can fire them.
        bindListeners();
        if (saleCarId != 0)
            presenter.loadSaleCarDetail(false, saleCarId);
    }

    private void onToolbarBack(View v) {
        getActivity().finish();
    }

    public void bindListeners() {
        rg_car_type.setOnCheckedChangeListener(this::onSaleTypeChanged);
        rg_paymentbyinstalments.setOnCheckedChangeListener(this::onInstalmentsChanged);
        etDownPayment.setOnClickListener(this::onDownPaymentClick);
        etFactoryTime.setOnClickListener(this::onFactoryTimeClick);
        etCardTime.setOnClickListener(this::onCardTimeClick);
        gv_sw.setOnItemClickListener(this::onSwItemClick);
        ivVideo.setOnClickListener(this::onVideoClick);
        etVehicleRegisterAddress.setOnClickListener(this::onVehicleRegisterAddressClick);
        etParkAddress.setOnClickListener(this::onParkAddressClick);
        etVehicleType.setOnClickListener(this::onVehicleTypeClick);
        etCarBrand.setOnClickListener(this::onCarBrandClick);
        etVehicleTonnage.setOnClickListener(this::onTonnageClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Checking "new" (saleType 1) hides the instalment, plate-date and both address rows; "used"
     * (saleType 0) shows them, and submit checks those fields only for saleType 0.
     */
    private void onSaleTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_new) {
            saleType = 1;
            clIsPaymentByInstalments.setVisibility(View.GONE);
            clCardTime.setVisibility(View.GONE);
            clVehicleRegisterAddress.setVisibility(View.GONE);
            clParkAddress.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_old) {
            saleType = 0;
            clIsPaymentByInstalments.setVisibility(View.VISIBLE);
            clCardTime.setVisibility(View.VISIBLE);
            clVehicleRegisterAddress.setVisibility(View.VISIBLE);
            clParkAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets byStages and hides the down-payment row when instalments are off; for used cars submit
     * then neither requires nor sends down_payment.
     */
    private void onInstalmentsChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_paymentbyinstalments_no:
                byStages = 0;
                clDownPayment.setVisibility(View.GONE);
                break;
            case R.id.rb_paymentbyinstalments_yes:
                byStages = 1;
                clDownPayment.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * downPaymentPicker.show(), factoryTimePicker.show() and cardTimePicker.show() are called the same way
     * elsewhere right after a picker is built, so here they open the prepared dialog.
     */
    private void onDownPaymentClick(View v) {
        downPaymentPicker.show();
    }

    private void onFactoryTimeClick(View v) {
        factoryTimePicker.show();
    }

    private void onCardTimeClick(View v) {
        cardTimePicker.show();
    }

    private void onSwItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The key "addSaleCarSWType" passed here is the one onEvent matches to replace the photo
        // list, and request code 1 is the one onActivityResult checks.
        AppHelper2.handleImageClick(getActivity(), position, parent, photoPaths, 9, "addSaleCarSWType", 1);
    }

    private void onVideoClick(View v) {
        // Request code 2 is matched in onActivityResult to read the picked video.
        MediaPicker.pickVideo(getActivity(), 2);
    }

    private void onVehicleRegisterAddressClick(View v) {
        // The argument is echoed back to showProvinces as type: 0 fills the registration address,
        // 1 the parking address.
        presenter.loadProvinces(0);
    }

    private void onParkAddressClick(View v) {
        presenter.loadProvinces(1);
    }

    private void onVehicleTypeClick(View v) {
        presenter.loadVehicleTypes();
    }

    private void onCarBrandClick(View v) {
        presenter.loadCarBrands();
    }

    private void onTonnageClick(View v) {
        // Tonnage models are loaded per vehicle type, so without a chosen type there is no id to
        // request them with.
        if (vehicleTypeId == 0) {
            ToastUtil.show("请先选择车辆类型");
            return;
        }
        presenter.loadTonnageModels(vehicleTypeId);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    @Override
    public void showSaleCarDetail(SaleCarDetailNew saleCarDetail) {
        // Copies the ids, addresses and percent into fields first, because submit reads those
        // fields and not the text shown in the form.
        saleType = saleCarDetail.getType();
        byStages = saleCarDetail.getBy_stages();
        vehicleTypeId = saleCarDetail.getVehicle_type();
        brandId = saleCarDetail.getBrand();
        nativeCity = saleCarDetail.getNative_city();
        nativeProvince = saleCarDetail.getNative_province();
        parkProvince = saleCarDetail.getPark_province();
        parkCity = saleCarDetail.getPark_city();
        downPayment = saleCarDetail.getDown_payment();

        // check may fire the listeners bound earlier, which set saleType, byStages and visibility
        // too; the explicit visibility lines below set the rows either way.
        rg_car_type.check(saleCarDetail.getType() == 0 ? R.id.rb_old : R.id.rb_new);
        rg_paymentbyinstalments.check(saleCarDetail.getBy_stages() == 0 ? R.id.rb_paymentbyinstalments_no : R.id.rb_paymentbyinstalments_yes);
        clIsPaymentByInstalments.setVisibility(saleCarDetail.getType() == 0 ? View.VISIBLE : View.GONE);
        clCardTime.setVisibility(saleCarDetail.getType() == 0 ? View.VISIBLE : View.GONE);
        clVehicleRegisterAddress.setVisibility(saleCarDetail.getType() == 0 ? View.VISIBLE : View.GONE);
        clParkAddress.setVisibility(saleCarDetail.getType() == 0 ? View.VISIBLE : View.GONE);
        etPrice.setText(saleCarDetail.getPrice() + "");
        // Shows the stored percent with a "%" suffix, e.g. 30 becomes "30%", the same text the
        // down-payment picker writes.
        etDownPayment.setText(saleCarDetail.getDown_payment() + "%");
        etVehicleType.setText(AppHelper2.getVehicleTypeName(saleCarDetail.getVehicle_type()));
        etCarBrand.setText(saleCarDetail.getBrand_name());
        etVehicleTonnage.setText(saleCarDetail.getTonnage_model());
        etEquipmentModel.setText(saleCarDetail.getModel());
        etFactoryTime.setText(saleCarDetail.getOut_factory_time());
        etCardTime.setText(saleCarDetail.getLicense_plate_time());
        etVehicleRegisterAddress.setText(saleCarDetail.getNative_province() + saleCarDetail.getNative_city());
        etParkAddress.setText(saleCarDetail.getPark_province() + saleCarDetail.getPark_city());
        etUseDuration.setText(saleCarDetail.getHours() + "");
        etContactPhone.setText(saleCarDetail.getPhone_num());
        etMessage.setText(saleCarDetail.getDetails());
        // With no stored photos the empty list already bound to the adapter is kept; otherwise the
        // listing's list becomes photoPaths.
        if (saleCarDetail.getPhoto().size() > 0) {
            photoPaths = saleCarDetail.getPhoto();
            imageAdapter.setImages(photoPaths);
        }
        // A null or empty video leaves videoPath null, so submit will ask for a video before it
        // sends anything.
        if (saleCarDetail.getVideo() != null && !saleCarDetail.getVideo().isEmpty()) {
            videoPath = saleCarDetail.getVideo();
            videoCover = saleCarDetail.getCover();
            GlideUtil.loadUrl(getActivity(), videoPath, ivVideo);
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, then builds
     * params and starts the upload chain, which ends in presenter.submitSaleCar.
     */
    public void submit() {
        String price = etPrice.getText().toString().trim();
        if (price.isEmpty()) {
            ToastUtil.show("请输入价格");
            return;
        }
        // This local name hides the downPayment field; the text is checked here, while the value
        // sent is this.downPayment set by the picker or the detail.
        String downPayment = etDownPayment.getText().toString().trim();
        // Used cars need a down payment only when paid by instalments; new cars always need one.
        if (saleType == 0) {
            if (byStages == 1 && downPayment.isEmpty()) {
                ToastUtil.show("请输入分期付款首付比例");
                return;
            }
        } else {
            if (downPayment.isEmpty()) {
                ToastUtil.show("请输入分期付款首付比例");
                return;
            }
        }

        if (vehicleTypeId == 0) {
            ToastUtil.show("请选择车辆类型");
            return;
        }
        if (brandId == 0) {
            ToastUtil.show("请选择车辆品牌");
            return;
        }

        String equipment = etEquipmentModel.getText().toString().trim();

        if (equipment.isEmpty()) {
            ToastUtil.show("请输入设备型号");
            return;
        }

        String tonnage = etVehicleTonnage.getText().toString().trim();

        if (tonnage.isEmpty()) {
            ToastUtil.show("请选择吨位/型号");
            return;
        }

        String factoryTime = etFactoryTime.getText().toString().trim();

        if (factoryTime.isEmpty()) {
            ToastUtil.show("请选择出厂时间");
            return;
        }
        String cardTime = etCardTime.getText().toString().trim();
        if (saleType == 0 && cardTime.isEmpty()) {
            ToastUtil.show("请选择上牌时间");
            return;
        }

        // A null address part means the dialog was never used and the loaded listing did not set
        // it.
        if (saleType == 0 && nativeCity == null) {
            ToastUtil.show("请选择车辆户籍地址");
            return;
        }
        if (saleType == 0 && parkCity == null) {
            ToastUtil.show("请选择车辆停放地址");
            return;
        }

        String hours = etUseDuration.getText().toString().trim();
        if (hours.isEmpty()) {
            ToastUtil.show("请输入表显小时数");
            return;
        }

        // Rejects values of 10000000 and above and any text that is not an int, such as "12.5",
        // with the same toast; "9999999" passes.
        try {
            if (Integer.parseInt(hours) >= 10000000) {
                ToastUtil.show("表显示小时数不能大于等于10000000");
                return;
            }
        } catch (Exception e) {
            ToastUtil.show("表显示小时数不能大于等于10000000");
            return;
        }

        String phone = etContactPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.show("请输入咨询电话");
            return;
        }
        // The phone must match RegexUtils.isMobileExact as a whole, not just be non-empty.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }

        String brief = etMessage.getText().toString().trim();

        if (photoPaths.size() == 0) {
            ToastUtil.show("请选择设备实拍图片");
            return;
        }

        if (videoPath == null) {
            ToastUtil.show("请上传车辆视频");
            return;
        }

        // Keys are added only after every check has passed, so an early return leaves the previous
        // params untouched.
        params = new JsonObject();
        if (saleCarId != 0)
            params.addProperty("Id", saleCarId);
        params.addProperty("type", saleType);
        params.addProperty("price", price);
        // Used cars send the plate date and both addresses, plus down_payment only with
        // instalments; new cars send only down_payment from this group.
        if (saleType == 0) {
            if (byStages == 1) {
                params.addProperty("down_payment", this.downPayment);
            }
            params.addProperty("license_plate_time", cardTime);
            params.addProperty("park_province", parkProvince);
            params.addProperty("park_city", parkCity);
            params.addProperty("native_province", nativeProvince);
            params.addProperty("native_city", nativeCity);
        } else {
            params.addProperty("down_payment", this.downPayment);
        }
        params.addProperty("brand", brandId);
        params.addProperty("vehicle_type", vehicleTypeId);
        params.addProperty("model", equipment);
        params.addProperty("tonnage_model", tonnage);
        // The picker yields year and month only, so a day is appended; "2019-05" is sent as
        // "2019-05-01".
        params.addProperty("out_factory_time", factoryTime + "-01");
        params.addProperty("hours", hours);
        params.addProperty("phone_num", phone);
        params.addProperty("details", brief);
        params.addProperty("by_stages", byStages);

        List<String> files = new ArrayList<>();
        List<String> urls = new ArrayList<>();

        // Splits the photos: entries containing "http" are kept as URLs, the rest are local files
        // to upload. For example one URL and one local path give one entry in photos now, and
        // showImages adds the uploaded one later.
        for (String s : photoPaths) {
            if (s.contains("http")) {
                urls.add(s);
            } else {
                files.add(s);
            }
        }
        // The URL list is turned into a JsonArray by serialising it with Gson and parsing it back.
        if (!urls.isEmpty()) {
            String array = new Gson().toJson(urls);
            JsonArray images = new JsonParser().parse(array).getAsJsonArray();
            params.add("photos", images);
        }

        // The loading dialog opened here stays up across the whole chain; hideLoadingDialog closes
        // it after a failed step or once the submit result arrives.
        getActivity().showLoadingDialog();
        // With local photos the video step waits for showImages; with none it runs here at once.
        if (files.size() > 0) {
            ImageUploader.upload(getActivity(), files, new ImageUploader.UploadCallback() {
                @Override
                public void onFilesReady(List<File> imageFiles) {
                    List<MultipartBody.Part> imageParts = MultipartFileBuilder.createFileParts(imageFiles, null);
                    presenter.uploadImages(imageParts);
                }
            });
        } else {
            // A URL video goes straight into params with its cover; a local one is compressed and
            // uploaded through compressVideo.
            if (videoPath.contains("http")) {
                params.addProperty("video", videoPath);
                params.addProperty("cover", videoCover);
                presenter.submitSaleCar(params);
            } else {
                compressVideo();
            }
        }
    }

    private void onDownPaymentSelected(List list, int position, DownPayment item) {
        // The item is read from the list by position; e.g. position 2 gives percent 30 and text
        // "30%".
        downPayment = ((DownPayment) list.get(position)).getPercent();
        etDownPayment.setText(((DownPayment) list.get(position)).getDesc());
    }

    public void initDownPaymentPicker() {
        List<DownPayment> downPaymentList = new ArrayList<>();

        downPaymentList.add(new DownPayment("10%", 10));
        downPaymentList.add(new DownPayment("20%", 20));
        downPaymentList.add(new DownPayment("30%", 30));
        downPaymentList.add(new DownPayment("40%", 40));
        downPaymentList.add(new DownPayment("50%", 50));
        downPaymentList.add(new DownPayment("60%", 60));
        downPaymentList.add(new DownPayment("70%", 70));
        downPaymentList.add(new DownPayment("80%", 80));
        downPaymentList.add(new DownPayment("90%", 90));
        // Nine fixed choices from 10% to 90% in steps of 10.
        downPaymentPicker = new SinglePicker<>(getActivity(), downPaymentList);
        PickerStyler.applyPickerStyle(downPaymentPicker, getActivity());
        downPaymentPicker.setOnItemPickListener((position, item) -> onDownPaymentSelected(downPaymentList, position, item));
    }

    public void initFactoryTimePicker() {
        factoryTimePicker = new DatePicker(getActivity(), 1);
        factoryTimePicker.setAnimationStyle(R.style.dialogstyle);
        factoryTimePicker.setUseWeight(true);
        factoryTimePicker.setTopPadding(ConvertUtils.toPx(getActivity(), 10.0F));

        // Lets the user pick a year and month from January 1970 up to the current month, with the
        // wheel starting on that current month.
        factoryTimePicker.setRangeStart(1970, 1);
        Calendar calendar = Calendar.getInstance();
        factoryTimePicker.setRangeEnd(TimeUtils.getYearOf(calendar), TimeUtils.getMonthOf(calendar) + 1);
        factoryTimePicker.setSelectedItem(TimeUtils.getYearOf(calendar), TimeUtils.getMonthOf(calendar) + 1);
        factoryTimePicker.setResetWhileWheel(false);
        PickerStyler.applyPickerStyle(factoryTimePicker, getActivity());
        factoryTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                etFactoryTime.setText(year + "-" + month);

            }
        });
    }

    public void initCardTimePicker() {
        cardTimePicker = new DatePicker(getActivity());
        cardTimePicker.setAnimationStyle(R.style.dialogstyle);
        cardTimePicker.setUseWeight(true);
        cardTimePicker.setTopPadding(ConvertUtils.toPx(getActivity(), 10.0F));
        // Same range as the factory picker but with a day; the picked date is written as
        // year-month-day and sent unchanged as license_plate_time.
        cardTimePicker.setRangeStart(1970, 1, 1);
        Calendar calendar = Calendar.getInstance();
        cardTimePicker.setRangeEnd(TimeUtils.getYearOf(calendar), TimeUtils.getMonthOf(calendar) + 1, TimeUtils.getDayOf(calendar));
        cardTimePicker.setSelectedItem(TimeUtils.getYearOf(calendar), TimeUtils.getMonthOf(calendar) + 1, TimeUtils.getDayOf(calendar));
        cardTimePicker.setResetWhileWheel(false);
        PickerStyler.applyPickerStyle(cardTimePicker, getActivity());
        cardTimePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                etCardTime.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * Writes a compressed copy to a timestamp-named mp4 in external storage. If the result is
     * still above 5 MB, it is compressed a second time.
     * Otherwise it is uploaded together with params.
     */
    public void compressVideo() {
        // Both compression passes write into the same folder and name each output by the current
        // time in milliseconds.
        File dir = new File(Environment.getExternalStorageDirectory(), "tajian_user");
        if (!dir.exists())
            dir.mkdir();
        String fileName = System.currentTimeMillis() + ".mp4";
        File compressedFile = new File(dir, fileName);
        VideoCompress.compressVideoLow(videoPath, compressedFile.getPath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                showLoadingDialog();
                Log.e("compress", "start");
            }

            @Override
            public void onSuccess() {
                Log.e("compress", "success");
                try {
                    // 压缩后仍大于 5 时再压缩一次
                    double size = FileUtils.convertSize(FileUtils.getFileSize(compressedFile), FileUtils.SIZE_TYPE_MB);
                    // Size is converted to MB; at or below 5 it goes straight to uploadVideo with
                    // params, above 5 it gets one more pass. A failure while reading the size is
                    // only printed, so neither branch runs then.
                    if (size > 5) {
                        compressVideoFile(compressedFile.getPath());
                    } else {
                        presenter.uploadVideo(compressedFile.getPath(), params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("compress", "fail");
            }

            @Override
            public void onProgress(float progress) {
                Log.d("onProgress", progress + "");
            }
        });
    }

    /**
     * Second compression pass, run on the output of compressVideo; its result is uploaded whatever
     * its size.
     */
    public void compressVideoFile(String videoPath) {
        File dir = new File(Environment.getExternalStorageDirectory(), "tajian_user");
        if (!dir.exists())
            dir.mkdir();
        String fileName = System.currentTimeMillis() + ".mp4";
        File compressedFile = new File(dir, fileName);
        VideoCompress.compressVideoLow(videoPath, compressedFile.getPath(), new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                showLoadingDialog();
                Log.e("compress", "start");
            }

            @Override
            public void onSuccess() {
                // The shared params built in submit travel with the video so the presenter can
                // finish the request.
                presenter.uploadVideo(compressedFile.getPath(), params);
            }

            @Override
            public void onFail() {
                hideLoadingDialog();
                Log.e("compress", "fail");
            }

            @Override
            public void onProgress(float progress) {
                Log.d("onProgress", progress + "");
            }
        });
    }

    @Override
    public void addSubscription(Disposable disposable) {
        // Adding to a CompositeDisposable that onPause has already disposed disposes the new item
        // at once.
        compositeDisposable.add(disposable);
    }

    @Override
    public void showLoadingDialog() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        getActivity().hideLoadingDialog();
    }

    /**
     * Continues submit after the local photos are uploaded: the returned URLs are appended after
     * any URLs submit already put into photos, then the same video step as in submit runs.
     */
    @Override
    public void showImages(List<String> urls) {
        // The list is serialised with Gson and parsed back into a JsonArray before it is merged.
        String array = new Gson().toJson(urls);
        JsonArray images = new JsonParser().parse(array).getAsJsonArray();
        JsonArray imageList = new JsonArray();
        // photos exists only when submit found remote URLs; otherwise a new array is started.
        if (params.has("photos")) {
            imageList = params.get("photos").getAsJsonArray();
        }
        imageList.addAll(images);
        params.add("photos", imageList);

        if (videoPath.contains("http")) {
            params.addProperty("video", videoPath);
            params.addProperty("cover", videoCover);
            presenter.submitSaleCar(params);
        } else {
            compressVideo();
        }
    }

    @Override
    public void showVehicleTypes(List<VehicleType> vehicleTypes) {
        if (vehicleTypes.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }
        // A new picker is built for every list received, and the lambda captures this list so
        // positions map to its items.
        vehicleTypePicker = new SinglePicker<>(getActivity(), vehicleTypes);
        PickerStyler.applyPickerStyle(vehicleTypePicker, getActivity());
        vehicleTypePicker.setOnItemPickListener((position, item) -> onVehicleTypeSelected(vehicleTypes, position, item));
        vehicleTypePicker.show();
    }

    private void onVehicleTypeSelected(List list, int position, VehicleType item) {
        vehicleTypeId = ((VehicleType) list.get(position)).getId();
        etVehicleType.setText(((VehicleType) list.get(position)).getType_name());
        // Brand and tonnage are cleared because tonnage models are requested per vehicle type;
        // submit then stops at brandId 0 or the empty tonnage until both are picked again.
        etCarBrand.setText("");
        brandId = 0;
        etVehicleTonnage.setText("");
    }

    @Override
    public void showCarBrands(List<BrandWithSaleCar> brands) {
        if (brands.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }
        brandPicker = new SinglePicker<>(getActivity(), brands);
        PickerStyler.applyPickerStyle(brandPicker, getActivity());
        brandPicker.setOnItemPickListener((position, item) -> onBrandSelected(brands, position, item));
        brandPicker.show();
    }

    private void onBrandSelected(List brands, int position, BrandWithSaleCar item) {
        brandId = ((BrandWithSaleCar) brands.get(position)).getId();
        etCarBrand.setText(((BrandWithSaleCar) brands.get(position)).getBrand_name());
    }

    @Override
    public void showTonnageModels(TonnageModelWithSaleCar tonnageModel) {
        // An empty tonnage list shows the "no data" toast and opens no picker.
        if (tonnageModel.getTonnage_model().isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }
        tonnagePicker = new SinglePicker<>(getActivity(), tonnageModel.getTonnage_model());
        PickerStyler.applyPickerStyle(tonnagePicker, getActivity());
        tonnagePicker.setOnItemPickListener((position, item) -> onTonnageSelected(tonnageModel, position, item));
        tonnagePicker.show();
    }

    private void onTonnageSelected(TonnageModelWithSaleCar tonnageModel, int position, String item) {
        // Only the text is stored; submit reads the tonnage from this field.
        etVehicleTonnage.setText(tonnageModel.getTonnage_model().get(position));
    }

    /**
     * Closes the screen and broadcasts "AddSaleCarSuccess" so other screens can refresh.
     */
    @Override
    public void onSubmitSuccess() {
        getActivity().finish();
        EventBus.getDefault().post(new MessageEvent("AddSaleCarSuccess"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the photo grid; the picked paths are appended to photoPaths and the
        // adapter refreshed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("SW OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(photoPaths, Matisse.obtainPathResult(data), imageAdapter);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            videoPath = selectList.get(0).getPath();
            GlideUtil.loadUrl(getActivity(), videoPath, ivVideo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        // The payload is a JSON array of strings converted to List<String> through a TypeToken.
        JsonArray gsonArray = event.getData();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> data = new Gson().fromJson(gsonArray.toString(), type);
        // Only events with the key given to handleImageClick are handled; the list replaces
        // photoPaths in place.
        if (event.getKey().equals("addSaleCarSWType")) {
            AppHelper2.replaceListAndNotify(photoPaths, data, imageAdapter);
        }
    }

    @Override
    public void showProvinces(ArrayList<Province> provinces, int type) {
        // The county column is hidden, so only province and city names are used.
        AddressPickerDialog addressPickerDialog = new AddressPickerDialog(getActivity(), provinces);
        addressPickerDialog.setHideCounty(true);
        addressPickerDialog.show();
        addressPickerDialog.setOnAddressPickedListener(new AddressPickerDialog.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // type carries the value from loadProvinces: 0 writes the registration address
                // fields, any other value the parking ones.
                if (type == 0) {
                    etVehicleRegisterAddress.setText(province.getAreaName() + city.getAreaName());
                    nativeProvince = province.getAreaName();
                    nativeCity = city.getAreaName();
                } else {
                    etParkAddress.setText(province.getAreaName() + city.getAreaName());
                    parkCity = city.getAreaName();
                    parkProvince = province.getAreaName();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        multiple_status_view.showLoading();
    }

    @Override
    public void showContent() {
        multiple_status_view.showContent();
    }

    @Override
    public void showNoNetwork() {
        multiple_status_view.showNoNetwork();
    }

    @Override
    public void showError() {
        multiple_status_view.showError();
    }

    /**
     * Clears subscriptions and unregisters from EventBus. The base activity calls this only when
     * the screen is left for good, so photo-edit events still arrive while another screen is in
     * front.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register call in onViewBound.
        compositeDisposable.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sale_car_new;
    }

    /**
     * Returns this object typed as the contract view, for handing to the presenter.
     */
    public AddSaleCarNewContract.AddSaleCarNewContractView getViewContract() {
        return this;
    }
}
