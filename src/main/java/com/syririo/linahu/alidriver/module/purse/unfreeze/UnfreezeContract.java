/*
 * Defines the presenter and view roles of the unfreeze application screen. The presenter loads any
 * earlier application, submits a new one, or uploads evidence images first. The view shows
 * loading, shows loaded info, reacts to success and collects the subscriptions the presenter
 * starts.
 */
package com.syririo.linahu.alidriver.module.purse.unfreeze;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.UnfreezeApplyInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public interface UnfreezeContract 
{
    interface Presenter extends BasePresenter<View2>
    {
        void submitApply(JsonObject params);

        /**
         * Uploads the parts first, then submits params with the returned image URLs added.
         */
        void uploadEvidenceAndSubmit(List<MultipartBody.Part> parts,JsonObject params);

        void loadApplyInfo();
    }

    interface View2 extends BaseView
    {
        void onSubmitSuccess();

        /**
         * Lets the view own and later clear the requests the presenter starts.
         */
        void addDisposable(Disposable disposable);

        void showLoading();

        void hideLoading();

        void showApplyInfo(UnfreezeApplyInfo data);
    }
}
