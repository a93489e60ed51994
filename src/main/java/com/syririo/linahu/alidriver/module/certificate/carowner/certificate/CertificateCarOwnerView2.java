/*
 * Drives the car-owner identity verification screen. It loads either an existing verification
 * record or stored ID-card data through the presenter, switches the form between personal and
 * company roles, collects photos and a map address, then validates and submits. Presenter
 * callbacks (showAuthInfo, showIdCardInfo, showUploadResult) fill the form and the two photo path
 * lists. submit sends a JSON params object plus photo uploads back to the presenter. onViewBound
 * must run first, since it creates the disposable container, registers with EventBus and builds
 * the grid adapters.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.certificate;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.AuthInfo;
import com.syririo.linahu.alidriver.bean.IDCardInfo;
import com.syririo.linahu.alidriver.bean.other.Image;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.bean.response.UploadIdCardImageResponse;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.enter.adapter.ImageAdapter;
import com.syririo.linahu.alidriver.module.map.AddressMapActivity;
import com.syririo.linahu.alidriver.network.MultipartFileBuilder;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.util.image.ImageUploader;
import com.syririo.linahu.alidriver.view.MyGridView;
import com.syririo.linahu.alidriver.widget.OkDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class CertificateCarOwnerView2 extends ActivityDelegate implements CertificateCarOwnerContract.View2 {
    /**
     * Collects subscriptions handed over through addDisposable; it is created in onViewBound and
     * disposed in onDestroy, so addDisposable before onViewBound would hit null.
     */
    io.reactivex.disposables.CompositeDisposable disposables;
    @BindView(R.id.llRefuseReason)
    LinearLayout llRefuseReason;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etIdCardNo)
    EditText etIdCardNo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etAddressDetail)
    EditText etAddressDetail;

    @BindView(R.id.llToMap)
    LinearLayout llToMap;

    @BindView(R.id.rg_identity)
    RadioGroup rg_identity;
    @BindView(R.id.rb_personal)
    RadioButton rb_personal;
    @BindView(R.id.rb_company)
    RadioButton rb_company;
    @BindView(R.id.tvIdCardImg)
    TextView tvIdCardImg;
    @BindView(R.id.clBusinessLicence)
    ConstraintLayout clBusinessLicence;
    @BindView(R.id.llCompanyName)
    LinearLayout llCompanyName;
    @BindView(R.id.tvRealNamePre)
    TextView tvRealNamePre;
    @BindView(R.id.tvIdCardPre)
    TextView tvIdCardNoPre;
    @BindView(R.id.tvMobilePre)
    TextView tvMobilePre;
    @BindView(R.id.gv_idCardImage)
    MyGridView gv_idCardImage;
    @BindView(R.id.gv_businessLicenceImage)
    MyGridView gv_businessLicenceImage;

    /**
     * Built in onViewBound and given the two path lists below; adding to a list and then notifying
     * its adapter is how the grids update.
     */
    ImageAdapter idCardAdapter;
    ImageAdapter businessLicenseAdapter;

    /**
     * Each entry is either a local file path or a hosted URL; submit tells them apart by whether
     * the string contains "http".
     */
    List<String> idCardImages = new ArrayList<>();
    List<String> businessLicenseImages = new ArrayList<>();

    CertificateCarOwnerContract.Presenter presenter;

    //车主身份角色：4 个人，5 公司
    int roleId = 4;
    /**
     * Integer extra from the launching intent; any non-zero value makes onViewBound load the
     * existing verification record instead of ID-card info.
     */
    int fromAuth;
    /**
     * Passed to handleImageClick on every grid tap; lockInputs sets it to false.
     */
    boolean editable = true;
    /**
     * Address picked on the map or rebuilt by fillAddress; submit stops while it is null and reads
     * its prov, city, dist, longitude, latitude and getTitle keys.
     */
    JsonObject addressJson;

    @Override
    public BaseView getViewContract() {
        return getView();
    }

    public CertificateCarOwnerView2(Activity activity, CertificateCarOwnerContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }


    @Override
    protected void onViewBound() {
        super.onViewBound();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Paired with the unregister call in onDestroy; without it onEvent would receive no
        // DataEvent posts.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
                .setBackClick(this::onBackClick)
                .setTitle("车主身份认证");


        fromAuth = IntentHelper.newBuilder(getActivity()).getExtra(Integer.class);

        // Prefills the session user's mobile; showAuthInfo later overwrites it with the stored
        // phone number.
        etMobile.setText(AppSession.getUser().getMobile());
        initListeners();


        idCardAdapter = new ImageAdapter(getActivity(),2);
        businessLicenseAdapter = new ImageAdapter(getActivity(),2);
        gv_idCardImage.setAdapter(idCardAdapter);
        gv_businessLicenceImage.setAdapter(businessLicenseAdapter);
        // The adapters get the lists while they are still empty; loaded and picked images are
        // added to these same lists later.
        idCardAdapter.setImages(idCardImages);
        businessLicenseAdapter.setImages(businessLicenseImages);


        //获取车主身份认证信息或身份证信息
        if (fromAuth != 0) {
            presenter.getAuthInfo();
        } else {
            presenter.getIdCardInfo();
        }
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending subscriptions so their callbacks no longer run against a
        // destroyed screen.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }


    //初始化监听事件
    public void initListeners() {

        //个人/公司身份切换
        rg_identity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //重写onCheckedChanged()方法，获取RadioButton的id，并进行判断
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The isChecked guard skips the callback unless the button is really checked.
                // Choosing personal hides the company name and licence section, relabels the
                // fields and sets roleId to 4; company shows them, uses the company-principal
                // labels and sets 5.
                if (checkedId == R.id.rb_personal) {
                    System.out.println("llPersonal点击"+rb_personal.isChecked());
                    if (rb_personal.isChecked()) {
                        clBusinessLicence.setVisibility(View.GONE);
                        llCompanyName.setVisibility(View.GONE);
                        tvIdCardImg.setText("身份证照片");
                        tvRealNamePre.setText("姓名");
                        tvIdCardNoPre.setText("身份证号码");
                        tvMobilePre.setText("手机号码");
                        roleId = 4;
                    }
                } else if (checkedId == R.id.rb_company) {
                    System.out.println("llCompany点击"+rb_company.isChecked());
                    if (rb_company.isChecked()) {
                        clBusinessLicence.setVisibility(View.VISIBLE);
                        llCompanyName.setVisibility(View.VISIBLE);
                        tvIdCardImg.setText("公司负责人身份证照片");
                        tvRealNamePre.setText("公司负责人姓名");
                        tvIdCardNoPre.setText("公司负责人身份证号码");
                        tvMobilePre.setText("公司负责人手机号码");
                        roleId = 5;
                    }
                }
            }
        });

        // These taps pass the current editable flag; showAuthInfo replaces both listeners with
        // preview-only ones for records under review.
        gv_idCardImage.setOnItemClickListener((parent, view, position, id) -> onIdCardItemClick(parent, view, position, id));
        gv_businessLicenceImage.setOnItemClickListener((parent, view, position, id) -> onBusinessItemClick(parent, view, position, id));

        llToMap.setOnClickListener(this::onMapClick);

        btnSubmit.setOnClickListener(this::onSubmitClick);


    }


    private void onIdCardItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag here is the one onEvent checks for ID-card photos, and the 1 equals the
        // requestCode onActivityResult treats as an ID-card pick.
        AppHelper2.handleImageClick(getActivity(), position, parent, idCardImages, 2, "carOwnerIdCardType", 1, editable);
    }


    private void onBusinessItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag matches onEvent's licence branch, and the 2 equals the requestCode
        // onActivityResult treats as a licence pick.
        AppHelper2.handleImageClick(getActivity(), position, parent, businessLicenseImages, 2, "carOwnerBusinessLicenseType", 2, editable);
    }


    private void onMapClick(View view) {
        // The address comes back in onActivityResult, which recognises it by a result code of 99
        // and reads an addressInfo JSON string.
        IntentHelper.newBuilder(getActivity())
                .setTargetActivity(AddressMapActivity.class)
                .startForResult(99);
    }


    private void onSubmitClick(View view) {
        submit();
    }


    /**
     * Validates in a fixed order and stops at the first failure with a toast: photos, name,
     * company name for role 5, ID number, mobile, then address. On success it builds params,
     * splits each photo list into hosted URLs and local paths, shows loading, and either uploads
     * local files through the presenter or submits directly when none remain.
     */
    public void submit() {
        if (idCardImages.size() < 2) {
            ToastUtil.show("请上传身份证正反两面照片");
            return;
        }
        // The company role also needs at least two licence photos; the personal role ignores the
        // licence list.
        if (roleId==5 && businessLicenseImages.size() < 2){
            ToastUtil.show("请上传公司营业执照副本照片");
            return;
        }
        if (roleId==5 && businessLicenseImages.size() < 2){
            ToastUtil.show("请上传公司营业执照副本照片");
            return;
        }
        if (idCardImages.size() < 2) {
            ToastUtil.show("请上传身份证正反两面照片");
            return;
        }
        String realName = etRealName.getText().toString().trim();
        if (realName.isEmpty()) {
            ToastUtil.show("请输入姓名");
            return;
        }
        String companyName = etCompanyName.getText().toString();
        if (roleId==5 && companyName.isEmpty()) {
            ToastUtil.show("请输入公司名称");
            return;
        }
        String idCardNo = etIdCardNo.getText().toString().trim();
        if (idCardNo.isEmpty()) {
            ToastUtil.show("请输入身份证号码");
            return;
        } else {
            // Only lengths 15 and 18 pass, each checked by its matching pattern; a 16-character
            // number, for example, goes straight to the error toast.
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
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.show("请输入手机号码");
            return;
        } else if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }

        if (addressJson == null) {
            ToastUtil.show("请选择居住地址");
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("roleId", roleId);
        params.addProperty("idcardName", realName);
        params.addProperty("idcardNumber", idCardNo);
        params.addProperty("phoneNumber", mobile);
        // Each get must find its key or the getAsString call fails; fillAddress writes exactly
        // these keys.
        params.addProperty("province", addressJson.get("prov").getAsString());
        params.addProperty("city", addressJson.get("city").getAsString());
        params.addProperty("area", addressJson.get("dist").getAsString());
        params.addProperty("longitude", addressJson.get("longitude").getAsString());
        params.addProperty("latitude", addressJson.get("latitude").getAsString());
        params.addProperty("address", addressJson.get("getTitle").getAsString());
        // Sent for every role, so a personal submission carries whatever the hidden company field
        // holds.
        params.addProperty("coName", companyName);
        params.addProperty("location", etAddressDetail.getText().toString().trim());



        List<String> localIdCardImages = new ArrayList<>();
        String hostedIdCardUrls = "";
        // Hosted entries are joined with commas and local ones kept for upload; URLs A and B plus
        // path P give "A,B," (trimmed to "A,B" below) and a local list of [P].
        for (String image : idCardImages) {
            if (image.contains("http")) {
                hostedIdCardUrls += image + ",";
            } else {
                localIdCardImages.add(image);
            }
        }
        // idcardPhoto is set only when at least one hosted URL exists; local photos travel through
        // the upload call instead.
        if (!hostedIdCardUrls.isEmpty()) {
            params.addProperty("idcardPhoto", hostedIdCardUrls.substring(0, hostedIdCardUrls.length() - 1));
        }
        // Loading is shown before either branch and never hidden in this method.
        getActivity().showLoading();
        if (roleId != 5) {
            //身份证上传
            if (localIdCardImages.size() > 0) {
                // Local paths become files, then multipart parts, which go with params to
                // presenter.uploadImages with 0 as its first argument.
                ImageUploader.upload(getActivity(), localIdCardImages, new ImageUploader.UploadCallback() {
                    @Override
                    public void onFilesReady(List<File> files) {

                        List<MultipartBody.Part> fileParts = MultipartFileBuilder.createFileParts(files, null);
                        presenter.uploadImages(0, fileParts, params);
                    }
                });
            } else {
                // No local files are left, so params, already carrying any hosted idcardPhoto, go
                // straight to submitCertificate.
                presenter.submitCertificate(true, params);
            }
        } else {
            //身份证上传+公司营业执照上传



            List<Image> images = new ArrayList<>();


            //加入身份证照片
            for (int i=0;i<localIdCardImages.size();i++){
                // Each local photo is tagged "idcard" or "business" so that one upload can carry
                // both kinds.
                images.add(new Image("idcard",localIdCardImages.get(i)));
            }


            List<String> localLicenseImages = new ArrayList<>();
            String hostedLicenseUrls = "";
            for (String image : businessLicenseImages) {
                if (image.contains("http")) {
                    hostedLicenseUrls += image + ",";
                } else {
                    localLicenseImages.add(image);
                }
            }
            if (!hostedLicenseUrls.isEmpty()) {
                // Built from hosted licence URLs the same way as idcardPhoto, and likewise set
                // only when at least one exists.
                params.addProperty("coLicense", hostedLicenseUrls.substring(0, hostedLicenseUrls.length() - 1));
            }

            //加入公司营业执照照片
            for (int i=0;i<localLicenseImages.size();i++){
                images.add(new Image("business",localLicenseImages.get(i)));
            }


            if (images.size()>0){
                // This upload uses a different callback type that yields ImageFile results, passed
                // with params to presenter.uploadPhotos.
                ImageUploader.upload(getActivity(), images, new ImageUploader.ImageUploadCallback() {

                    @Override
                    public void onUploaded(List<ImageFile> files) {
                        presenter.uploadPhotos(files,params);
                    }

                });
            }else {
                presenter.submitCertificate(true, params);
            }

        }
    }

    @Override
    public void onSubmitSuccess() {
        // The dialog's button closes the screen; the posted MessageEvent lets other EventBus
        // subscribers learn that the submission went through.
        OkDialog dialog = new OkDialog(getActivity());
        dialog.setMessage("身份认证已提交");
        dialog.setSubMessage("认证中...请您耐心等待");
        dialog.setListener(this::onDialogConfirm);
        dialog.show();
        EventBus.getDefault().post(new MessageEvent("certificateWithCarOwnerSuccess"));
    }

    private void onDialogConfirm(View view) {
        getActivity().finish();
    }


    @Override
    public void showAuthInfo(AuthInfo authInfo) {
        // Auditing state 2 shows the stored remark and leaves the form and submit button usable.
        // States 0 and 1 lock the form, hide submit and turn both grids into preview-only viewers.
        // Any other state changes neither.
        if (authInfo.getAuditingState() == 2) {
            llRefuseReason.setVisibility(View.VISIBLE);
            tvReason.setText(authInfo.getRemark());
        } else if (authInfo.getAuditingState() == 0 || authInfo.getAuditingState() == 1) {
            lockInputs();
            btnSubmit.setVisibility(View.GONE);

            gv_idCardImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppHelper2.showImagePreviewAt(getActivity(), position, idCardImages, "null",false);
                }
            });
            gv_businessLicenceImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppHelper2.showImagePreviewAt(getActivity(), position, businessLicenseImages, "null",false);
                }
            });
        }



        // Checking a radio button fires the RadioGroup listener, so labels, section visibility and
        // roleId follow the stored role; any role other than 4 is shown as company.
        if (authInfo.getRoleId() == 4) {
            rb_personal.setChecked(true);
            rb_company.setChecked(false);
        }else {
            rb_personal.setChecked(false);
            rb_company.setChecked(true);
            etCompanyName.setText(authInfo.getCoName());
            // coLicense and idcardPhoto are comma-separated and each piece is appended to the
            // existing list; an empty string yields one empty entry.
            String[] licenseImageArray = authInfo.getCoLicense().split(",");
            for (int i = 0; i < licenseImageArray.length; i++) {
                businessLicenseImages.add(licenseImageArray[i]);

            }
            businessLicenseAdapter.setImages(businessLicenseImages);
        }
         etRealName.setText(authInfo.getIdcardName());
        etIdCardNo.setText(authInfo.getIdcardNumber());
        etMobile.setText(authInfo.getPhoneNumber());
        tvAddress.setText(authInfo.getAddress());
        etAddressDetail.setText(authInfo.getLocation());
        // Rebuilds addressJson from the record so a resubmission passes the address check without
        // revisiting the map.
        fillAddress(authInfo);



        String[] imageArray = authInfo.getIdcardPhoto().split(",");
        for (int i = 0; i < imageArray.length; i++) {
            idCardImages.add(imageArray[i]);
        }
        idCardAdapter.notifyDataSetChanged();

    }


    /**
     * Writes exactly the keys that submit reads, taking getTitle from the stored address.
     */
    public void fillAddress(AuthInfo authInfo) {
        addressJson = new JsonObject();
        addressJson.addProperty("prov", authInfo.getProvince());
        addressJson.addProperty("city", authInfo.getCity());
        addressJson.addProperty("dist", authInfo.getArea());
        addressJson.addProperty("getTitle", authInfo.getAddress());
        addressJson.addProperty("latitude", authInfo.getLatitude());
        addressJson.addProperty("longitude", authInfo.getLongitude());
    }


    /**
     * Uploads newly picked ID-card photos through presenter.uploadIdCard; showUploadResult fills
     * the name and number from an UploadIdCardImageResponse.
     */
    public void uploadImages(List<String> images) {
        ImageUploader.upload(getActivity(), images, new ImageUploader.UploadCallback() {
            @Override
            public void onFilesReady(List<File> files) {
                List<MultipartBody.Part> fileParts = MultipartFileBuilder.createFileParts(files, null);
                presenter.uploadIdCard(fileParts);
            }
        });
    }

    @Override
    public void showUploadResult(UploadIdCardImageResponse data) {
        // Both fields are left untouched when the response carries no idcard_info.
        if (data.getIdcard_info() != null) {
            etRealName.setText(data.getIdcard_info().getIdcard_name());
            etIdCardNo.setText(data.getIdcard_info().getIdcard_number());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择身份证照片返回
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("COVER OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            // Picked paths are appended and the same selection is uploaded for recognition;
            // licence picks further down are only appended.
            AppHelper2.appendListAndNotify(idCardImages, com.zhihu.matisse.Matisse.obtainPathResult(data), idCardAdapter);

            uploadImages(com.zhihu.matisse.Matisse.obtainPathResult(data));


        }
       //选择营业执照照片返回
        else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.e("SW OnActivityResult ", String.valueOf(com.zhihu.matisse.Matisse.obtainPathResult(data)));
            AppHelper2.appendListAndNotify(businessLicenseImages, com.zhihu.matisse.Matisse.obtainPathResult(data), businessLicenseAdapter);

        }

        //地图返回
        if (resultCode == 99) {
            // This check is separate from the picker branches and keys on resultCode 99. The
            // addressInfo extra is parsed into a new addressJson, and its getTitle is shown as the
            // address.
            String addressInfo = data.getExtras().getString("addressInfo");
            addressJson = new JsonParser().parse(addressInfo).getAsJsonObject();
            System.out.println(addressJson.toString());
            String address = addressJson.get("getTitle").getAsString();
            tvAddress.setText(address);
        }

    }




    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        // The event carries a JSON array of path strings, decoded to List<String>. It replaces the
        // list whose tag the click handlers used; events with other tags are ignored.
        com.google.gson.JsonArray dataJson = event.getData();
        Type listType = new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType();
        List<String> paths = new Gson().fromJson(dataJson.toString(), listType);
        if (event.getTag().equals("carOwnerIdCardType")) {
            AppHelper2.replaceListAndNotify(idCardImages, paths, idCardAdapter);
        } else if (event.getTag().equals("carOwnerBusinessLicenseType")) {
            AppHelper2.replaceListAndNotify(businessLicenseImages, paths, businessLicenseAdapter);
        }

    }


    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Lets the presenter register subscriptions so that onDestroy disposes them.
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

    public void lockInputs() {
        // Clearing editable affects later handleImageClick calls; the text fields lose
        // focusability, and the radio buttons and map row are disabled.
        editable = false;
        rb_company.setEnabled(false);
        rb_personal.setEnabled(false);
        etCompanyName.setFocusable(false);
        etCompanyName.setFocusableInTouchMode(false);
        etRealName.setFocusable(false);
        etRealName.setFocusableInTouchMode(false);
        etIdCardNo.setFocusable(false);
        etIdCardNo.setFocusableInTouchMode(false);
        etMobile.setFocusable(false);
        etMobile.setFocusableInTouchMode(false);
        llToMap.setEnabled(false);
    }


    @Override
    public void showIdCardInfo(IDCardInfo idCardInfo) {
        // Fills the form only when a name is present; photos are appended from the comma-separated
        // idcard_photo.
        if (idCardInfo.getIdcard_name() != null) {
            etRealName.setText(idCardInfo.getIdcard_name());
            etIdCardNo.setText(idCardInfo.getIdcard_number());
            String[] imageArray = idCardInfo.getIdcard_photo().split(",");
            for (int i = 0; i < imageArray.length; i++) {
                idCardImages.add(imageArray[i]);
            }
            idCardAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_carowner2;
    }

    /**
     * getViewContract relies on this to expose the object as its own contract view.
     */
    public CertificateCarOwnerContract.View2 getView() {
        return this;
    }

}
