/*
 * Defines the contract for the certification screen. The view shows auth info, ID card info and
 * upload results, confirms a submit, controls the loading dialog and collects request disposables.
 * The presenter uploads ID card and license photos and submits the certification form as JSON.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.certificate;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.AuthInfo;
import com.syririo.linahu.alidriver.bean.IDCardInfo;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.bean.response.UploadIdCardImageResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class CertificateCarOwnerContract {
    interface View extends BaseView{
        void showAuthInfo(AuthInfo authInfo);
        void showIdCardInfo(IDCardInfo idCardInfo);
        void showUploadResult(UploadIdCardImageResponse response);
        void onSubmitSuccess();
        /**
         * Every presenter request hands its Disposable here, so the view can cancel it.
         */
        void addDisposable(Disposable disposable);
        void showLoading();
        void hideLoading();
    }

    /**
     * The view contract the screen's delegates implement (the newer form and the deprecated
     * one); the presenter talks to it as View.
     */
    interface View2 extends View {
    }

    interface Presenter extends BasePresenter<View>{
        void uploadPhotos(List<ImageFile> files,JsonObject data);
        void uploadIdCard(List<MultipartBody.Part> paths);
        void submitCertificate(boolean needLoading,JsonObject data);
        void getAuthInfo();
        void getIdCardInfo();
        /**
         * type picks the form field that the returned URLs are merged into: 0 means idcardPhoto,
         * and any other value means coLicense.
         */
        void uploadImages(int type, List<MultipartBody.Part> paths, JsonObject data);
    }
}
