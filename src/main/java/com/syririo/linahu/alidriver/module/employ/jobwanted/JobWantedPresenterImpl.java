package com.syririo.linahu.alidriver.module.employ.jobwanted;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.JobWanted;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

/**
 * Sends the list and delete requests for the user's job-wanted entries and passes the results to
 * the attached view. Each request carries the session token and a small JSON body. It runs through
 * the shared result and scheduler transformers, and its disposable is handed back to the view.
 * attachView must be called first, because every method uses view without a null check. A
 * successful delete asks the view to reload the list, so the delete path leads back into
 * loadJobWanted through the view.
 */
public class JobWantedPresenterImpl implements JobWantedContract.JobWantedPresenter{

    /**
     * This field holds the only view reference. It is set only by attachView, and nothing here
     * clears it.
     */
    JobWantedContract.JobWantedView view;

    @Override
    public void attachView(JobWantedContract.JobWantedView view) {
        this.view = view;
    }

    @Override
    public void loadJobWanted(boolean loading,int page, int pageSize) {

        // The request body takes the form {"page": page, "pageSize": pageSize}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page",page);
        jsonObject.addProperty("pageSize",pageSize);
        if (loading){
            view.showLoading();
        }
        // handleResult turns the server envelope into onNext values or errors, and the scheduler
        // transformer sets which threads the request runs on and which thread delivers its
        // results.
        Disposable disposable = ApiClient.getApi()
                .listJobWanted(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // This cast is unchecked. It relies on the list endpoint yielding a
                        // ListResponse of JobWanted.
                        ListResponse<JobWanted> listResponse = (ListResponse<JobWanted>) o;
                        onResponse(listResponse);
                    }

                    public void onResponse(ListResponse<JobWanted> listResponse){
                        // The total page count is stored before the list is shown, so the view's
                        // load-more check already sees the count that goes with this page.
                        view.setTotalPage(listResponse.getTotalPage());
                        List<JobWanted> list = listResponse.getList();
                        view.showList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both refresh and load-more indicators are stopped first, so a failed
                        // pull or page load does not leave a spinner running.
                        view.finishRefresh();
                        // The cast requires every error delivered here to be an ApiException. The
                        // code then selects the no-network state or the generic error state.
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNetworkError();
                        }else{
                            view.showError();
                        }
                        // A 401 code gets the error state shown and also starts the authentication
                        // flow.
                        if(exception.getCode() == 401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",exception.getErrorMessage());
                    }
                });


        // Registering the disposable with the view lets the view's clear cancel this request.
        view.addDisposable(disposable);
    }

    @Override
    public void deleteJobWanted(int id) {
        JsonObject jsonObject = new JsonObject();
        // The body is {"id": id}.
        jsonObject.addProperty("id",id);
        // The progress dialog opened here is closed on both the success and the error path.
        view.showProgress();
        Disposable disposable = ApiClient.getApi()
                .deleteJobWanted(AppSession.getToken(), jsonObject)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        // The success payload must be a String. Its content is not read.
                        String responseString = (String) o;
                        onDeleteSuccess(responseString);

                    }

                    public void onDeleteSuccess(String json){
                        view.hideProgress();
                        ToastUtil.show("删除成功");
                        // After a delete, the view reloads from page 1, so the removed entry
                        // disappears from the list.
                        view.reloadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is first left to the base observer, and the dialog is
                        // closed afterwards.
                        super.onError(e);
                        view.hideProgress();
                    }
                });

        view.addDisposable(disposable);
    }
}
