/*
 * Runs the driver certification edit form: it loads the stored record through the presenter, fills
 * the fields and three image grids from it, lets the user add or replace photos and pick a tonnage
 * and an address, then validates the form and submits it. Images are kept as strings in three
 * lists that the grid adapters display. Entries containing "http" are already on the server, and
 * the others are local paths. Gallery picks arrive in onActivityResult under request codes 1, 2
 * and 3, list replacements arrive as EventBus DataEvents keyed by type strings, and the presenter
 * answers through the ModifyView callbacks. onViewBound must run first, since it creates the
 * disposables, registers for events and attaches the adapters.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.modify;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.AuthData;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.VehicleTonnageWithDriver;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.bean.response.UploadIdCardImageResponse;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.image.ImageUploader;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.syririo.linahu.alidriver.widget.OkDialog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyUserInfoView extends ActivityDelegate implements ModifyContract.ModifyView
{

    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etIDCardNo)
    EditText etIDCardNo;
    @BindView(R.id.etSkill)
    EditText etSkill;
    @BindView(R.id.etTonnageModel)
    EditText etTonnageModel;
    @BindView(R.id.etMobile)
    EditText etMobile;

    @BindView(R.id.gv_idCardImage)
    MyGridView gv_idCardImage;

    @BindView(R.id.gv_operationCertificateImage)
    MyGridView gv_operationCertificateImage;   //操作证
    @BindView(R.id.gv_driverCertificateImage)
    MyGridView gv_driverCertificateImage;   //驾驶证

    @BindView(R.id.cl_driver_license)
    ConstraintLayout cl_driver_license;


    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Rebuilt on every showTonnage call from the latest list.
     */
    private SinglePicker<VehicleTonnageWithDriver> tonnagePicker;

    /**
     * Each entry is either a server URL (contains http) or a local file path, and submit splits
     * the lists by that test. The limits used for them are 2 for the ID card and 9 for each
     * certificate.
     */
    List<String> idCardImages = new ArrayList<>();
    List<String> operationCertImages = new ArrayList<>();
    List<String> driverLicenseImages = new ArrayList<>();

    /**
     * Collects subscriptions passed to addDisposable, and onDestroy disposes them.
     */
    io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * roleId 0 means no skill is known yet. Both values come from showAuthData, and tonnageModelId
     * is also set by the tonnage picker.
     */
    int roleId, tonnageModelId;
    ImageAdapter idCardImageAdapter;
    ImageAdapter operationCertImageAdapter;
    ImageAdapter driverLicenseImageAdapter;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;

    @BindView(R.id.llMap)
    LinearLayout llMap;

    @BindView(R.id.rlToMap)
    RelativeLayout rlToMap;

    @BindView(R.id.llRefuseReason)
    LinearLayout llRefuseReason;


    @BindView(R.id.tvReason)
    TextView tvReason;

    /**
     * Set by showAuthData. submit reads its id, so submit expects the record to have loaded.
     */
    AuthData authData;

    /**
     * Holds the keys prov, city, dist, longitude, latitude and getTitle, taken from the map result
     * or from fillAddress. It stays null until one of them runs, and while it is null submit
     * stops.
     */
    JsonObject addressJson;
    ModifyContract.ModifyPresenter presenter;

    @Override
    public BaseView getViewContract() {
        return this.getViewRef();
    }

    /**
     * The presenter comes from the host activity.
     */
    public ModifyUserInfoView(Activity activity, ModifyContract.ModifyPresenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();

        // Created before loadAuthData below, so any subscription handed to addDisposable has a
        // container.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Registration enables onEvent, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setBackClickListener(this::onBackClick)
                .setTitle("资料修改");
        // The session mobile is only a default; showAuthData overwrites it with the record's phone
        // number.
        etMobile.setText(AppSession.getUser().getMobile());
        bindListeners();
        // The 2 and 9 here match the limits that the item click handlers pass to handleImageClick
        // for the same grids.
        idCardImageAdapter = new ImageAdapter(getActivity(), 2);
        operationCertImageAdapter = new ImageAdapter(getActivity(), 9);
        driverLicenseImageAdapter = new ImageAdapter(getActivity(),9);

        gv_idCardImage.setAdapter(idCardImageAdapter);
        gv_operationCertificateImage.setAdapter(operationCertImageAdapter);
        gv_driverCertificateImage.setAdapter(driverLicenseImageAdapter);

        // These are the lists that later code changes before it calls notifyDataSetChanged on the
        // matching adapter.
        idCardImageAdapter.setImages(idCardImages);
        operationCertImageAdapter.setImages(operationCertImages);
        driverLicenseImageAdapter.setImages(driverLicenseImages);

        // Runs last, so every view and adapter is ready when the record reaches showAuthData.
        presenter.loadAuthData();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so no more events are delivered to a destroyed screen, then drops the
        // pending subscriptions.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
    }

    /**
     * These are the edit-mode listeners. For a locked record (state 1), showAuthData replaces the
     * three grid listeners with preview-only ones.
     */
    public void bindListeners() {
        gv_idCardImage.setOnItemClickListener((parent, view, position, id) ->
                onIdCardItemClick(parent, view, position, id));

        gv_operationCertificateImage.setOnItemClickListener((parent, view, position, id) ->
                onOperationItemClick(parent, view, position, id));

        gv_driverCertificateImage.setOnItemClickListener((parent, view, position, id) ->
        onDriverItemClick(parent, view, position, id));

        rlToMap.setOnClickListener(this::onMapClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        etTonnageModel.setOnClickListener(this::onTonnageClick);
    }

    /**
     * The limit 2, the type "driverIdCardType" and request code 1 must match onEvent's type check
     * and onActivityResult's requestCode branch for this grid.
     */
    private void onIdCardItemClick(AdapterView parent, View view, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, idCardImages, 2, "driverIdCardType", 1);
    }

    /**
     * Same pattern with limit 9, request code 2 and the operation certificate list; the driver
     * licence handler below uses request code 3.
     */
    private void onOperationItemClick(AdapterView parent, View view, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, operationCertImages, 9, "driverOperationCertificateType", 2);
    }

    private void onDriverItemClick(AdapterView parent, View view, int position, long id) {
        AppHelper2.handleImageClick(getActivity(), position, parent, driverLicenseImages, 9, "driverLicenseType", 3);
    }

    /**
     * The chosen address comes back in onActivityResult, which recognises it by result code 99.
     */
    private void onMapClick(View view) {
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(AddressMapActivity.class)
                .startForResult(99);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Tonnage options depend on the skill, so the list is requested only once roleId is nonzero.
     * The list arrives in showTonnage.
     */
    private void onTonnageClick(View view) {
        if (roleId == 0) {
            ToastUtil.show("请先选择掌握的技能");
            return;
        }
        presenter.loadVehicleTonnage(roleId);
    }

    /**
     * The checks run in a fixed order, and the first failure shows a toast and returns, so each
     * tap shows at most one message.
     */
    public void submit() {

        // Both sides are needed, so fewer than two entries (local or remote) stop here.
        if (idCardImages.size() < 2) {
            ToastUtil.show("请上传身份证正反两面照片");
            return;
        }

        String realName = etRealName.getText().toString().trim();
        if (realName.isEmpty()) {
            ToastUtil.show("请输入真实姓名");
            return;
        }

        String idCardNo = etIDCardNo.getText().toString().trim();
        if (idCardNo.isEmpty()) {
            ToastUtil.show("请输入身份证号码");
            return;
        }

        // Only numbers of 15 or 18 characters reach a regex check. For example, a 17-character
        // entry falls to the else branch and is rejected.
        if(idCardNo.length() == 15) {
            if (!RegexUtils.isIDCard15(idCardNo)) {
                ToastUtil.show("请输入正确的身份证号码");
                return;
            }
        }else if(idCardNo.length() ==18) {
            if (!RegexUtils.isIDCard18(idCardNo)) {
                ToastUtil.show("请输入正确的身份证号码");
                return;
            }
        }else {
            ToastUtil.show("请输入正确的身份证号码");
            return;
        }


        if (roleId == 0) {
            ToastUtil.show("请选择您的技能");
            return;
        }

        if (etTonnageModel.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请选择操作吨位/型号");
            return;
        }

        if (operationCertImages.size() < 0) {
            ToastUtil.show("请上传操作证原件照片");
            return;
        }

        if (roleId == 1) {
            if(driverLicenseImages.size() <0 ) {
                ToastUtil.show("请上传驾驶证原件照片");
                return;
            }
        }

        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }

        // An address is required. It comes from the map result or, for a stored record with a
        // city, from fillAddress.
        if(addressJson == null) {
            ToastUtil.show("请选择居住地址");
            return;
        }

        // Keys use the server's field names. addressJson is non-null at this point, so each
        // ternary below takes its JSON branch.
        JsonObject params = new JsonObject();
        params.addProperty("idcard_name", realName);
        params.addProperty("idcard_number", idCardNo);
        params.addProperty("role_id", roleId);
        params.addProperty("phone_number", mobile);
        params.addProperty("province",addressJson == null ? "":addressJson.get("prov").getAsString());
        params.addProperty("city",addressJson == null ? "":addressJson.get("city").getAsString());
        params.addProperty("area",addressJson == null ?"":addressJson.get("dist").getAsString());
        params.addProperty("longitude",addressJson == null ?"":addressJson.get("longitude").getAsString());
        params.addProperty("latitude",addressJson == null ?"":addressJson.get("latitude").getAsString());
        params.addProperty("address",addressJson == null ?"":addressJson.get("getTitle").getAsString());
        params.addProperty("tonnage_model", tonnageModelId);
        params.addProperty("location", etAddressDetail.getText().toString().trim());
        // A nonzero record id is sent back; a record with id 0 is sent without one.
        if(authData.getId() != 0) {
            params.addProperty("id",authData.getId());
        }
        // The loader is shown before any upload starts.
        getActivity().showLoading();
        // idcard_photo, operation_cert , driver_license

        List<String> localIdCardImages = new ArrayList<>();
        List<String> localOperationCertImages = new ArrayList<>();
        List<String> localDriverLicenseImages = new ArrayList<>();
        // Photos are split by origin: strings containing http are joined with commas, and the rest
        // go to the local lists. For example, remote u1 and u2 plus local p3 give idcard_photo
        // "u1,u2" and one local entry, p3.
        String idCardUrls = "";
        for(String image:idCardImages) {
            if(image.contains("http")) {
                idCardUrls += image + ",";
            }else {
                localIdCardImages.add(image);
            }
        }

        if(!idCardUrls.isEmpty()) {
            // substring drops the trailing comma the loop leaves.
            params.addProperty("idcard_photo",idCardUrls.substring(0,idCardUrls.length()-1));
        }

        String opUrls = "";
        for(String image:operationCertImages) {
            if(image.contains("http")) {
                opUrls += image + ",";
            }else {
                localOperationCertImages.add(image);
            }
        }

        if(!opUrls.isEmpty()) {
            params.addProperty("operation_cert",opUrls.substring(0,opUrls.length()-1));
        }

        String diUrls = "";
        for(String image:driverLicenseImages) {
            if(image.contains("http")) {
                diUrls += image + ",";
            }else {
                localDriverLicenseImages.add(image);
            }
        }

        // Remote licence URLs are sent for any role, while local licence files are uploaded below
        // only for role 1.
        if(!diUrls.isEmpty()) {
            params.addProperty("driver_license",diUrls.substring(0,diUrls.length()-1));
        }

        // Each local path is paired with the field name it belongs to.
        List<Image> images = new ArrayList<>();
        for(int i=0;i<localIdCardImages.size();i++) {
            images.add(new Image("idcard_photo",localIdCardImages.get(i)));
        }

        for(int i=0;i<localOperationCertImages.size();i++) {
            images.add(new Image("operation_cert",localOperationCertImages.get(i)));
        }

        if(roleId == 1) {

            for(int i=0;i<localDriverLicenseImages.size();i++) {
                images.add(new Image("driver_license",localDriverLicenseImages.get(i)));
            }
        }

        // With nothing to upload the params go straight to submitModify; otherwise the
        // presenter gets the uploaded files together with the params.
        if(images.size() > 0) {
            // The upload happens first. The presenter then gets the resulting files along with
            // params, which already holds the remote URLs and form fields.
            ImageUploader.upload(getActivity(), images, new ImageUploader.ImageUploadCallback() {
                @Override
                public void onUploaded(List<ImageFile> images) {
                    presenter.uploadImagesAndSubmit(images,params);
                }
            });
        } else {
            presenter.submitModify(true,params);
        }
    }

    /**
     * Called from onActivityResult for ID card picks. The files become multipart parts for
     * presenter.uploadIdCard, and onIdCardUploaded uses the response to prefill the name and
     * number.
     */
    public void uploadImages(List<String> imagePaths) {
        ImageUploader.upload(getActivity(), imagePaths, new ImageUploader.UploadCallback() {
            @Override
            public void onFilesReady(List<File> files) {
                List<MultipartBody.Part> parts = MultipartFileBuilder.createFileParts(files, null);
                presenter.uploadIdCard(parts);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1, 2 and 3 are the ones the ID card, operation certificate and driver
        // licence grids passed to handleImageClick. Each branch appends the picked paths to its
        // list and refreshes that grid.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("COVER OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(idCardImages,Matisse.obtainPathResult(data), idCardImageAdapter);
            // Only ID card picks are uploaded at once, so their response can prefill the form.
            uploadImages(Matisse.obtainPathResult(data));
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.e("SW OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(operationCertImages,Matisse.obtainPathResult(data), operationCertImageAdapter);
        } else if(requestCode == 3 && resultCode == Activity.RESULT_OK) { //  driver license
            Log.e("CERTIFICATE Result", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(driverLicenseImages,Matisse.obtainPathResult(data), driverLicenseImageAdapter);
        }

        // Checked separately from the branches above, and by result code rather than request code.
        // addressInfo must be a JSON object string with a getTitle key.
        if(resultCode == 99){

            String addressInfo =data.getExtras().getString("addressInfo");
            // Replaces any address that fillAddress built from the stored record.
            addressJson = new JsonParser().parse(addressInfo).getAsJsonObject();
            String title = addressJson.get("getTitle").getAsString();
            tvAddress.setText(title);

        }
    }

    /**
     * Delivered on the main thread because it changes adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {

        // The event carries a JSON array of strings that replaces, rather than extends, the list
        // named by its type. Types other than the three grid types change nothing.
        com.google.gson.JsonArray data = event.getData();
        Type new_type = new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType();
        Gson gson = new Gson();
        List<String> images = gson.fromJson(data.toString(), new_type);
        if(event.getType().equals("driverIdCardType"))
            AppHelper2.replaceListAndNotify(idCardImages, images, idCardImageAdapter);
        else if(event.getType().equals("driverOperationCertificateType"))
            AppHelper2.replaceListAndNotify(operationCertImages, images,operationCertImageAdapter);

        if(event.getType().equals("driverLicenseType")){
            AppHelper2.replaceListAndNotify(driverLicenseImages,images,driverLicenseImageAdapter);
        }
    }

    @Override
    public void showTonnage(final List<VehicleTonnage> tonnages) {
        // With an empty list no picker is built, so the tonnage fields keep their values.
        if (tonnages.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }

        // Wrapped one-to-one and in order, so the picker's index also indexes tonnages. For
        // example, picking index 2 stores tonnages.get(2).getId() and shows its tonnage text.
        List<VehicleTonnageWithDriver> newData = new ArrayList<>();
        for (VehicleTonnage tonnage : tonnages) {
            newData.add(new VehicleTonnageWithDriver(tonnage.getId(),
                    tonnage.getVehicleTonnage(),
                    tonnage.getClassMoney(),tonnage.getDriverSalary()));
        }

        // A new picker is built on each call, so its options match the list just loaded.
        tonnagePicker = new SinglePicker<>(getActivity(), newData);
        PickerStyler.applyPickerStyle(tonnagePicker, getActivity());
        tonnagePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index,Object item) {
                tonnageModelId = tonnages.get(index).getId();
                etTonnageModel.setText(tonnages.get(index).getVehicleTonnage());
            }
        });
        tonnagePicker.show();
    }

    /**
     * Fills the form from the stored record and sets the mode. States 0 and 2 stay editable, and 2
     * also shows the rejection remark. State 1 is read-only: submit is hidden and the grids only
     * preview. Comma-separated image strings are appended to the lists, not swapped in.
     */
    @Override
    public void showAuthData(AuthData authData) {
        this.authData = authData;

        if(authData.getAuth_data_state() == 2 || authData.getAuth_data_state() == 0) {

            if(authData.getAuth_data_state() == 2) {
                llRefuseReason.setVisibility(View.VISIBLE);
                tvReason.setText(authData.getRemark());
            }

            // Not allow to modify
        }else if(authData.getAuth_data_state() == 1) {

            disableEditing();

            btnSubmit.setVisibility(View.GONE);
            // Replaces the edit listeners from bindListeners, so a tap only opens a preview.
            gv_idCardImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppHelper2.showImagePreviewAt(getActivity(),position,idCardImages,"null",false);
                }
            });
            gv_driverCertificateImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppHelper2.showImagePreviewAt(getActivity(),position,driverLicenseImages,"null",false);
                }
            });
            gv_operationCertificateImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    AppHelper2.showImagePreviewAt(getActivity(),position,operationCertImages,"null",false);
                }
            });
        }

        // An empty string means no stored photos; otherwise each comma-separated URL is appended.
        // The getters are dereferenced directly, so the record must supply non-null strings.
        if(!authData.getIdcard_photo().isEmpty()) {
            String[] images = authData.getIdcard_photo().split(",");
            for(int i=0;i<images.length;i++) {
                idCardImages.add(images[i]);
            }
            idCardImageAdapter.notifyDataSetChanged();
        }


        etRealName.setText(authData.getIdcard_name());
        etIDCardNo.setText(authData.getIdcard_number());
        etSkill.setText(AppHelper2.getDriverTitle(authData.getRole_id()));
        // roleId also gates the tonnage picker and the driver licence section below.
        roleId = authData.getRole_id();
        etTonnageModel.setText(authData.getVehicle_tonnage());
        tonnageModelId = authData.getTonnage_model();

        etMobile.setText(authData.getPhone_number());

        tvAddress.setText(authData.getAddress());
        etAddressDetail.setText(authData.getLocation());

        // A stored city rebuilds addressJson, so the record can be resubmitted without revisiting
        // the map.
        if(!authData.getCity().isEmpty() ) {
            fillAddress(authData);
        }


        if(!authData.getOperation_cert().isEmpty()) {
            String[] images = authData.getOperation_cert().split(",");
            for(int i=0;i<images.length;i++) {
                operationCertImages.add(images[i]);
            }
            // In read-only mode the adapter is capped at the number of photos already shown.
            if(authData.getAuth_data_state() == 1) {
                operationCertImageAdapter.setMaxCount(operationCertImages.size());
            }
            operationCertImageAdapter.notifyDataSetChanged();
        }

        // The licence section shows only for role 1, which is also the only role whose local
        // licence files submit uploads.
        if(authData.getRole_id() ==1 ) {
            cl_driver_license.setVisibility(View.VISIBLE);
            if(!authData.getDriver_license().isEmpty()) {
                String[] images = authData.getDriver_license().split(",");
                for(int i=0;i<images.length;i++) {
                    driverLicenseImages.add(images[i]);
                }
                if(authData.getAuth_data_state() == 1) {
                    driverLicenseImageAdapter.setMaxCount(driverLicenseImages.size());
                }
                driverLicenseImageAdapter.notifyDataSetChanged();
            }

        }else {
            cl_driver_license.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the same keys as the map result, so submit reads both sources the same way.
     */
    public void fillAddress(AuthData authData) {
        addressJson = new JsonObject();
        addressJson.addProperty("prov",authData.getProvince());
        addressJson.addProperty("city",authData.getCity());
        addressJson.addProperty("dist",authData.getArea());
        addressJson.addProperty("getTitle",authData.getAddress());
        addressJson.addProperty("latitude",authData.getLatitude());
        addressJson.addProperty("longitude",authData.getLongitude());
    }

    @Override
    public void onIdCardUploaded(UploadIdCardImageResponse uploadIdCardImageResponse) {

        // Without idcard_info the typed name and number stay as they are.
        if (uploadIdCardImageResponse.getIdcard_info() != null) {
            etRealName.setText(uploadIdCardImageResponse.getIdcard_info().getIdcard_name());
            etIDCardNo.setText(uploadIdCardImageResponse.getIdcard_info().getIdcard_number());
        }

    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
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

    /**
     * Posts a MessageEvent so other subscribers can react. The screen closes only when the dialog
     * is confirmed.
     */
    @Override
    public void onModifySuccess() {
        OkDialog dialog = new OkDialog(getActivity());
        dialog.setMessage("资料已提交");
        dialog.setSubMessage("审核中...请您耐心等待");
        dialog.setListener(this::onDialogConfirm);
        dialog.show();
        EventBus.getDefault().post(new MessageEvent("modifyCertificateInfoWithDriverSuccess"));
    }

    private void onDialogConfirm(View view) {
        getActivity().finish();
    }

    /**
     * Clearing both focus flags keeps these fields from taking input. Removing the tonnage
     * listener and its drawable turns the picker entry off.
     */
    public void disableEditing() {
        etRealName.setFocusable(false);
        etRealName.setFocusableInTouchMode(false);

        etIDCardNo.setFocusable(false);
        etIDCardNo.setFocusableInTouchMode(false);


        etMobile.setFocusable(false);
        etMobile.setFocusableInTouchMode(false);


        etSkill.setFocusable(false);
        etSkill.setFocusableInTouchMode(false);
        etTonnageModel.setFocusable(false);
        etTonnageModel.setFocusableInTouchMode(false);
        etSkill.setOnClickListener(null);
        etTonnageModel.setCompoundDrawables(null,null,null,null);
        etTonnageModel.setOnClickListener(null);

        llMap.setEnabled(false);
        etAddressDetail.setFocusable(false);
        etAddressDetail.setFocusableInTouchMode(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    /**
     * Returns this delegate; getViewContract goes through it.
     */
    public ModifyContract.ModifyView getViewRef() {
        return this;
    }

}
