/*
 * Fetches the paged voice learning list and the learned and total command counts for the attached
 * view. Each load method sends the session token, unwraps the reply with ResponseTransformer,
 * moves it onto the shared schedulers and subscribes a BaseResourceObserver whose callbacks drive
 * View2. The returned Disposable goes straight back to the view. attachView must run before either
 * load method, because both use view without a null check.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VoiceLearning;
import com.syririo.linahu.alidriver.bean.VoiceLearningCount;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VoiceLearningListPresenter implements VoiceLearningListContract.Presenter {
    /**
     * Set by attachView; both load methods and all their callbacks dereference it directly.
     */
    VoiceLearningListContract.View2 view;
    @Override
    public void attachView(VoiceLearningListContract.View2 view) {
        this.view=view;
    }

    @Override
    public void loadVoiceLearnings(boolean showProgress, int page, int pageSize, int vehicleTypeId, int learningStatus) {
        // Example: page 2, pageSize 20, vehicleTypeId -1 and learningStatus 0 give
        // {"page":2,"pageSize":20,"learningStatus":0}; a value of -1 means that filter is not sent
        // at all.
        JsonObject params=new JsonObject ();
        params.addProperty("page",page);
        params.addProperty("pageSize",pageSize);
        if (vehicleTypeId!=-1){
            params.addProperty("vehicleTypeId",vehicleTypeId);
        }
        if (learningStatus!=-1)
            params.addProperty("learningStatus",learningStatus);
        // The view passes true for first loads, retries and filter changes, and false for
        // pull-to-refresh and paging, so the list stays visible during those.
        if (showProgress)
            view.showLoading ();
        Disposable disposable= ApiClient.getApi ().getVoiceLearningList (AppSession.getToken (),params)
                .compose(ResponseTransformer.handleResult ())
                .compose (RxSchedulers.getInstance ().schedulerTransformer ())
                .subscribeWith (new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so the payload is cast to
                        // ListResponse<VoiceLearning> before use.
                        handleResponse ((ListResponse<VoiceLearning>) o);
                    }
                    public void handleResponse(ListResponse<VoiceLearning> res){
                        // The total page count is stored before the rows are shown, so the view's
                        // load-more check compares against the latest value.
                        view.setTotalPage (res.getTotalPage ());
                        List<VoiceLearning> learnings=res.getList ();
                        view.showVoiceLearnings (learnings);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Ends the refresh and load-more animations here because
                        // showVoiceLearnings, which normally ends them, is not reached on failure.
                        view.stopRefreshing ();
                        ApiException ex= (ApiException) e;
                        // A network error shows the no-network state instead of the error state.
                        if (ex.getCode ()==ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork ();
                        }else {
                            view.showError ();
                        }

                        // A 401 also starts authentication through AppHelper2, after the error
                        // state is already on screen.
                        if (ex.getCode()==401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",ex.getErrorMessage());
                    }
                });
        view.addDisposable (disposable);
    }

    @Override
    public void loadLearningCount(boolean reqFromRefresh,int vehicleTypeId) {
        // Uses the activity's progress dialog rather than the full-screen loading state used by
        // the list request.
        view.showProgress ();
        Disposable disposable=ApiClient.getApi ().getVoiceLearningCount (AppSession.getToken (),vehicleTypeId)
                .compose(ResponseTransformer.handleResult ())
                .compose (RxSchedulers.getInstance ().schedulerTransformer ())
                .subscribeWith (new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleCount ((VoiceLearningCount) o);
                    }
                    public void handleCount(VoiceLearningCount count){
                        // The dialog is hidden on both the success and the error path.
                        view.hideProgress ();
                        // reqFromRefresh is passed through unchanged, and the view decides from it
                        // whether to open the status filter.
                        view.showLearningStatus (reqFromRefresh,count);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the dialog is dismissed; no list
                        // state changes on this failure.
                        super.onError(e);
                        view.hideProgress ();

                    }
                });
        view.addDisposable (disposable);
    }
}
