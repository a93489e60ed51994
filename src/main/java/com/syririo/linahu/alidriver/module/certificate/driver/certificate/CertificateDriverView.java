/*
 * Runs the driver identity certification form. onViewBound reads authState, isSwitch and an
 * optional skillId from the launching intent and uses them to pick which presenter load call fills
 * the form. Presenter callbacks then fill fields and build pickers: showAuthInfo, showIdCardInfo,
 * showSkills and showVehicleTonnages. Three image path lists are shared with their grid adapters,
 * and onActivityResult and EventBus DataEvents add to them or replace them in place. On submit,
 * fields are checked in order and packed into a JsonObject, with URL images joined as comma lists
 * and local ones uploaded first. The disposables and EventBus registration made in onViewBound are
 * released in onDestroy.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.certificate;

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
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.AuthInfo;
import com.syririo.linahu.alidriver.bean.IDCardInfo;
import com.syririo.linahu.alidriver.bean.Skill;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CertificateDriverView extends ActivityDelegate<CertificateContract.View2> implements CertificateContract.View2 {

    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.et_idCardNo)
    EditText etIDCardNo;
    @BindView(R.id.et_skill)
    EditText etSkill;
    @BindView(R.id.et_tonnageModel)
    EditText etTonnageModel;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.gv_idCardImage)
    MyGridView gv_idCardImage;
    @BindView(R.id.gv_operationCertificateImage)
    MyGridView gv_operationCertificateImage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_addressDetail)
    EditText etAddressDetail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rl_toMap)
    RelativeLayout rlToMap;
    @BindView(R.id.ll_refuse_reason)
    LinearLayout llRefuseReason;
    @BindView(R.id.gv_driverCertificateImage)
    MyGridView gv_driverCertificateImage;
    @BindView(R.id.cl_driver_license)
    ConstraintLayout cl_driver_license;

    /**
     * Each adapter is given its matching list below through setImages, so the lists are changed in
     * place and the adapter is then notified rather than reassigned.
     */
    ImageAdapter idCardAdapter;
    ImageAdapter operationCertAdapter;
    ImageAdapter driverLicenseAdapter;


    private SinglePicker<Skill> skillPicker;
    private SinglePicker<VehicleTonnageWithDriver> tonnagePicker;
    /**
     * An entry is either a remote URL, which contains "http", or a local file path from the
     * picker; submit tells them apart only by that substring.
     */
    List<String> idCardImages = new ArrayList<>();
    List<String> operationCertImages = new ArrayList<>();
    List<String> driverLicenseImages = new ArrayList<>();

    CertificateContract.Presenter presenter;
    /**
     * Set from the map result or by fillAddress; while null, submit sends empty strings for every
     * location field.
     */
    JsonObject addressJson;

    /**
     * Zero means nothing chosen yet; submit needs a non-zero skillId and treats tonnageModelId as
     * whatever was last picked or loaded.
     */
    int tonnageModelId;
    int authState;
    /**
     * A skillId of 0 blocks both tonnage loading and submit, and a skillId of 1 is the only value
     * that shows the driver licence section.
     */
    int skillId;
    /**
     * Set once from the intent; together with authState it picks the initial load and the branch
     * that showAuthInfo takes.
     */
    boolean isSwitch;

    /**
     * Created in onViewBound, so addDisposable must not be called before the view is bound.
     */
    CompositeDisposable disposables;

    @Override
    public BaseView getBaseView() {
        return asView();
    }

    public CertificateDriverView(Activity activity, CertificateContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new CompositeDisposable();
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setBackListener(v -> onBackClicked(v))
                .setTitle("驾驶员身份认证");

        JsonObject extras = IntentHelper.newBuilder(getActivity())
                .getExtra(JsonObject.class);
        // authState and isSwitch must be present in the extras; skillId is optional and stays 0
        // when it is missing.
        authState = extras.get("authState").getAsInt();
        isSwitch = extras.get("isSwitch").getAsBoolean();

        if (extras.has("skillId")) {
            skillId = extras.get("skillId").getAsInt();
        }

        etMobile.setText(AppSession.getUser().getMobile());
        bindListeners();

        // The second argument is the maximum image count for each grid: 2 for the ID card and 9
        // for each certificate.
        idCardAdapter = new ImageAdapter(getActivity(), 2);
        operationCertAdapter = new ImageAdapter(getActivity(), 9);
        driverLicenseAdapter = new ImageAdapter(getActivity(), 9);

        gv_idCardImage.setAdapter(idCardAdapter);
        gv_operationCertificateImage.setAdapter(operationCertAdapter);
        gv_driverCertificateImage.setAdapter(driverLicenseAdapter);

        idCardAdapter.setImages(idCardImages);
        operationCertAdapter.setImages(operationCertImages);
        driverLicenseAdapter.setImages(driverLicenseImages);

        // A skill passed in from the intent locks the skill field: its click listener and
        // drawables are removed, so the picker can never change it.
        if (skillId != 0) {
            etSkill.setOnClickListener(null);
            etSkill.setCompoundDrawables(null, null, null, null);
            etSkill.setText(AppHelper2.getDriverTitle(skillId));
            if (skillId == 1) {
                cl_driver_license.setVisibility(View.VISIBLE);
            } else {
                cl_driver_license.setVisibility(View.GONE);
            }
        }

        // Skills load every time, so skillPicker exists once showSkills gets a non-empty list.
        // Before that, or if the list is empty, onSkillClick does nothing.
        presenter.loadSkills();

        // With authState non-zero, isSwitch loads auth info for that skill and otherwise loads the
        // general auth info. With authState 0, isSwitch prefills from existing auth info and
        // otherwise fetches only the ID card info.
        if (authState != 0) {
            if (isSwitch) {
                presenter.loadSkillAuthInfo(skillId);
            } else {
                presenter.loadAuthInfo();
            }
        } else {
            if (isSwitch) {
                presenter.loadAuthInfo();
            } else {
                presenter.loadIdCardInfo();
            }
        }
    }

    private void onBackClicked(View v) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending presenter work so results do not reach a destroyed view;
        // unregistering balances the register call in onViewBound.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    public void bindListeners() {
        gv_idCardImage.setOnItemClickListener((parent, child, pos, id) -> onIdCardImageClick(parent, child, pos, id));
        gv_operationCertificateImage.setOnItemClickListener((parent, child, pos, id) -> onOperationCertImageClick(parent, child, pos, id));
        gv_driverCertificateImage.setOnItemClickListener((parent, child, pos, id) -> onDriverLicenseImageClick(parent, child, pos, id));
        etSkill.setOnClickListener(v -> onSkillClick(v));
        etTonnageModel.setOnClickListener(v -> onTonnageClick(v));
        rlToMap.setOnClickListener(v -> onMapClick(v));
        btnSubmit.setOnClickListener(v -> onSubmitClick(v));
    }

    private void onIdCardImageClick(AdapterView parent, View child, int pos, long id) {
        // The final argument matches request code 1 in onActivityResult, and the type string
        // matches the DataEvent type in onEvent; the other two grids use 2 and 3 with their own
        // type strings.
        AppHelper2.handleImageClick(getActivity(), pos, parent, idCardImages, 2, "driverIdCardType", 1);
    }

    private void onOperationCertImageClick(AdapterView parent, View child, int pos, long id) {
        AppHelper2.handleImageClick(getActivity(), pos, parent, operationCertImages, 9, "driverOperationCertificateType", 2);
    }

    private void onDriverLicenseImageClick(AdapterView parent, View child, int pos, long id) {
        AppHelper2.handleImageClick(getActivity(), pos, parent, driverLicenseImages, 9, "driverLicenseType", 3);
    }

    private void onSkillClick(View v) {
        if (skillPicker == null) {
            return;
        }
        skillPicker.show();
    }

    private void onTonnageClick(View v) {
        // Tonnages depend on the skill, so they are fetched again on every click, and
        // showVehicleTonnages builds and shows a new picker each time.
        if (skillId == 0) {
            ToastUtil.show("请先选择掌握的技能");
            return;
        }

        presenter.loadVehicleTonnages(skillId);
    }

    private void onMapClick(View v) {
        // Request code 99 starts the map; the picked address comes back through onActivityResult.
        IntentHelper
                .newBuilder(getActivity())
                .setTargetActivity(AddressMapActivity.class)
                .startForResult(99);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Validation stops at the first failing field with a toast, in form order: name, ID number,
     * skill, tonnage text, mobile.
     */
    public void submit() {
        String realName = etRealName.getText().toString().trim();
        if (realName.isEmpty()) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        String idCardNo = etIDCardNo.getText().toString().trim();
        if (idCardNo.isEmpty()) {
            ToastUtil.show("请输入身份证号码");
            return;
        } else {
            // Only lengths 15 and 18 are accepted, each checked by its own RegexUtils pattern; a
            // 16-character number fails at once with no regex check.
            if (idCardNo.length() == 15) {
                if (!RegexUtils.isIDCard15(idCardNo)) {
                    ToastUtil.show("请输入正确的身份证号码");
                    return;
                }
            } else if (idCardNo.length() == 18) {
                if (!RegexUtils.isIDCard18(idCardNo)) {
                    ToastUtil.show("请输入正确的身份证号码");
                    return;
                }
            } else {
                ToastUtil.show("请输入正确的身份证号码");
                return;
            }
        }
        if (skillId == 0) {
            ToastUtil.show("请选择您的技能");
            return;
        }
        if (etTonnageModel.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请选择操作吨位/型号");
            return;
        }
        // The chosen skill id is sent as the role id.
        int roleId = skillId;
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        } else {
            if (!RegexUtils.isMobileSimple(mobile)) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }
        }

        JsonObject params = new JsonObject();
        params.addProperty("idcardName", realName);
        params.addProperty("idcardNumber", idCardNo);
        params.addProperty("roleId", roleId);
        params.addProperty("phoneNumber", mobile);
        // The keys prov, city, dist, longitude, latitude and getTitle must exist in addressJson,
        // whether it came from the map result or from fillAddress.
        params.addProperty("province", addressJson == null ? "" : addressJson.get("prov").getAsString());
        params.addProperty("city", addressJson == null ? "" : addressJson.get("city").getAsString());
        params.addProperty("area", addressJson == null ? "" : addressJson.get("dist").getAsString());
        params.addProperty("longitude", addressJson == null ? "" : addressJson.get("longitude").getAsString());
        params.addProperty("latitude", addressJson == null ? "" : addressJson.get("latitude").getAsString());
        params.addProperty("address", addressJson == null ? "" : addressJson.get("getTitle").getAsString());
        params.addProperty("tonnageModel", tonnageModelId);
        params.addProperty("location", etAddressDetail.getText().toString().trim());

        getActivity().showLoadingDialog();

        // Already uploaded images (URLs) go into the params directly; local files are uploaded first
        List<String> idCardImagesList = new ArrayList<>();
        // Example: for entries [url1, local1, url2], idCardPhotos becomes "url1,url2," and the
        // substring below drops the trailing comma, while local1 goes to the upload list.
        String idCardPhotos = "";
        for (String idCardImage : idCardImages) {
            if (idCardImage.contains("http")) {
                idCardPhotos += idCardImage + ",";
            } else {
                idCardImagesList.add(idCardImage);
            }
        }
        // The key is left out entirely when no entry is a URL, so a form with only local images
        // relies on the upload step to supply it.
        if (!idCardPhotos.isEmpty()) {
            params.addProperty("idcardPhoto", idCardPhotos.substring(0, idCardPhotos.length() - 1));
        }

        List<String> operationCertImagesList = new ArrayList<>();
        String operationCert = "";
        for (String operationCertImage : operationCertImages) {
            if (operationCertImage.contains("http")) {
                operationCert += operationCertImage + ",";
            } else {
                operationCertImagesList.add(operationCertImage);
            }
        }
        if (!operationCert.isEmpty()) {
            params.addProperty("operationCert", operationCert.substring(0, operationCert.length() - 1));
        }

        List<String> driverLicenseImagesList = new ArrayList<>();
        String driverLicense = "";
        for (String driverLicenseImage : driverLicenseImages) {
            if (driverLicenseImage.contains("http")) {
                driverLicense += driverLicenseImage + ",";
            } else {
                driverLicenseImagesList.add(driverLicenseImage);
            }
        }
        if (!driverLicense.isEmpty()) {
            params.addProperty("driverLicense", driverLicense.substring(0, driverLicense.length() - 1));
        }

        // Each local path is tagged with the same param key that its URL list uses.
        List<Image> images = new ArrayList<>();
        for (int i = 0; i < idCardImagesList.size(); i++) {
            images.add(new Image("idcardPhoto", idCardImagesList.get(i)));
        }
        for (int i = 0; i < operationCertImagesList.size(); i++) {
            images.add(new Image("operationCert", operationCertImagesList.get(i)));
        }
        // Local driver licence paths are queued only for skill 1, while URL driver licence entries
        // were already added to params above whatever the skill.
        if (skillId == 1) {
            for (int i = 0; i < driverLicenseImagesList.size(); i++) {
                images.add(new Image("driverLicense", driverLicenseImagesList.get(i)));
            }
        }

        // If there are local images, the uploaded files go to the presenter together with params;
        // if there are none, submitCertificate is called directly with true.
        if (images.size() > 0) {
            ImageUploader.upload(getActivity(), images, new ImageUploader.ImageUploadCallback() {
                @Override
                public void onUploaded(List<ImageFile> imageList) {
                    presenter.uploadImages(imageList, params);
                }
            });
        } else {
            presenter.submitCertificate(true, params);
        }

    }

    /**
     * Called for newly picked ID card images; the files go to the presenter as multipart parts,
     * and its reply arrives in showUploadResult.
     */
    public void uploadImages(List<String> paths) {
        ImageUploader.upload(getActivity(), paths, new ImageUploader.UploadCallback() {
            @Override
            public void onFilesReady(List<File> files) {
                List<MultipartBody.Part> fileParts = MultipartFileBuilder.createFileParts(files, null);
                presenter.uploadIdCardImage(fileParts);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 3 match those passed by the three grid click handlers; the picked
        // paths are appended to the matching list and its adapter refreshed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("COVER OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(idCardImages, Matisse.obtainPathResult(data), idCardAdapter);
            // Only ID card picks are uploaded straight away, so showUploadResult can fill the name
            // and ID number from the response.
            uploadImages(Matisse.obtainPathResult(data));
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.e("SW OnActivityResult ", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(operationCertImages, Matisse.obtainPathResult(data), operationCertAdapter);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Log.e("CERTIFICATE Result", String.valueOf(Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(driverLicenseImages, Matisse.obtainPathResult(data), driverLicenseAdapter);
        }
        // Address picked on the map screen
        if (resultCode == 99) {
            String info = data.getExtras().getString("addressInfo");
            addressJson = new JsonParser().parse(info).getAsJsonObject();
            String address = addressJson.get("getTitle").getAsString();
            tvAddress.setText(address);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        JsonArray response = event.getData();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = new Gson().fromJson(response.toString(), type);
        if (event.getType().equals("driverIdCardType")) {
            AppHelper2.replaceListAndNotify(idCardImages, list, idCardAdapter);
        } else if (event.getType().equals("driverOperationCertificateType")) {
            AppHelper2.replaceListAndNotify(operationCertImages, list, operationCertAdapter);
        }
        // This is a separate if, but the three type strings differ, so at most one list is
        // replaced per event.
        if (event.getType().equals("driverLicenseType")) {
            AppHelper2.replaceListAndNotify(driverLicenseImages, list, driverLicenseAdapter);
        }
    }

    @Override
    public void showAuthInfo(AuthInfo info) {
        // With authState 0 and isSwitch, only personal fields, ID images and address are copied,
        // leaving skill, tonnage and certificates to the user; a null info is skipped only in this
        // branch.
        if (authState == 0 && isSwitch) {
            if (info != null) {
                if (!info.getIdcardPhoto().isEmpty()) {
                    String[] idCardImage = info.getIdcardPhoto().split(",");
                    for (int i = 0; i < idCardImage.length; i++) {
                        idCardImages.add(idCardImage[i]);
                    }
                    idCardAdapter.notifyDataSetChanged();
                }
                etRealName.setText(info.getIdcardName());
                etIDCardNo.setText(info.getIdcardNumber());
                etMobile.setText(info.getPhoneNumber());
                tvAddress.setText(info.getAddress());
                etAddressDetail.setText(info.getLocation());
                if (!info.getCity().isEmpty()) {
                    fillAddress(info);
                }
            }
        } else {
            // Auditing state 0 makes the form read-only. States 1 and 2 lock only the skill field,
            // and 2 also shows the refusal remark; any other state leaves the form editable.
            if (info.getAuditingState() != 2 && info.getAuditingState() != 1) {
                if (info.getAuditingState() == 0) {
                    disableEditing();
                    btnSubmit.setVisibility(View.GONE);
                    // These replace the listeners from bindListeners, so tapping an image only
                    // opens a preview and never the picker.
                    gv_idCardImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            AppHelper2.showImagePreviewAt(getActivity(), position, idCardImages, "null", false);
                        }
                    });
                    gv_driverCertificateImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            AppHelper2.showImagePreviewAt(getActivity(), position, driverLicenseImages, "null", false);
                        }
                    });
                    gv_operationCertificateImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            AppHelper2.showImagePreviewAt(getActivity(), position, operationCertImages, "null", false);
                        }
                    });
                }
            } else {
                etSkill.setOnClickListener(null);
                etSkill.setCompoundDrawables(null, null, null, null);
                if (info.getAuditingState() == 2) {
                    llRefuseReason.setVisibility(View.VISIBLE);
                    tvReason.setText(info.getRemark());
                }
            }
            // The split ID photos are appended to whatever idCardImages already holds.
            if (!info.getIdcardPhoto().isEmpty()) {
                String[] idCardImage = info.getIdcardPhoto().split(",");
                for (int i = 0; i < idCardImage.length; i++) {
                    idCardImages.add(idCardImage[i]);
                }
                idCardAdapter.notifyDataSetChanged();
            }
            etRealName.setText(info.getIdcardName());
            etIDCardNo.setText(info.getIdcardNumber());
            etSkill.setText(AppHelper2.getDriverTitle(info.getRoleId()));
            // skillId and tonnageModelId are taken from the record, so a resubmit sends the stored
            // role and tonnage unless the user picks new ones.
            skillId = info.getRoleId();
            etTonnageModel.setText(info.getTonnageModelTonnage());
            tonnageModelId = info.getTonnageModel();
            etMobile.setText(info.getPhoneNumber());
            tvAddress.setText(info.getAddress());
            etAddressDetail.setText(info.getLocation());
            // fillAddress rebuilds addressJson, so a resubmit without opening the map still sends
            // the stored location; an empty city leaves addressJson unchanged.
            if (!info.getCity().isEmpty()) {
                fillAddress(info);
            }
            if (!info.getOperationCert().isEmpty()) {
                String[] operationCertImage = info.getOperationCert().split(",");
                for (int i = 0; i < operationCertImage.length; i++) {
                    operationCertImages.add(operationCertImage[i]);
                }
                // In the read-only state, the adapter's max count is set to exactly the loaded
                // image count.
                if (info.getAuditingState() == 0) {
                    operationCertAdapter.setMaxCount(operationCertImages.size());
                }
                operationCertAdapter.notifyDataSetChanged();
            }
            // Only role 1 shows the driver licence section and loads its images; every other role
            // hides it.
            if (info.getRoleId() == 1) {
                cl_driver_license.setVisibility(View.VISIBLE);
                if (!info.getDriverLicense().isEmpty()) {
                    String[] driverLicense = info.getDriverLicense().split(",");
                    for (int i = 0; i < driverLicense.length; i++) {
                        driverLicenseImages.add(driverLicense[i]);
                    }
                    if (info.getAuditingState() == 0) {
                        driverLicenseAdapter.setMaxCount(driverLicenseImages.size());
                    }
                    driverLicenseAdapter.notifyDataSetChanged();
                }
            } else {
                cl_driver_license.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds addressJson from stored auth info under the same keys as the map result, so submit
     * reads both sources the same way.
     */
    public void fillAddress(AuthInfo info) {
        addressJson = new JsonObject();
        addressJson.addProperty("prov", info.getProvince());
        addressJson.addProperty("city", info.getCity());
        addressJson.addProperty("dist", info.getArea());
        addressJson.addProperty("getTitle", info.getAddress());
        addressJson.addProperty("latitude", info.getLatitude());
        addressJson.addProperty("longitude", info.getLongitude());
    }

    @Override
    public void showSkills(final List<Skill> skills) {
        if (skills.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }
        skillPicker = new SinglePicker<>(getActivity(), skills);
        PickerStyler.applyPickerStyle(skillPicker, getActivity());
        skillPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The tonnage text is cleared because tonnages belong to a skill, and submit's
                // empty-text check forces a new tonnage pick before sending.
                skillId = skills.get(index).getId();
                if (skillId == 1) {
                    cl_driver_license.setVisibility(View.VISIBLE);
                } else {
                    cl_driver_license.setVisibility(View.GONE);
                }
                etSkill.setText(skills.get(index).getSkillName());
                etTonnageModel.setText("");
            }
        });
    }

    @Override
    public void showVehicleTonnages(final List<VehicleTonnage> tonnages) {
        if (tonnages.isEmpty()) {
            ToastUtil.show("没有数据");
            return;
        }
        List<VehicleTonnageWithDriver> vehicleTonnages = new ArrayList<>();
        for (VehicleTonnage tonnage : tonnages) {
            VehicleTonnageWithDriver vehicleTonnageWithDriver = new VehicleTonnageWithDriver(tonnage.getId(), tonnage.getVehicleTonnage(),
                    tonnage.getClassMoney(), tonnage.getDriverSalary());
            vehicleTonnages.add(vehicleTonnageWithDriver);
        }
        tonnagePicker = new SinglePicker<>(getActivity(), vehicleTonnages);
        PickerStyler.applyPickerStyle(tonnagePicker, getActivity());
        tonnagePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                tonnageModelId = tonnages.get(index).getId();
                etTonnageModel.setText(tonnages.get(index).getVehicleTonnage());
            }
        });
        tonnagePicker.show();
    }

    @Override
    public void showUploadResult(UploadIdCardImageResponse response) {
        if (response.getIdcard_info() != null) {
            etRealName.setText(response.getIdcard_info().getIdcard_name());
            etIDCardNo.setText(response.getIdcard_info().getIdcard_number());
        }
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

    @Override
    public void onSubmitSuccess() {
        OkDialog dialog = new OkDialog(getActivity());
        dialog.setMessage("身份认证已提交");
        dialog.setSubMessage("认证中...请您耐心等待");
        dialog.setListener(v -> onDialogConfirm(v));
        dialog.show();
        EventBus.getDefault().post(new MessageEvent("certificateWithDriverSuccess"));
    }

    private void onDialogConfirm(View v) {
        getActivity().finish();
    }

    public void disableEditing() {
        // Text fields can no longer take focus, skill and tonnage lose their click listeners, and
        // llMap is disabled.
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
        etTonnageModel.setOnClickListener(null);
        llMap.setEnabled(false);
        etAddressDetail.setFocusable(false);
        etAddressDetail.setFocusableInTouchMode(false);
    }

    @Override
    public void showIdCardInfo(IDCardInfo info) {
        if (info.getIdcard_name() != null) {
            etRealName.setText(info.getIdcard_name());
            etIDCardNo.setText(info.getIdcard_number());

            if (info.getIdcard_photo() != null) {
                String[] idCardPhotos = info.getIdcard_photo().split(",");
                for (int i = 0; i < idCardPhotos.length; i++) {
                    idCardImages.add(idCardPhotos[i]);
                }
                idCardAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_driver;
    }

    /**
     * Gives the base classes this delegate as the contract view.
     */
    public CertificateContract.View2 asView() {
        return this;
    }
}
