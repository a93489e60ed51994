/*
 * Loads pages of sent projects and deletes a project for the view that has been attached. Each
 * request carries the session token and a small JSON body, passes through the response and
 * scheduler transformers, and reports its result through View2 callbacks. Each subscription is
 * given to the view, which tracks it and can dispose it on destroy. attachView must be called
 * before either request method, because both use view without a null check.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.SendProject;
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

import io.reactivex.disposables.Disposable;

public class SendProjectPresenter implements SendProjectContract.Presenter {

    /**
     * Set only by attachView; it stays set after the screen is gone, so late callbacks rely on the
     * view's own disposal.
     */
    SendProjectContract.View2 view;


    @Override
    public void attachView(SendProjectContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadData(boolean isShowLoading,int page , int pageSize ) {
        // For page 2 with pageSize 20 the body is {"page":2,"pageSize":20}.
        JsonObject object = new JsonObject();
        object.addProperty("page", page);
        object.addProperty("pageSize", pageSize);
        if(isShowLoading){
            // Only the first load shows the full-screen loading state; refresh and load-more rely
            // on the refresh layout's own indicators.
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi().getSendProjectList(AppSession.getToken(),object)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The value is treated as a ListResponse of SendProject items; the cast is
                        // unchecked at run time.
                        handleResponse((ListResponse) o);
                    }

                    public void handleResponse(ListResponse<SendProject> response){
                        // The total is stored before the list is shown, so the next load-more
                        // check already uses the new page count.
                        view.setTotalPage(response.getTotalPage());
                        List<SendProject> projectList = response.getList();
                        view.showList(projectList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh and load-more indicators stop on every failure, whatever its
                        // cause.
                        view.finishRefresh();
                        // Errors are expected to arrive as ApiException; any other Throwable would
                        // make this cast throw.
                        ApiException exception = (ApiException) e;
                        // A network error is shown as the no-network state, not the error state.
                        if(exception.getCode() == ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else{
                            view.showError();
                        }

                        // A 401 response shows the error state and also starts the sign-in flow.
                        if (exception.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", exception.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteProject(int id) {
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        view.showProgress();
        Disposable disposable = ApiClient.getApi().deleteSendProject(AppSession.getToken(),object)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // A successful delete response is expected to carry a String.
                        handleDelete((String)o);
                    }

                    public void handleDelete(String s){
                        view.hideProgress();
                        ToastUtil.show("删除成功");
                        // reload fetches page 1 again, so the deleted row disappears and paging
                        // starts over.
                        view.reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Without this the progress dialog opened by deleteProject would stay on
                        // screen after a failed delete.
                        view.hideProgress();
                    }


                });
        view.addDisposable(disposable);
    }
}
