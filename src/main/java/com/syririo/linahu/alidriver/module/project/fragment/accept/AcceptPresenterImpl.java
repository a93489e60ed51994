/*
 * Loads pages of accept projects and deletes single entries through the API, each request carrying
 * the session token, and reports back through the attached view. Both requests unwrap the response
 * with the shared result transformer, switch threads with the shared scheduler, and hand their
 * subscription to the view. A loaded page sets the total page count and then passes the list on;
 * the view decides whether to replace or append. A successful delete shows a toast and asks the
 * view to reload from page one.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.AcceptProject;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AcceptPresenterImpl implements AcceptContract.AcceptPresenter {
    /**
     * Set by attachView, which must run before any load or delete.
     */
    AcceptContract.AcceptView view;

    @Override
    public void attachView(AcceptContract.AcceptView view) {
        this.view = view;
    }

    @Override
    public void loadList(boolean showLoading, int page, int rows) {
        JsonObject object = new JsonObject();
        // The body is {page, pageSize}, e.g. page 2 with rows 20.
        object.addProperty("page", Integer.valueOf(page));
        object.addProperty("pageSize", Integer.valueOf(rows));
        // Without showLoading the current list stays visible, as for pull-to-refresh and
        // load-more.
        if (showLoading) {
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi().getAcceptProjectList(AppSession.getToken(), object).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((ListResponse) o);
                    }

                    public void onSuccess(ListResponse<AcceptProject> response) {
                        // The total is set before showList so the next load-more check sees the
                        // new count.
                        view.setTotalPage(response.getTotalPage());
                        List<AcceptProject> list = response.getList();
                        view.showList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Refresh and load-more indicators stop on every error, before the status
                        // screen is chosen.
                        view.finishRefreshing();
                        ApiException e = (ApiException) t;
                        // A network failure shows the no-network screen and any other code shows
                        // the error screen; a 401 also starts authentication.
                        if (e.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                        if (e.getCode() == 401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData", e.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteProject(int id) {
        JsonObject object = new JsonObject();
        object.addProperty("id", Integer.valueOf(id));
        view.showProgress();
        Disposable disposable = ApiClient.getApi().deleteAcceptProject(AppSession.getToken(), object).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    public void onSuccess(String s) {
                        view.hideProgress();
                        ToastUtil.show("删除成功");
                        // Reloading restarts at page one, so the deleted row drops out of the
                        // list.
                        view.reloadData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer handles the error first, then the dialog is closed.
                        super.onError(t);
                        view.hideProgress();
                    }
                });
        view.addDisposable(disposable);
    }
}
