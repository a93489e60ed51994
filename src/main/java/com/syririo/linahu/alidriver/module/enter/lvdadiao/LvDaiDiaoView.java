/*
 * Runs the form screen for entering a crawler crane vehicle, or for editing an existing record.
 * The form has text inputs, yes/no pickers, a tonnage picker, six image grids and a parking
 * address. Data reaches the shared fields from several places: from the presenter through
 * showTonnage and showCrane, from the image picker through onActivityResult, from image-list edits
 * through EventBus DataEvents, and from the map screen through an activity result. submit
 * validates those fields and builds a JSON payload. Local images are uploaded first with
 * ImageUploader and then handed to presenter.uploadImages; if every image is already remote, the
 * payload goes straight to presenter.saveVehicle. onViewBound must run first, because it creates
 * the pickers, adapters and disposable container that the other methods use.
 */
package com.syririo.linahu.alidriver.module.enter.lvdadiao;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.VehicleCrawlerCrane;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTonnageWithNoMoney;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.image.ImageUploader;
import com.syririo.linahu.alidriver.view.MyGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * View half of the enter/edit contract. It holds all form state in fields that the picker
 * callbacks, activity results, events and presenter callbacks write, and that submit reads.
 */
public class LvDaiDiaoView extends ActivityDelegate implements LvDaiDiaoContract.View2 {
    @BindView(R.id.et_engineNo)
    EditText etEngineNo;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_superUp)
    EditText etSuperUp;
    @BindView(R.id.et_towerCondition)
    EditText etTowerCondition;
    @BindView(R.id.gv_coverImage)
    MyGridView gv_coverImage;
    @BindView(R.id.gv_swImage)
    MyGridView gv_swImage;
    @BindView(R.id.gv_certificateImage)
    MyGridView gv_certificateImage;
    @BindView(R.id.gv_safeImage)
    MyGridView gv_safeImage;
    @BindView(R.id.gv_checkImage)
    MyGridView gv_checkImage;
    @BindView(R.id.gv_specialImage)
    MyGridView gv_specialImage;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.ll_superUp)
    LinearLayout llSuperUp;
    @BindView(R.id.ll_towerCondition)
    LinearLayout llTowerCondition;
    /**
     * Yes/no pickers built in onViewBound. Their callbacks write superLift and towerCondition as 1
     * or 0.
     */
    private SinglePicker<String> towerConditionPicker;
    private SinglePicker<String> superUpPicker;

    /**
     * -1 means nothing picked yet; a pick sets 1 or 0. submit rejects -1 only when tonnage is at
     * least 180.
     */
    private int superLift = -1;
    private int towerCondition = -1;
    /**
     * Numeric tonnage, parsed from the tonnage label with its last character dropped. It decides
     * whether the two yes/no rows are shown and required.
     */
    int tonnage;    //吨位
    /**
     * Id of the chosen tonnage entry. It is sent as tonnageModel, and is taken from the picker or
     * from the saved record.
     */
    int tonnageId;

    /**
     * Built again on every showTonnage call from the list the presenter supplies.
     */
    private SinglePicker<VehicleTonnageWithNoMoney> tonnagePicker;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Parking address with keys prov, city, dist, getTitle, latitude and longitude. It is null
     * until the map returns a result or showCrane fills it, and submit stops while it is null.
     */
    private JsonObject addressJson;
    LvDaiDiaoContract.Presenter presenter;
    /**
     * 0 means a new entry. Any other value loads that record, adds "id" to the payload and posts
     * an event on success.
     */
    int recordId;  //再次编辑

    public LvDaiDiaoView(Activity activity, LvDaiDiaoContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Created before the presenter can call addDisposable, which adds to this container.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView()).setTitle("履带吊入驻")
                .setNavigationClickListener(v->{
                    onBackClick(v);
                });
       // When the launching intent carries no Integer extra, recordId keeps its default of 0 and
       // the screen runs in new-entry mode.
       if(IntentHelper.newBuilder(getActivity()).getExtra(Integer.class)!=null){
           recordId= IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);
       }
         // The three fields that are filled only by pickers get no keyboard focus, so a tap
         // reaches the click listeners set in setListeners instead of opening a keyboard.
         etWeight.setFocusable(false);
        etWeight.setFocusableInTouchMode(false);
        etSuperUp.setFocusable(false);
        etSuperUp.setFocusableInTouchMode(false);
        etTowerCondition.setFocusable(false);
        etTowerCondition.setFocusableInTouchMode(false);
        initSuperUpPicker();
        initTowerPicker();
        initSuperUpPicker();
        initTowerPicker();
        setListeners();
        // The second argument matches the maximum counts passed to handleImageClick: 1 cover image
        // and 9 for every other group.
        coverAdapter = new ImageAdapter(getActivity(), 1);
        swAdapter = new ImageAdapter(getActivity(), 9);
        certificateAdapter = new ImageAdapter(getActivity(), 9);
        safeAdapter = new ImageAdapter(getActivity(), 9);
        checkAdapter = new ImageAdapter(getActivity(), 9);
        specialAdapter = new ImageAdapter(getActivity(), 9);
        gv_coverImage.setAdapter(coverAdapter);
        gv_certificateImage.setAdapter(certificateAdapter);
        gv_swImage.setAdapter(swAdapter);
        gv_safeImage.setAdapter(safeAdapter);
        gv_checkImage.setAdapter(checkAdapter);
        gv_specialImage.setAdapter(specialAdapter);
        // Each adapter is given the field list that the click handlers, results, events and submit
        // also use.
        coverAdapter.setImages(coverImages);
        swAdapter.setImages(swImages);
        certificateAdapter.setImages(certificateImages);
        safeAdapter.setImages(safeImages);
        checkAdapter.setImages(checkImages);
        specialAdapter.setImages(specialImages);
        // In edit mode the presenter is asked to load the stored record by recordId.
        if(recordId!=0){
            presenter.loadCrane(false,recordId);

        }
    }
    /**
     * Back navigation closes the screen without saving.
     */
    private void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * The tonnage list is fetched on demand; the picker itself is built in showTonnage when the
     * list arrives.
     */
    private void onWeightClick(View v) {
        presenter.loadTonnageList();
    }

    /**
     * Wires every input to its handler. The six grid handlers differ only in the list, limit,
     * event type and request code they pass on.
     */
    public void setListeners() {
        etWeight.setOnClickListener(v -> onWeightClick(v));
        etSuperUp.setOnClickListener(v -> onSuperUpClick(v));
        etTowerCondition.setOnClickListener(v -> onTowerClick(v));
        //封面图
        gv_coverImage.setOnItemClickListener((parent, v, position, id) -> onCoverItemClick(parent, v, position, id));
        //实物图
        gv_swImage.setOnItemClickListener((parent, v, position, id) -> onSwItemClick(parent, v, position, id));
        //合格原件图
        gv_certificateImage.setOnItemClickListener((parent, v, position, id) -> onCertificateItemClick(parent, v, position, id));
        //保险
        gv_safeImage.setOnItemClickListener((parent, v, position, id) -> onSafeItemClick(parent, v, position, id));
        //年检
        gv_checkImage.setOnItemClickListener((parent, v, position, id) -> onCheckItemClick(parent, v, position, id));
        //特种设备等级证书
        gv_specialImage.setOnItemClickListener((parent, v, position, id) -> onSpecialItemClick(parent, v, position, id));
        //地图
        llMap.setOnClickListener(v -> onMapClick(v));
        //提交
        btnSubmit.setOnClickListener(v -> onSubmitClick(v));

    }

    private void onSuperUpClick(View v) {
        superUpPicker.show();
    }

    private void onTowerClick(View v) {
        towerConditionPicker.show();
    }

    //相关图片
    List<String> coverImages = new ArrayList<>();//封面图
    ImageAdapter coverAdapter;
    List<String> swImages = new ArrayList<>();   //实物照片图
    ImageAdapter swAdapter;
    List<String> certificateImages = new ArrayList<>();   //合格原件图
    ImageAdapter certificateAdapter;
    List<String> safeImages = new ArrayList<>();   //保险
    ImageAdapter safeAdapter;
    List<String> checkImages = new ArrayList<>();   //年检
    ImageAdapter checkAdapter;
    List<String> specialImages = new ArrayList<>();   //特种
    ImageAdapter specialAdapter;

    /**
     * Arguments after the list are the maximum image count, the event type that onEvent matches to
     * replace this list, and the request code that onActivityResult matches to append to it (4
     * here).
     */
    private void onCoverItemClick(AdapterView parent, View v, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, coverImages, 1, "lvdaidiaoCoverType", 4);
    }

    /**
     * Same flow for the physical photos, with up to 9 images and request code 5.
     */
    private void onSwItemClick(AdapterView parent, View v, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, swImages, 9, "lvdaidiaoSWType", 5);
    }

    /**
     * Same flow for the certificate photos, with request code 6.
     */
    private void onCertificateItemClick(AdapterView parent, View v, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, certificateImages, 9, "lvdaidiaoCertificateType", 6);
    }

    /**
     * Same flow for the insurance photos, with request code 7.
     */
    private void onSafeItemClick(AdapterView parent, View v, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, safeImages, 9, "lvdaidiaoSafeType", 7);
    }

    /**
     * Same flow for the annual inspection photos, with request code 8.
     */
    private void onCheckItemClick(AdapterView parent, View v, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, checkImages, 9, "lvdaidiaoYearCheckType", 8);
    }

    /**
     * Same flow for the special equipment certificate photos, with request code 9.
     */
    private void onSpecialItemClick(AdapterView parent, View v, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, specialImages, 9, "lvdaidiaoSpecialEquipmentType", 9);
    }

    /**
     * Opens the map screen. onActivityResult reads the chosen address when the result code is 99.
     */
    private void onMapClick(View v) {
        IntentHelper.newBuilder(getActivity()).setTargetActivity(AddressMapActivity.class).startForResult(99);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns, so the user
     * sees one message at a time and nothing is sent.
     */
    public void submit() {
        String engineNo = etEngineNo.getText().toString().trim();
        if (engineNo.isEmpty()) {
            ToastUtil.show("请输入发动机号");
            return;
        }
        String weight = etWeight.getText().toString().trim();
        if (weight.isEmpty()) {
            ToastUtil.show("请选择吨位");
            return;
        }
        // Below 180 the two switches are forced to 0 rather than read from the pickers, so any
        // earlier picker choice is dropped for smaller tonnages.
        if (tonnage >= 180) {
            if (superLift == -1) {
                ToastUtil.show("请选择是否具备超起功能");
                return;
            }

            if (towerCondition == -1) {
                ToastUtil.show("请选择是否具备塔况功能");
                return;
            }
        } else {
            superLift = 0;
            towerCondition = 0;
        }

        if (coverImages.size() == 0) {
            ToastUtil.show("请添加封面图片");
            return;
        }
        if (swImages.size() == 0) {
            ToastUtil.show("请添加履带吊实物图片");
            return;
        }
        if (certificateImages.size() == 0) {
            ToastUtil.show("请添加合格原件证照片");
            return;
        }
        if (safeImages.size() == 0) {
            ToastUtil.show("请添加保险原件照片");
            return;
        }
        if (checkImages.size() == 0) {
            ToastUtil.show("请添加年检报告照片");
            return;
        }
        if (specialImages.size() == 0) {
            ToastUtil.show("请添加特种设备使用等级证书原件照片");
            return;
        }
        if (addressJson == null) {
            ToastUtil.show("请选择车辆停放地址");
            return;
        }
        // Payload for the presenter. vehicleTypeId is always 2 on this screen.
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("vehicleTypeId", 2);
        paramJson.addProperty("engineNumber", engineNo);
        paramJson.addProperty("tonnageModel", tonnageId);
        paramJson.addProperty("isSuperlift",superLift);
        paramJson.addProperty("isTakuang", towerCondition);
        // The address keys must be present in addressJson. Both the map result and setCraneAddress
        // fill these same keys.
        paramJson.addProperty("latitude", addressJson.get("latitude").getAsDouble());
        paramJson.addProperty("longitude", addressJson.get("longitude").getAsDouble());
        paramJson.addProperty("province", addressJson.get("prov").getAsString());
        paramJson.addProperty("city", addressJson.get("city").getAsString());
        paramJson.addProperty("area", addressJson.get("dist").getAsString());
        paramJson.addProperty("address", addressJson.get("getTitle").getAsString());
        // Free-text detail; it may be empty, since only the map address is required.
        paramJson.addProperty("location", etAddressDetail.getText().toString().trim());
        //再次编辑
        if(recordId!=0){
            paramJson.addProperty("id",recordId);
        }
        // The dialog stays up while an upload runs, because the save happens later in a callback.
        getActivity().showLoadingDialog();  //加载条
        // Each image group is split the same way. Entries containing "http" are treated as already
        // uploaded and joined with commas; other entries are local paths queued for upload.
        // Example: remote R1, local L, remote R2 gives "R1,R2," and L is queued.
        String coverImageUrls = "";
        List<String> coverLocaleImages = new ArrayList<>();
        for (String img : coverImages) {
            if (img.contains("http")) {
                coverImageUrls += img;
                coverImageUrls += ",";
            } else {
                coverLocaleImages.add(img);
            }
        }

        // The substring drops the trailing comma, so "R1,R2," becomes "R1,R2". When there are no
        // remote entries the key is not added at all.
        if (!coverImageUrls.isEmpty()) {
            paramJson.addProperty("logo", coverImageUrls.substring(0, coverImageUrls.length() - 1));
        }

        //实物照片
        String craneImageUrls = "";
        List<String> craneLocaleImages = new ArrayList<>();
        for (String img : swImages) {
            if (img.contains("http")) {
                craneImageUrls += img;
                craneImageUrls += ",";
            } else {
                craneLocaleImages.add(img);
            }
        }

        if (!craneImageUrls.isEmpty()) {
            paramJson.addProperty("crawlerCranePhoto", craneImageUrls.substring(0, craneImageUrls.length() - 1));
        }
        //合格原件图
        String certificateImageUrls = "";
        List<String> certificateLocaleImages = new ArrayList<>();
        for (String img : certificateImages) {
            if (img.contains("http")) {
                certificateImageUrls += img;
                certificateImageUrls += ",";
            } else {
                certificateLocaleImages.add(img);
            }
        }

        if (!certificateImageUrls.isEmpty()) {
            paramJson.addProperty("certificatePhoto", certificateImageUrls.substring(0, certificateImageUrls.length() - 1));
        }
        //保险原件图
        String safeImageUrls = "";
        List<String> safeLocaleImages = new ArrayList<>();
        for (String img : safeImages) {
            if (img.contains("http")) {
                safeImageUrls += img;
                safeImageUrls += ",";
            } else {
                safeLocaleImages.add(img);
            }
        }

        if (!safeImageUrls.isEmpty()) {
            paramJson.addProperty("commercialInsurancePhoto", safeImageUrls.substring(0, safeImageUrls.length() - 1));
        }

        //年检图
        String checkImageUrls = "";
        List<String> checkLocaleImages = new ArrayList<>();
        for (String img : checkImages) {
            if (img.contains("http")) {
                checkImageUrls += img;
                checkImageUrls += ",";
            } else {
                checkLocaleImages.add(img);
            }
        }

        if (!checkImageUrls.isEmpty()) {
            paramJson.addProperty("yearReportPhoto", checkImageUrls.substring(0, checkImageUrls.length() - 1));
        }

        //特种图
        String specialImageUrls = "";
        List<String> specialLocaleImages = new ArrayList<>();
        for (String img : specialImages) {
            if (img.contains("http")) {
                specialImageUrls += img;
                specialImageUrls += ",";
            } else {
                specialLocaleImages.add(img);
            }
        }

        if (!specialImageUrls.isEmpty()) {
            paramJson.addProperty("equipmentPhoto", specialImageUrls.substring(0, specialImageUrls.length() - 1));
        }

        // Each local path is tagged with the same payload key used for its group's remote URLs.
        List<Image> imageList = new ArrayList<>();
        for (int i = 0; i < coverLocaleImages.size(); i++) {
            imageList.add(new Image("logo", coverLocaleImages.get(i)));
        }
        for (int i = 0; i < craneLocaleImages.size(); i++) {
            imageList.add(new Image("crawlerCranePhoto", craneLocaleImages.get(i)));
        }
        for (int i = 0; i < certificateLocaleImages.size(); i++) {
            imageList.add(new Image("certificatePhoto", certificateLocaleImages.get(i)));
        }
        for (int i = 0; i < safeLocaleImages.size(); i++) {
            imageList.add(new Image("commercialInsurancePhoto", safeLocaleImages.get(i)));
        }
        for (int i = 0; i < checkLocaleImages.size(); i++) {
            imageList.add(new Image("yearReportPhoto", checkLocaleImages.get(i)));
        }
        for (int i = 0; i < specialLocaleImages.size(); i++) {
            imageList.add(new Image("equipmentPhoto", specialLocaleImages.get(i)));
        }
        // With local files, the upload completes before presenter.uploadImages gets the file list
        // and the partly built payload. submit returns at once, and saving continues in the
        // callback.
        if (imageList.size() > 0) {   //有本地图片
            ImageUploader.upload(getActivity(), imageList, new ImageUploader.ImageUploadCallback() {
                @Override
                public void onUploaded(List<ImageFile> fileList) {
                    presenter.uploadImages(fileList, paramJson);
                }
            });
        } else {
            // Only remote images remain, so the payload is already complete and is saved directly.
            presenter.saveVehicle(true, paramJson);
        }
    }

    @Override
    public void showTonnage(List<VehicleTonnage> vehicleTonnageList) {
        if (vehicleTonnageList.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }

        // Wraps each entry with its id, label, class money and driver salary. The order is kept so
        // that a picker index also indexes vehicleTonnageList.
        List<VehicleTonnageWithNoMoney> list = new ArrayList<>();
        for (VehicleTonnage bean : vehicleTonnageList) {
            list.add(new VehicleTonnageWithNoMoney(bean.getId(), bean.getVehicleTonnage(), bean.getClassMoney(), bean.getDriverSalary()));
        }
        tonnagePicker = new SinglePicker<>(getActivity(), list);
        // These replace the listeners from setListeners with handlers that open the same pickers.
        etSuperUp.setOnClickListener(v -> showSuperUpPicker(v));
        etTowerCondition.setOnClickListener(v -> showTowerPicker(v));
        PickerStyler.applyPickerStyle(tonnagePicker, getActivity());
        tonnagePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The picker index is used on the original list, which matches because the wrapped
                // list was built in the same order.
                tonnageId = vehicleTonnageList.get(index).getId();
                String weight = vehicleTonnageList.get(index).getVehicleTonnage();
                // Drops the last character of the label and parses the rest. If the rest is not
                // all digits, Integer.parseInt throws NumberFormatException.
                tonnage = Integer.parseInt(weight.substring(0, weight.length() - 1));
                etWeight.setText(weight);
               // At 180 or above the yes/no rows appear and submit requires both. Below 180 they
               // are hidden; for example, a tonnage of 150 hides both rows and submit sends 0 for
               // both flags.
               if(Integer.parseInt(weight.substring(0, weight.length() - 1))>=180){
                   llSuperUp.setVisibility(View.VISIBLE);
                   llTowerCondition.setVisibility(View.VISIBLE);
               }else{
                   llSuperUp.setVisibility(View.GONE);
                   llTowerCondition.setVisibility(View.GONE);
               }
            }
        });
        tonnagePicker.show();
    }

    /**
     * Opens the same picker as onSuperUpClick; used by the listener set in showTonnage.
     */
    private void showSuperUpPicker(View v) {
        superUpPicker.show();
    }

    private void showTowerPicker(View v) {
        towerConditionPicker.show();
    }

    /**
     * Index 0, the first option, maps to 1, and the second option maps to 0. That value is what
     * submit sends as isSuperlift.
     */
    public void initSuperUpPicker() {
        List<String> list = new ArrayList<>();
        list.add("具备");
        list.add("不具备");
        superUpPicker = new SinglePicker<>(getActivity(), list);
        PickerStyler.applyPickerStyle(superUpPicker, getActivity());
        superUpPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // Shows the chosen option text in the read-only field, alongside the numeric flag.
                etSuperUp.setText("" + item);
                if (index == 0) {
                    superLift = 1;
                } else {
                    superLift = 0;
                }

            }
        });
    }

    /**
     * Same mapping as the other picker: index 0 gives 1, anything else gives 0, and the value is
     * sent as isTakuang.
     */
    public void initTowerPicker() {
        List<String> list = new ArrayList<>();
        list.add("具备");
        list.add("不具备");
        towerConditionPicker = new SinglePicker<>(getActivity(), list);
        PickerStyler.applyPickerStyle(towerConditionPicker, getActivity());
        towerConditionPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                etTowerCondition.setText("" + item);
                if (index == 0) {
                    towerCondition = 1;
                } else {
                    towerCondition = 0;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //封面图
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            Log.e("COVER OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            // The appended paths are local, so submit later queues them for upload.
            AppHelper2.appendListAndNotify(coverImages, com.zhihu.matisse.Matisse.obtainPathResult(data), coverAdapter);
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            Log.e("SW OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(swImages, com.zhihu.matisse.Matisse.obtainPathResult(data), swAdapter);
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            Log.e("CERTIFICATE Result", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(certificateImages, com.zhihu.matisse.Matisse.obtainPathResult(data), certificateAdapter);
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            Log.e("SAFE Result", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(safeImages, com.zhihu.matisse.Matisse.obtainPathResult(data), safeAdapter);
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            Log.e("CHECK Result", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(checkImages, com.zhihu.matisse.Matisse.obtainPathResult(data), checkAdapter);
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            Log.e("SPECIAL Result", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(specialImages, com.zhihu.matisse.Matisse.obtainPathResult(data), specialAdapter);
        }
        //地图返回
        if (resultCode == 99) {
            String addressStr = data.getExtras().getString("addressInfo");
            addressJson = new JsonParser().parse(addressStr).getAsJsonObject();
            String address = addressJson.get("getTitle").getAsString();
            tvAddress.setText(address);
        }
    }

    //事件返回后替换对应的图片列表
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        com.google.gson.JsonArray jsonElement = event.getData();
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType();
        List<String> list = new Gson().fromJson(jsonElement.toString(), type);
        if (event.getType().equals("lvdaidiaoCoverType")) {  //封面图
            AppHelper2.replaceListAndNotify(coverImages, list, coverAdapter);
        } else if (event.getType().equals("lvdaidiaoSWType")) { //实物图
            AppHelper2.replaceListAndNotify(swImages, list, swAdapter);
        }
        if (event.getType().equals("lvdaidiaoCertificateType")) { //合格原件图
            AppHelper2.replaceListAndNotify(certificateImages, list, certificateAdapter);
        }
        if (event.getType().equals("lvdaidiaoSafeType")) { //保险
            AppHelper2.replaceListAndNotify(safeImages, list, safeAdapter);
        }
        if (event.getType().equals("lvdaidiaoYearCheckType")) { //年检
            AppHelper2.replaceListAndNotify(checkImages, list, checkAdapter);
        }
        if (event.getType().equals("lvdaidiaoSpecialEquipmentType")) {    // 特种图
            AppHelper2.replaceListAndNotify(specialImages, list, specialAdapter);
        }
    }

    /**
     * The presenter reaches the base view through this, which resolves to this same object via
     * getView.
     */
    @Override
    public BaseView getViewContract() {
        return getView();
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        getActivity().dismissLoadingDialog();
    }

    @Override
    public void showCrane(VehicleCrawlerCrane vehicleCrawlerCrane) {
        etEngineNo.setText(vehicleCrawlerCrane.getCrawlerCraneNumber());
        etWeight.setText(vehicleCrawlerCrane.getTonnage());
        String weight = vehicleCrawlerCrane.getTonnage();
        // Same parsing as the tonnage picker: the last character is dropped before
        // Integer.parseInt.
        tonnage = Integer.parseInt(weight.substring(0, weight.length() - 1));
       if(tonnage>=180){
           llSuperUp.setVisibility(View.VISIBLE);
           llTowerCondition.setVisibility(View.VISIBLE);
          // This sets the shown text and takes superLift and towerCondition from the saved flags.
          etSuperUp.setText(vehicleCrawlerCrane.getIsSuperlift()==1?"具备":"不具备");
          etTowerCondition.setText(vehicleCrawlerCrane.getIsTower()==1?"具备":"不具备");
          // Any stored value other than 1 becomes 0, so the flags never stay at -1 after a load.
          superLift = vehicleCrawlerCrane.getIsSuperlift()==1?1:0;
          towerCondition = vehicleCrawlerCrane.getIsTower()==1?1:0;
       }else{
           llSuperUp.setVisibility(View.GONE);
           llTowerCondition.setVisibility(View.GONE);
       }
        // The saved tonnage model id is kept, so an unchanged tonnage resubmits the same
        // tonnageModel.
        tonnageId=vehicleCrawlerCrane.getTonnageModelId();
        tvAddress.setText(vehicleCrawlerCrane.getParkAddress());
        etAddressDetail.setText(vehicleCrawlerCrane.getLocation());
        // Rebuilds addressJson so that submit passes its address check without a visit to the map.
        setCraneAddress(vehicleCrawlerCrane);
        // Each stored comma-separated string is split and its entries appended to the matching
        // list. When submit runs, entries containing "http" are sent back as they are and are not
        // uploaded again.
        String coverImage = vehicleCrawlerCrane.getLogo();
        String[] coverImageArray = coverImage.split(",");
        for (int i = 0; i < coverImageArray.length; i++) {
            coverImages.add(coverImageArray[i]);
        }
        coverAdapter.setImages(coverImages);

        // Physical photos loaded the same way.
        String craneImage = vehicleCrawlerCrane.getPhysicalPhotographs();
        String[] craneImageArray = craneImage.split(",");
        for (int i = 0; i < craneImageArray.length; i++) {
            swImages.add(craneImageArray[i]);
        }
        swAdapter.setImages(swImages);

        // Certificate photos loaded the same way.
        String certificateImage = vehicleCrawlerCrane.getCertificate();
        String[] certificateImageArray = certificateImage.split(",");
        for (int i = 0; i < certificateImageArray.length; i++) {
            certificateImages.add(certificateImageArray[i]);
        }
        certificateAdapter.setImages(certificateImages);

        // Insurance photos loaded the same way.
        String safetImage = vehicleCrawlerCrane.getCommercialInsurance();
        String[] safeImageArray = safetImage.split(",");
        for (int i = 0; i < safeImageArray.length; i++) {
            safeImages.add(safeImageArray[i]);
        }
        safeAdapter.setImages(safeImages);

        // Annual inspection photos loaded the same way.
        String checkImage = vehicleCrawlerCrane.getAnnualSurvey();
        String[] checkImageArray = checkImage.split(",");
        for (int i = 0; i < checkImageArray.length; i++) {
            checkImages.add(checkImageArray[i]);
        }
        checkAdapter.setImages(checkImages);

        // Special equipment photos loaded the same way.
        String specialImage = vehicleCrawlerCrane.getRegistrationCertificate();
        String[] specialImageImageArray = specialImage.split(",");
        for (int i = 0; i < specialImageImageArray.length; i++) {
            specialImages.add(specialImageImageArray[i]);
        }
        specialAdapter.setImages(specialImages);

    }


    /**
     * Uses the same keys as the map result, so submit reads an address from either source
     * identically.
     */
    public void setCraneAddress(VehicleCrawlerCrane vehicleCrawlerCrane) {
        addressJson = new JsonObject();
        addressJson.addProperty("prov", vehicleCrawlerCrane.getProvince());
        addressJson.addProperty("city", vehicleCrawlerCrane.getCity());
        addressJson.addProperty("dist", vehicleCrawlerCrane.getArea());
        addressJson.addProperty("getTitle", vehicleCrawlerCrane.getAddress());
        addressJson.addProperty("latitude", vehicleCrawlerCrane.getLatitude());
        addressJson.addProperty("longitude", vehicleCrawlerCrane.getLongitude());
    }

    @Override
    public void onSubmitSuccess() {
        if(recordId!=0){
            EventBus.getDefault().post(new MessageEvent("LDDReEnterSuccess"));
        }
       getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions collected through addDisposable are dropped when the screen pauses.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lv_dai_diao_enter;
    }
    @Override
    public LvDaiDiaoContract.View2 getView() {
        return this;
    }
}
