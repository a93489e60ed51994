/*
 * Declares the profile screen's contract. The presenter uploads a new avatar as multipart parts
 * and reports back to the view only through addDisposable and hideLoading.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.userinfo;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class UserInfoContract {
    interface View extends BaseView{
        void addDisposable(Disposable disposable);
        void hideLoading();
    }

    interface Presenter extends BasePresenter<View>{
        void uploadHeadImage(List<MultipartBody.Part> files);
    }
}
