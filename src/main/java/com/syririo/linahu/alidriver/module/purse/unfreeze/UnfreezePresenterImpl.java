/*
 * Drives the unfreeze application requests for an attached View2: loading the earlier application,
 * submitting one, and uploading evidence images before submitting. Every request uses the session
 * token, is unwrapped by ResponseTransformer and switched by RxSchedulers, and its Disposable is
 * handed to the view so the view can cancel it. attachView must be called before any other method,
 * as each one uses the view field directly.
 */
package com.syririo.linahu.alidriver.module.purse.unfreeze;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.UnfreezeApplyInfo;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class UnfreezePresenterImpl implements UnfreezeContract.Presenter
{
    /**
     * Set only by attachView and never cleared here; null until then.
     */
    private UnfreezeContract.View2 view;

     @Override
     public void attachView(UnfreezeContract.View2 view) {
         this.view = view;
     }

    @Override
    public void submitApply(JsonObject params)
    {
        // The matching hideLoading runs in both onNext and onError, so the dialog closes on either
        // outcome.
        view.showLoading();

        Disposable disposable=ApiClient.getApi()
                .submitUnfreezeApply(AppSession.getToken(),
                        params)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(RxSchedulers.getInstance().<String>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<String>()
                {
                    @Override
                    public void onNext(String result)
                    {
                        view.hideLoading();
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });

        // The view keeps the subscription; clearing the view's container stops the callbacks
        // above.
        view.addDisposable(disposable);
    }

    @Override
    public void uploadEvidenceAndSubmit(List<MultipartBody.Part> parts,JsonObject params)
    {
        // No showLoading here, because the caller (UnfreezeView.submit) shows it before calling,
        // and the error branch or the chained submitApply hides it.
        Disposable disposable = ApiClient.getApi().uploadImages(AppSession.getToken(), parts)
                .compose(ResponseTransformer.<List<String>>handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<String>>() {
                    @Override
                    public void onNext(List<String>  urls) {
                        // Append the uploaded URLs to any remote images already set
                        String urlString;

                        if (params.has("evidence_picture"))
                        {
                            urlString = params.get("evidence_picture").getAsString() + "," + AppHelper.listToString(urls);
                        }else{
                            urlString =  AppHelper.listToString(urls);
                        }

                        params.addProperty("evidence_picture", urlString);

                        // Chaining into submitApply reuses its loading and success handling;
                        // params now holds both old and newly uploaded image URLs.
                        submitApply(params);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // On upload failure nothing is submitted, and the dialog shown by the
                        // caller is closed here.
                        view.hideLoading();
                    }
                });

        view.addDisposable(disposable);
    }

    @Override
    public void loadApplyInfo()
    {
        // Called from the view's onViewBound, so the dialog appears as the screen opens.
        view.showLoading();

        Disposable disposable=ApiClient.getApi()
                .getUnfreezeApplyInfo(AppSession.getToken())
                .compose(ResponseTransformer.<UnfreezeApplyInfo>handleResult())
                .compose(RxSchedulers.getInstance().<UnfreezeApplyInfo>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<UnfreezeApplyInfo>()
                {
                    @Override
                    public void onNext(UnfreezeApplyInfo info)
                    {
                        view.hideLoading();
                        view.showApplyInfo(info);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);

                        view.hideLoading();
                    }
                });

        view.addDisposable(disposable);
    }
}
