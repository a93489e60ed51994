package com.syririo.linahu.alidriver.module.certificate.driver.certificate;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.AuthInfo;
import com.syririo.linahu.alidriver.bean.IDCardInfo;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.bean.VehicleTonnage;
import com.syririo.linahu.alidriver.bean.other.ImageFile;
import com.syririo.linahu.alidriver.bean.response.UploadIdCardImageResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Pairs the view and presenter contracts of the driver certificate screen.
 */
public class CertificateContract {
    /**
     * Callbacks the presenter drives; addDisposable hands over every subscription it creates so
     * the view can dispose of them.
     */
    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);

        void showLoading();

        void hideLoading();

        void showSkills(List<Skill> skills);

        void showVehicleTonnages(List<VehicleTonnage> vehicleTonnages);

        void onSubmitSuccess();

        void showUploadResult(UploadIdCardImageResponse response);

        void showAuthInfo(AuthInfo authInfo);

        void showIdCardInfo(IDCardInfo idCardInfo);
    }

    interface Presenter extends BasePresenter<View2> {
        void loadSkills();

        /**
         * Every file in imageFiles carries the form field name it belongs to; the uploaded URLs are
         * written into params under those names before submitting.
         */
        void uploadImages(List<ImageFile> imageFiles, JsonObject params);

        /**
         * showLoading only controls whether a loading indicator is shown; the other upload paths
         * pass false because their indicator is already up.
         */
        void submitCertificate(boolean showLoading, JsonObject certification);

        void loadVehicleTonnages(int skill);

        void uploadIdCardImage(List<MultipartBody.Part> part);

        void loadSkillAuthInfo(int skill);

        void loadAuthInfo();

        void loadIdCardInfo();
    }
}
