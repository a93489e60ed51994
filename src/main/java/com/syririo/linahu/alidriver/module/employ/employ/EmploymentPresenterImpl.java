/*
 * Turns the view's requests into authenticated API calls and routes each result back to the
 * attached view. Both methods build a JSON body and pass the session token. They run the call
 * through the result transformer and then the scheduler transformer, and hand the subscription to
 * the view so it is cancelled along with the view's other requests. attachView has to run first,
 * since every method dereferences view.
 */
package com.syririo.linahu.alidriver.module.employ.employ;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Employment;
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

import java.util.List;

import io.reactivex.disposables.Disposable;

public class EmploymentPresenterImpl implements EmploymentContract.EmploymentPresenter {
    /**
     * Set only by attachView, and null until then.
     */
    EmploymentContract.EmploymentView view;
    @Override
    public void attachView(EmploymentContract.EmploymentView view) {
        this.view=view;
    }

    @Override
    public void loadEmployList(boolean initView,int page,int pageSize) {
        // The body carries page and pageSize exactly as the view passes them; the view counts
        // pages from 1.
        JsonObject params=new JsonObject();
        params.addProperty("page",page);
        params.addProperty("pageSize",pageSize);
        if(initView) {
            view.showLoading();
        }
        Disposable disposable= ApiClient.getApi().getEmploymentList(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on handleResult emitting a ListResponse for this call.
                        handleList((ListResponse) o);
                    }

                    public void handleList(ListResponse<Employment> response){
                        // The total page count is stored before the rows are shown, so the view's
                        // load-more check compares against the latest value.
                        view.setTotalPage(response.getTotalPage());
                        List<Employment> list=response.getList();
                        view.showList(list);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Stops any refresh or load-more spinner before the status page changes.
                        view.finishRefresh();
                        ApiException exception=(ApiException)e;
                        // A network error shows the no-network page, every other code an error page.
                        if(exception.getCode()==ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        }else{
                            view.showError();
                        }
                        // A 401 code also starts authentication, on top of the status page chosen
                        // above.
                        if(exception.getCode()==401){
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",exception.getErrorMessage());
                    }
                });
        // The subscription goes to the view's container, so clearing that container stops a
        // pending load.
        view.addDisposable(disposable);
    }

    @Override
    public void deleteEmploy(int employId) {
        JsonObject params=new JsonObject();
        params.addProperty("id",employId);
        // A blocking dialog covers the delete; both the success path and onError hide it.
        view.showLoadingDialog();
        Disposable disposable= ApiClient.getApi().deleteEmployment(AppSession.getToken(),params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleDelete((String)o);
                    }

                    public void handleDelete(String result){
                        view.hideLoadingDialog();
                        ToastUtil.show("删除成功");
                        // Reloads from page 1, so the list is fetched again after the delete.
                        view.refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs before the dialog is hidden.
                        super.onError(e);
                        view.hideLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }
}
