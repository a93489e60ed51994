/*
 * Runs a vehicle entry form that collects an engine number, a tonnage model, a broken choice,
 * cover, physical and certificate photos and a parking address, then hands a JSON body to the
 * presenter. Photo lists grow from picker results in onActivityResult and are replaced by
 * DataEvent posts. Both are matched by request codes or type strings that the grid click handlers
 * set. On submit, entries containing "http" go into the body as comma-joined strings, and local
 * paths are uploaded first and passed to submitWithImages. A non-zero vehicleId from the launching
 * intent prefills the form through loadVehicle and sends the id back.
 */
package com.syririo.linahu.alidriver.module.enter.waji;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.VehicleDigging;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.image.ImageUploader;
import com.zhihu.matisse.Matisse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the layout delegate and the presenter's view; the presenter is passed in, not
 * created here.
 */
public class WaJiEnterView extends ActivityDelegate implements WaJiEnterContract.ViewContract {

    @BindView(R.id.etCarTypeNo)
    EditText etCarTypeNo;
    @BindView(R.id.etBNK)
    EditText etBNK;
    @BindView(R.id.gv_coverImage)
    GridView gv_coverImage;
    @BindView(R.id.gv_certificate_img)
    GridView gv_certificate_img;
    @BindView(R.id.gv_sw)
    GridView gv_sw;
    @BindView(R.id.etEngineNo)
    EditText etEngineNo;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * These image lists are what submit reads; each entry is either a string containing "http" or
     * a local path picked on the device.
     */
    List<String> coverImages = new ArrayList<>();
    List<String> swImages = new ArrayList<>();
    List<String> certificateImages = new ArrayList<>();
    ImageAdapter coverAdapter, swAdapter, certificateAdapter;
    /**
     * Stays -1 until chosen, and submit rejects that; picker position 0 stores 1, any other
     * position stores 0, and fillFromDigging copies the server value.
     */
    int isBroken = -1; //0不具备，1具备
    SinglePicker brokenPicker;
    SinglePicker<VehicleTonnage> tonnagePicker;
    /**
     * Zero means a new entry; a non-zero id triggers loadVehicle, adds "id" to the body and makes
     * onSubmitSuccess post a re-enter event.
     */
    int vehicleId;
    WaJiEnterContract.Presenter presenter;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    /**
     * Holds keys prov, city, dist, getTitle, latitude and longitude, filled from the map result or
     * by setAddressInfo; submit reads all six.
     */
    JsonObject addressInfo;
    /**
     * Sent as tonnageModel; set by the tonnage picker or a loaded vehicle, otherwise 0, while
     * submit checks only the model text.
     */
    int tonnageModelId;

    private Activity activity;
    /**
     * Holds requests registered through addSubscription; created in onViewBound and cleared in
     * onPause.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    @BindView(R.id.llMap)
    LinearLayout llMap;

    @Override
    public com.syririo.linahu.alidriver.base.BaseView getViewContract() {
        return asViewContract();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wa_ji_enter;
    }

    public WaJiEnterContract.ViewContract asViewContract() {
        return this;
    }

    public WaJiEnterView(Activity activity, WaJiEnterContract.Presenter presenter) {
        super(activity);
        this.activity = activity;
        this.presenter = presenter;
    }


    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must exist before loadVehicle runs at the end of this method, in case the presenter
        // registers that request through addSubscription.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setTitle("挖机入驻")
                .setOnBackClickListener(this::onBackClicked);
        // Only a present Integer extra replaces the default 0, so launching without one opens an
        // empty form.
        if (IntentHelper.newBuilder(getActivity()).getExtra(Integer.class) != null) {
            vehicleId = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
        }
        // Not focusable, so a tap opens the tonnage list through onCarTypeClicked instead of a
        // keyboard; the text changes only from the picker or a loaded vehicle.
        etCarTypeNo.setFocusable(false);
        etCarTypeNo.setFocusableInTouchMode(false);
        initBrokenPicker();
        initListeners();

        // The counts 1 and 9 match those passed to handleImageClick for the same grid, so change
        // them together.
        coverAdapter = new ImageAdapter(getActivity(), 1);
        swAdapter = new ImageAdapter(getActivity(), 9);
        certificateAdapter = new ImageAdapter(getActivity(), 9);
        gv_coverImage.setAdapter(coverAdapter);
        gv_certificate_img.setAdapter(certificateAdapter);
        gv_sw.setAdapter(swAdapter);
        coverAdapter.setImages(coverImages);
        swAdapter.setImages(swImages);
        certificateAdapter.setImages(certificateImages);
        // Loading runs last so fillFromDigging finds the lists and adapters already in place.
        if (vehicleId != 0) {
            presenter.loadVehicle(false, vehicleId);
        }
    }

    private void onBackClicked(View v) {
        getActivity().finish();
    }

    public void initListeners() {
        etCarTypeNo.setOnClickListener(this::onCarTypeClicked);
        etBNK.setOnClickListener(this::onBrokenClicked);
        gv_coverImage.setOnItemClickListener(this::onCoverItemClicked);
        gv_sw.setOnItemClickListener(this::onSwItemClicked);
        gv_certificate_img.setOnItemClickListener(this::onCertificateItemClicked);
        llMap.setOnClickListener(this::onMapClicked);
        btnSubmit.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * Every tap asks the presenter again, and showTonnageList builds a fresh picker from the
     * reply.
     */
    private void onCarTypeClicked(View v) {
        presenter.loadTonnageList();
    }

    private void onBrokenClicked(View v) {
        brokenPicker.show();
    }

    /**
     * Request code 1 and this type string must match the branches in onActivityResult and onEvent;
     * the codes 2 and 3 below pair the same way.
     */
    private void onCoverItemClicked(AdapterView<?> parent, View view, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, coverImages, 1, "wajiCoverType", 1);
    }

    private void onSwItemClicked(AdapterView<?> parent, View view, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, swImages, 9, "wajiSWType", 2);
    }

    private void onCertificateItemClicked(AdapterView<?> parent, View view, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, certificateImages, 9, "wajiCertificateType", 3);
    }

    /**
     * The result is recognised in onActivityResult by result code 99, not by this request code.
     */
    private void onMapClicked(View v) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(AddressMapActivity.class)
                .startForResult(99);
    }

    private void onSubmitClicked(View v) {
        submit();
    }

    /**
     * List order matters: position 0 is the first string and sets isBroken to 1.
     */
    public void initBrokenPicker() {
        List<String> list = new ArrayList<>();
        list.add("具备");
        list.add("不具备");
        brokenPicker = new SinglePicker(getActivity(), list);
        PickerStyler.applyPickerStyle(brokenPicker, getActivity());
        brokenPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int position, Object o) {
                etBNK.setText(o + "");
                if (position == 0) isBroken = 1;
                else isBroken = 0;
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: engine number,
     * model text, broken choice, each photo group, then address.
     */
    public void submit() {
        String engineNumber = etEngineNo.getText().toString().trim();
        if (engineNumber.isEmpty()) {
            ToastUtil.show("请输入发动机号");
            return;
        }
        if (etCarTypeNo.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请选择型号");
            return;
        }
        if (isBroken == -1) {
            ToastUtil.show("请选择是否具备破碎锤");
            return;
        }
        if (coverImages.size() == 0) {
            ToastUtil.show("请添加封面图片");
            return;
        }
        if (swImages.size() == 0) {
            ToastUtil.show("请添加挖机实物图片");
            return;
        }
        if (certificateImages.size() == 0) {
            ToastUtil.show("请添加合格证原件照片");
            return;
        }
        if (addressInfo == null) {
            ToastUtil.show("请选择车辆停放地址");
            return;
        }

        JsonObject body = new JsonObject();
        body.addProperty("vehicleTypeId", 3);
        body.addProperty("engineNumber", engineNumber);
        body.addProperty("tonnageModel", tonnageModelId);
        body.addProperty("isBroken", isBroken);
        // addressInfo must hold all six keys, since get returns null for a missing one.
        body.addProperty("latitude", addressInfo.get("latitude").getAsDouble());
        body.addProperty("longitude", addressInfo.get("longitude").getAsDouble());
        body.addProperty("province", addressInfo.get("prov").getAsString());
        body.addProperty("city", addressInfo.get("city").getAsString());
        body.addProperty("area", addressInfo.get("dist").getAsString());
        body.addProperty("address", addressInfo.get("getTitle").getAsString());
        body.addProperty("location", etAddressDetail.getText().toString().trim());
        // Only an edited vehicle carries its id; a new entry omits the key.
        if (vehicleId != 0) body.addProperty("id", vehicleId);
        // Loading is shown before any upload starts, and this method never hides it.
        getActivity().showLoading();
        List<String> newCoverImages = new ArrayList<String>();
        String coverUrl = "";
        // Splits the covers: entries with "http" are comma-joined, the rest are queued for upload.
        // For example, remote A and B with local C give "A,B," so logo becomes "A,B" and C is
        // uploaded.
        for (String string : coverImages) {
            if (string.contains("http")) {
                coverUrl += string + ",";
            } else {
                newCoverImages.add(string);
            }
        }
        // The key is skipped when no remote entry exists, because substring(0, length - 1) on an
        // empty string would throw.
        if (!coverUrl.isEmpty()) {
            body.addProperty("logo", coverUrl.substring(0, coverUrl.length() - 1));
        }

        List<String> newSwImages = new ArrayList<String>();
        String swUrl = "";
        for (String swimage : swImages) {
            if (swimage.contains("http")) {
                swUrl += swimage + ",";
            } else {
                newSwImages.add(swimage);
            }
        }
        if (!swUrl.isEmpty()) {
            body.addProperty("diggerPhoto", swUrl.substring(0, swUrl.length() - 1));
        }

        List<String> newCertificateImages = new ArrayList<String>();
        String certificateUrl = "";
        for (String Cerimage : certificateImages) {
            if (Cerimage.contains("http")) {
                certificateUrl += Cerimage + ",";
            } else {
                newCertificateImages.add(Cerimage);
            }
        }
        if (!certificateUrl.isEmpty()) {
            body.addProperty("certificatePhoto", certificateUrl.substring(0, certificateUrl.length() - 1));
        }
        // Each local path is tagged with the body key of its group, so the upload result keeps
        // logo, diggerPhoto and certificatePhoto apart.
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < newCoverImages.size(); i++) {
            images.add(new Image("logo", newCoverImages.get(i)));
        }
        for (int i = 0; i < newSwImages.size(); i++) {
            images.add(new Image("diggerPhoto", newSwImages.get(i)));
        }
        for (int i = 0; i < newCertificateImages.size(); i++) {
            images.add(new Image("certificatePhoto", newCertificateImages.get(i)));
        }
        // With nothing local to upload, as when every entry contains "http", the body goes
        // straight to saveVehicle; otherwise submitWithImages gets the uploaded files and the same
        // body.
        if (images.size() > 0) {
            ImageUploader.upload(getActivity(), images, new ImageUploader.ImageUploadCallback() {
                @Override
                public void onUploaded(List<ImageFile> files) {
                    presenter.submitWithImages(files, body);
                }
            });
        } else {
            presenter.saveVehicle(true, body);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1, 2 and 3 come from the grid click handlers; new picks are appended to the
        // matching list and its grid is refreshed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("COVER OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(coverImages, Matisse.obtainPathResult(data), coverAdapter);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.e("SW OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(swImages, Matisse.obtainPathResult(data), swAdapter);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Log.e("CERTIFICATE Result", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(certificateImages, Matisse.obtainPathResult(data), certificateAdapter);
        }
        // Checked apart from the request-code branches: the map screen answers with result code
        // 99, its extra is parsed into addressInfo, and its getTitle value is shown.
        if (resultCode == 99) {
            String addressJson = data.getExtras().getString("addressInfo");
            addressInfo = new JsonParser().parse(addressJson).getAsJsonObject();
            String title = addressInfo.get("getTitle").getAsString();
            tvAddress.setText(title);
        }
    }

    @Override
    public void showTonnageList(final List<VehicleTonnage> tonnages) {
        // An empty list shows a toast and builds no picker.
        if (tonnages.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }
        // Built anew on each load and capturing this list, so the picked position indexes the same
        // data.
        tonnagePicker = new SinglePicker(getActivity(), tonnages);
        PickerStyler.applyPickerStyle(tonnagePicker, getActivity());
        tonnagePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int position, Object o) {
                tonnageModelId = tonnages.get(position).getId();
                etCarTypeNo.setText(tonnages.get(position).getVehicleTonnage());
            }
        });
        tonnagePicker.show();
    }

    /**
     * Runs on the main thread; the event's JSON array of strings replaces a whole list, chosen by
     * the type string from the click handlers, and an unknown type changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        com.google.gson.JsonArray data = event.getData();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> newImages = new Gson().fromJson(data.toString(), type);
        if (event.getType().equals("wajiCoverType")) {
            AppHelper2.replaceListAndNotify(coverImages, newImages, coverAdapter);
        } else if (event.getType().equals("wajiSWType")) {
            AppHelper2.replaceListAndNotify(swImages, newImages, swAdapter);
        }
        if (event.getType().equals("wajiCertificateType")) {
            AppHelper2.replaceListAndNotify(certificateImages, newImages, certificateAdapter);
        }
    }


    @Override
    public void addSubscription(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoading();
    }

    @Override
    public void onSubmitSuccess() {
        // Only an edit posts the re-enter event; both cases then close the screen.
        if (vehicleId != 0) {
            EventBus.getDefault().post(new MessageEvent("WJJReEnterSuccess"));
        }
        getActivity().finish();
    }

    @Override
    public void fillFromDigging(VehicleDigging digging) {
        etEngineNo.setText(digging.getDiggingMachineNumber());
        etCarTypeNo.setText(digging.getModel());
        etBNK.setText(digging.getBroken() == 1 ? "具备" : "不具备");
        tvAddress.setText(digging.getParkAddress());
        etAddressDetail.setText(digging.getLocation());
        setAddressInfo(digging);

        String[] swPhotos = digging.getPhysicalPhotographs().split(",");
        for (int i = 0; i < swPhotos.length; i++) {
            swImages.add(swPhotos[i]);
        }
        swAdapter.setImages(swImages);

        String[] certificationPhotos = digging.getCertificate().split(",");
        for (int i = 0; i < certificationPhotos.length; i++) {
            certificateImages.add(certificationPhotos[i]);
        }
        certificateAdapter.setImages(certificateImages);

        String[] coverPhotos = digging.getLogo().split(",");
        for (int i = 0; i < coverPhotos.length; i++) {
            coverImages.add(coverPhotos[i]);
        }
        coverAdapter.setImages(coverImages);
        isBroken = digging.getBroken();
        tonnageModelId = digging.getTonnageModelId();
    }

    /**
     * Uses the same keys as the map result, so submit reads a loaded address exactly like a picked
     * one.
     */
    public void setAddressInfo(VehicleDigging digging) {
        addressInfo = new JsonObject();
        addressInfo.addProperty("prov", digging.getProvince());
        addressInfo.addProperty("city", digging.getCity());
        addressInfo.addProperty("dist", digging.getArea());
        addressInfo.addProperty("getTitle", digging.getAddress());
        addressInfo.addProperty("latitude", digging.getLatitude());
        addressInfo.addProperty("longitude", digging.getLongitude());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions are cleared and the event bus left when the screen is left, so requests
        // still running are dropped.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }
}
