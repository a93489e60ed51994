/*
 * Runs the tower entry form: it binds the layout's widgets and fills them either from a tower
 * loaded by id or from user input, then turns them into one JSON request. Three image grids each
 * keep a list of strings that may hold remote URLs or local paths, and pickers, a preview screen
 * and a map screen feed those lists and the address through activity results and bus events. On
 * submit, remote URLs go into comma-joined params, local files go through ImageUploader first, and
 * then the presenter is called; its callbacks come back through the contract's View methods.
 */
package com.syririo.linahu.alidriver.module.enter.tadiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.TowerDetail;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTonnageWithNoMoney;
import com.syririo.linahu.alidriver.bean.VehicleTower;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class TaDiaoEnterView extends ActivityDelegate implements TaDiaoEnterContract.View {

    @BindView(R.id.llTowerDetail)
    LinearLayout llTowerDetail;
    @BindView(R.id.tvArmLength)
    TextView tvArmLength;
    @BindView(R.id.tvRatedWeight)
    TextView tvRatedWeight;
    @BindView(R.id.tvArmendWeight)
    TextView tvArmendWeight;
    @BindView(R.id.tvHighestHeight)
    TextView tvHighestHeight;
    @BindView(R.id.tvBasicHeight)
    TextView tvBasicHeight;
    @BindView(R.id.etCertificateNo)
    EditText etCertificateNo;
    @BindView(R.id.etCarTypeNo)
    EditText etCarTypeNo;
    @BindView(R.id.gv_coverImage)
    GridView gv_coverImage;
    @BindView(R.id.gv_certificate_img)
    GridView gv_certificate_img;
    @BindView(R.id.gv_sw)
    GridView gv_sw;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @BindView(R.id.llMap)
    LinearLayout llMap;

    SinglePicker<VehicleTonnageWithNoMoney> tonnagePicker;
    /**
     * Id of the tower being edited, taken from the launching intent; zero means a new entry, and
     * it decides whether the tower is loaded, whether an id is sent and whether a re-entry event
     * is posted.
     */
    int towerId;
    /**
     * Id of the chosen tonnage model, set by the picker or by showTower, and sent as tonnageModel
     * even while still zero.
     */
    int tonnageModelId;

    /**
     * Holds the subscriptions handed over through addDisposable, so onPause can clear them
     * together.
     */
    private CompositeDisposable disposables;
    ImageAdapter coverAdapter;
    ImageAdapter swAdapter;
    ImageAdapter certificateAdapter;
    TaDiaoEnterContract.Presenter presenter;
    /**
     * Each list is given to its adapter through setImages, and the helpers change the list and
     * notify that adapter; entries containing http count as already uploaded when submit runs.
     */
    List<String> coverImages = new ArrayList<>();
    List<String> swImages = new ArrayList<>();
    List<String> certificateImages = new ArrayList<>();
    /**
     * Address chosen on the map or rebuilt from a loaded tower; submit reads the keys prov, city,
     * dist, getTitle, latitude and longitude from it and refuses to go on while it is null.
     */
    JsonObject addressJson;

    public TaDiaoEnterView(Activity activity, TaDiaoEnterContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before the presenter can be called at the end of this method, since
        // addDisposable adds to it.
        disposables = new CompositeDisposable();
        // Registration lets onEvent receive the DataEvent results of the image screens.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setTitle("塔吊入驻")
                .setBackClickListener(this::onBackClick);
        // The extra is read twice; the first read only checks that an Integer id was passed,
        // otherwise towerId keeps its default of zero.
        if (IntentHelper.newBuilder(getActivity()).getExtra(Integer.class) != null) {
            towerId = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
        }
        // The model field cannot be typed into; a click opens the tonnage picker instead, so its
        // text comes from the picker or a loaded tower.
        etCarTypeNo.setFocusable(false);
        etCarTypeNo.setFocusableInTouchMode(false);
        bindListeners();

        // The second argument, 1 or 9, is the same number each grid's click handler passes to
        // handleImageClick as its maximum.
        coverAdapter = new ImageAdapter(getActivity(), 1);
        swAdapter = new ImageAdapter(getActivity(), 9);
        certificateAdapter = new ImageAdapter(getActivity(), 9);

        gv_coverImage.setAdapter(coverAdapter);
        gv_certificate_img.setAdapter(certificateAdapter);
        gv_sw.setAdapter(swAdapter);

        coverAdapter.setImages(coverImages);
        swAdapter.setImages(swImages);
        certificateAdapter.setImages(certificateImages);
        
        // Only an edit loads existing data, whose fields are then filled in by showTower.
        if (towerId != 0) {
            presenter.loadTower(false, towerId);
        }
    }


    public TaDiaoEnterContract.View asView() {
        return this;
    }

    @Override
    public BaseView getViewContract() {
        return asView();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onCarTypeClick(View view) {
        presenter.loadTonnageList();
    }

    public void bindListeners() {
        etCarTypeNo.setOnClickListener(this::onCarTypeClick);
        gv_coverImage.setOnItemClickListener(this::onCoverItemClick);
        gv_sw.setOnItemClickListener(this::onSwItemClick);
        gv_certificate_img.setOnItemClickListener(this::onCertificateItemClick);
        llMap.setOnClickListener(this::onMapClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);

    }

    private void onCoverItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The request code here matches the branch in onActivityResult that appends to this grid,
        // and the tag matches the branch in onEvent that replaces its list; all three must be
        // changed together.
        AppHelper2.handleImageClick(getActivity(), position, parent, coverImages, 1, "tadiaoCoverType", 1);
    }

    private void onSwItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, swImages, 9, "tadiaoSWType", 2);
    }

    private void onCertificateItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, certificateImages, 9, "tadiaoCertificateType", 3);
    }

    private void onMapClick(View view) {
        // The map screen is started with request code 99, but onActivityResult picks up its answer
        // by result code 99.
        IntentHelper.newBuilder(getActivity()).setTargetActivity(AddressMapActivity.class).startForResult(99);
    }

    /*判断是否添加了本地图片，如果添加了，就使用ImageUploader上传后再提交表单
    * 否则直接提交表单
    * */
    private void onSubmitClick(View view) {
        submit();
    }

    public void submit() {
        // Checks run in order and stop at the first failure with a toast: certificate number,
        // model, each of the three image lists, then address; nothing is sent and no loading is
        // shown until all pass.
        String certificateNo = etCertificateNo.getText().toString().trim();
        if (certificateNo.isEmpty()) {
            ToastUtil.show("请输入合格证编号");
            return;
        }
        String carTypeNo = etCarTypeNo.getText().toString().trim();
        if (carTypeNo.isEmpty()) {
            ToastUtil.show("请选择型号");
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
        if (addressJson == null) {
            ToastUtil.show("请选择车辆停放地址");
            return;
        }

        //vehicleTypeId 8:塔吊
        JsonObject params = new JsonObject();
        params.addProperty("vehicleTypeId", 8);
        params.addProperty("certificateNumber", certificateNo);
        params.addProperty("tonnageModel", tonnageModelId);
        params.addProperty("latitude", addressJson.get("latitude").getAsDouble());
        params.addProperty("longitude", addressJson.get("longitude").getAsDouble());
        params.addProperty("province", addressJson.get("prov").getAsString());
        params.addProperty("city", addressJson.get("city").getAsString());
        params.addProperty("area", addressJson.get("dist").getAsString());
        // The address line comes from key getTitle, the same key the map result and
        // setAddressFromTower fill.
        params.addProperty("address", addressJson.get("getTitle").getAsString());
        params.addProperty("location", etAddressDetail.getText().toString().trim());

        // The id is sent only for an edit, so a new entry and an update share the same params
        // otherwise.
        if (towerId != 0) {
            params.addProperty("id", towerId);
        }

        getActivity().showLoading();
        List<String> coverImagesFile = new ArrayList<>();
        // Example: with entries u1 and u2 that contain http and a local path p3, logoUrl builds up
        // as "u1,u2," and the substring below gives "u1,u2", while p3 goes to coverImagesFile for
        // upload.
        String logoUrl = "";
        for (String file : coverImages) {
            if (file.contains("http")) {
                logoUrl += file + ",";
            } else {
                coverImagesFile.add(file);
            }
        }
        // Skipped when no entry is remote, so logo is left out rather than sent empty; the same
        // holds for the two photo params below.
        if (!logoUrl.isEmpty()) {
            params.addProperty("logo", logoUrl.substring(0, logoUrl.length() - 1));
        }

        List<String> swImagesFile = new ArrayList<>();
        String swPhotoUrl = "";
        for (String file : swImages) {
            if (file.contains("http")) {
                swPhotoUrl += file + ",";
            } else {
                swImagesFile.add(file);
            }
        }
        if (!swPhotoUrl.isEmpty()) {
            params.addProperty("tadiaoPhoto", swPhotoUrl.substring(0, swPhotoUrl.length() - 1));
        }

        List<String> certificateImagesFile = new ArrayList<>();
        String certificatePhotoUrl = "";
        for (String file : certificateImages) {
            if (file.contains("http")) {
                certificatePhotoUrl += file + ",";
            } else {
                certificateImagesFile.add(file);
            }
        }
        if (!certificatePhotoUrl.isEmpty()) {
            params.addProperty("certificatePhoto", certificatePhotoUrl.substring(0, certificatePhotoUrl.length() - 1));
        }

        // Each local file is paired with the param name its group's remote URLs were put under
        // above.
        List<Image> images = new ArrayList<>();

        for (int i = 0; i < coverImagesFile.size(); i++) {
            images.add(new Image("logo", coverImagesFile.get(i)));
        }
        for (int i = 0; i < swImagesFile.size(); i++) {
            images.add(new Image("tadiaoPhoto", swImagesFile.get(i)));
        }
        for (int i = 0; i < certificateImagesFile.size(); i++) {
            images.add(new Image("certificatePhoto", certificateImagesFile.get(i)));
        }
        // With at least one local file, submission waits for ImageUploader's callback and passes
        // its files with params to submitWithImages; otherwise submit is called with true since
        // nothing needs uploading.
        if (images.size() > 0) {
            ImageUploader.upload(getActivity(), images, new ImageUploader.ImageUploadCallback() {
                @Override
                public void onUploaded(List<ImageFile> images) {
                    presenter.submitWithImages(images, params);
                }
            });
        } else {
            presenter.submit(true, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 3 are the ones used by the three grid click handlers; the paths
        // Matisse returns are appended to that grid's list and its adapter is notified.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("COVER OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(coverImages, com.zhihu.matisse.Matisse.obtainPathResult(data), coverAdapter);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.e("SW OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(swImages, com.zhihu.matisse.Matisse.obtainPathResult(data), swAdapter);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Log.e("CERTIFICATE Result", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(certificateImages, com.zhihu.matisse.Matisse.obtainPathResult(data), certificateAdapter);
        }
        // The map answer is matched by result code 99, not by request code; its addressInfo extra
        // is a JSON string parsed into addressJson, whose getTitle value is shown.
        if (resultCode == 99) {
            Bundle bundle = data.getExtras();
            String addressInfo = bundle.getString("addressInfo");
            addressJson = new JsonParser().parse(addressInfo).getAsJsonObject();
            String address = addressJson.get("getTitle").getAsString();
            tvAddress.setText(address);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ta_diao_enter;
    }


    @Override
    public void showTonnageList(final List<VehicleTonnage> tonnages) {
        // An empty list shows a toast and opens no picker.
        if (tonnages.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }
        // The picker shows VehicleTonnageWithNoMoney copies built in the same order as tonnages,
        // so a picked index can be looked up in the original list.
        List<VehicleTonnageWithNoMoney> vehicleTonnageWithNoMonies = new ArrayList<>();
        for (VehicleTonnage tonnage : tonnages) {
            vehicleTonnageWithNoMonies.add(new VehicleTonnageWithNoMoney(tonnage.getId(), tonnage.getVehicleTonnage(), tonnage.getClassMoney(), tonnage.getDriverSalary()));
        }
        tonnagePicker = new SinglePicker<>(getActivity(), vehicleTonnageWithNoMonies);
        PickerStyler.applyPickerStyle(tonnagePicker, getActivity());
        tonnagePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // Example: picking index 2 takes the id and name of tonnages.get(2), shows the
                // name in the read-only field and passes the id to selectTonnage.
                tonnageModelId = tonnages.get(index).getId();
                etCarTypeNo.setText(tonnages.get(index).getVehicleTonnage());
                presenter.selectTonnage(tonnageModelId);
            }
        });
        tonnagePicker.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        // Each event carries a JSON array of image strings; its tag picks which list is replaced
        // wholesale, and a tag matching none of the three leaves all lists as they are.
        com.google.gson.JsonArray json = event.getData();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> images = new Gson().fromJson(json.toString(), type);
        if (event.getTag().equals("tadiaoCoverType")) {
            AppHelper2.replaceListAndNotify(coverImages, images, coverAdapter);
        } else if (event.getTag().equals("tadiaoSWType")) {
            AppHelper2.replaceListAndNotify(swImages, images, swAdapter);
        }
        if (event.getTag().equals("tadiaoCertificateType")) {
            AppHelper2.replaceListAndNotify(certificateImages, images, certificateAdapter);
        }
    }

    @Override
    public void showTowerDetail(TowerDetail towerDetail) {
        // The detail block becomes visible only once a detail arrives; each number is turned into
        // text by adding an empty string.
        llTowerDetail.setVisibility(View.VISIBLE);
        tvArmLength.setText(towerDetail.getArmLength() + "");
        tvArmendWeight.setText(towerDetail.getArmendWeight() + "");
        tvBasicHeight.setText(towerDetail.getBasicHeight() + "");
        tvRatedWeight.setText(towerDetail.getRatedWeight() + "");
        tvHighestHeight.setText(towerDetail.getHighestHeight() + "");
    }

    @Override
    public void addDisposable(Disposable disposable) {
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
    public void showTower(VehicleTower tower) {
        etCertificateNo.setText(tower.getCertificateNumber());
        etCarTypeNo.setText(tower.getTonnage());
        // Keeps the model id in step with the shown name, so a submit without using the picker
        // still sends it.
        tonnageModelId = tower.getTonnageModelId();
        tvAddress.setText(tower.getParkAddress());
        etAddressDetail.setText(tower.getLocation());
        // Rebuilds addressJson with the keys submit reads, so an edited tower passes the address
        // check without a map visit.
        setAddressFromTower(tower);

        // Each comma-joined field is split and appended, for example "u1,u2" adds two entries;
        // submit later treats them as remote when they contain http.
        String[] swPhotos = tower.getPhysicalPhotographs().split(",");
        for (int i = 0; i < swPhotos.length; i++) {
            swImages.add(swPhotos[i]);
        }
        swAdapter.setImages(swImages);

        String[] certificatePhotos = tower.getCertificate().split(",");
        for (int i = 0; i < certificatePhotos.length; i++) {
            certificateImages.add(certificatePhotos[i]);
        }
        certificateAdapter.setImages(certificateImages);

        String[] logoPhotos = tower.getLogo().split(",");
        for (int i = 0; i < logoPhotos.length; i++) {
            coverImages.add(logoPhotos[i]);
        }
        coverAdapter.setImages(coverImages);

    }

    public void setAddressFromTower(VehicleTower tower) {
        // Only the six keys submit reads are filled; getTitle holds the tower's address, and prov
        // and dist hold province and area.
        addressJson = new JsonObject();
        addressJson.addProperty("prov", tower.getProvince());
        addressJson.addProperty("city", tower.getCity());
        addressJson.addProperty("dist", tower.getArea());
        addressJson.addProperty("getTitle", tower.getAddress());
        addressJson.addProperty("latitude", tower.getLatitude());
        addressJson.addProperty("longitude", tower.getLongitude());
    }

    @Override
    public void onSubmitSuccess() {
        // A re-entry, where towerId is non-zero, posts TDReEnterSuccess on the bus before the
        // screen closes; a new entry just finishes.
        if (towerId != 0) {
            EventBus.getDefault().post(new MessageEvent("TDReEnterSuccess"));
        }
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending requests are released and the event bus left when the screen is left.
        disposables.clear();
        // Matches the register call in onViewBound.
        EventBus.getDefault().unregister(this);
    }
}
