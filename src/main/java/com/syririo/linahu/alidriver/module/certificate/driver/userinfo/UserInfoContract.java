/*
 * Defines the contract between the driver profile screen and its presenter. The presenter uploads
 * image parts, and the view hides loading and keeps the subscriptions the presenter starts.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.userinfo;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class UserInfoContract {

    interface UserInfoPresenter extends BasePresenter<UserInfoView> {
        void uploadImages(List<MultipartBody.Part> imageParts);
    }

    interface UserInfoView extends BaseView {
        void hideLoading();

        void addDisposable(Disposable disposable);
    }
}
