/*
 * Presenter that turns view requests into API calls and reports results back to the attached view.
 * Each call shows a loading state, then builds an observable from the API client with the session
 * token. It applies the result transformer and the scheduler transformer, subscribes with a
 * BaseResourceObserver, and hands the resulting Disposable to the view. Approve and reject call
 * the same endpoint and differ only in the params the view builds. On success, each of the three
 * edit calls closes the dialog and then calls onDealSuccess.
 */
package com.syririo.linahu.alidriver.module.invite;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.Invite;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.AppHelper2;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InvitePresenterImpl implements InviteContract.InvitePresenter {
    /**
     * Set only by attachView; every request method dereferences it, so attachView must run before
     * any of them.
     */
    InviteContract.InviteView view;
    @Override
    public void attachView(InviteContract.InviteView view) {
        this.view=view;
    }

    @Override
    public void loadInvites(boolean progress,int page, int page_size) {
        JsonObject params=new JsonObject();
        // The request uses the key "pageSize" even though the method parameter is page_size.
        params.addProperty("page",page);
        params.addProperty("pageSize",page_size);
        // A silent load (pull-to-refresh, load-more, reload after an edit) keeps the current
        // content on screen.
        if(progress){
            view.showLoading();
        }

        // subscribeWith returns the observer itself, which is the Disposable passed to the view at
        // the end of the method.
        Disposable disposable=ApiClient.getApi().getInviteList(AppSession.getToken(),params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver (){

                    @Override
                    public void onNext(Object o) {
                        // Assumes the transformed stream emits a ListResponse of Invite; any other
                        // type fails the cast.
                        handleInvites((ListResponse<Invite>)o);
                    }

                    public void handleInvites(ListResponse<Invite> responses){
                            // totalPage is stored before the list is shown, so the view's next
                            // load-more check compares against this response.
                            view.setTotalPage(responses.getTotalPage());
                           List<Invite> list=responses.getList();
                           view.showInvites(list);
                    }

                @Override
                public void onError(Throwable e) {
                    // Stops both pull-to-refresh and load-more spinners, whatever kind of failure
                    // occurred.
                    view.finishRefresh();
                    ApiException apiException=(ApiException)e;
                    // A network error shows the no-network state; every other code, including 401,
                    // shows the error state.
                    if(apiException.getCode()==ExceptionHandler.NETWORK_ERROR){
                        view.showNoNetwork();
                    }else {
                        view.showError();
                    }

                    // A 401 additionally starts authentication, after the error state is already
                    // shown.
                    if(apiException.getCode()==401){
                        AppHelper2.startAuth();
                    }

                    Log.e("getData",apiException.getErrorMessage());
                }
            });
        // Registering the disposable lets the view end this request when it pauses.
        view.addDisposable(disposable);
    }

    @Override
    public void approveInvite(JsonObject params) {
        // The dialog stays up until either onNext or onError closes it.
        view.showLoadingDialog();
        // Same endpoint as rejectInvite; the "state" value in params carries the decision.
        Disposable disposable=ApiClient.getApi().dealDriverOwnerInvite(AppSession.getToken(),params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver (){

                    @Override
                    public void onNext(Object o) {
                       // The returned string is cast but not otherwise used.
                       handleApproveSuccess((String)o);
                    }
                    public void handleApproveSuccess(String result){
                        view.dismissLoadingDialog();
                        view.onDealSuccess();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the dialog is
                        // closed; unlike loadInvites, no status view is changed.
                        super.onError(e);
                        view.dismissLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void rejectInvite(JsonObject params) {
        view.showLoadingDialog();
        // Identical request to approveInvite; only the calling path differs.
        Disposable disposable=ApiClient.getApi().dealDriverOwnerInvite(AppSession.getToken(),params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver (){
                    @Override
                    public void onNext(Object o) {
                        handleRejectSuccess((String)o);
                    }
                    public void handleRejectSuccess(String result){
                        view.dismissLoadingDialog();
                        view.onDealSuccess();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void deleteInvite(JsonObject params) {
        view.showLoadingDialog();
        // Uses a separate delete endpoint; params hold the record id and delete_type.
        Disposable disposable= ApiClient.getApi().deleteInvite(AppSession.getToken(),params).compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteSuccess((String)o);
                    }
                    public void handleDeleteSuccess(String result){
                        view.dismissLoadingDialog();
                        view.onDealSuccess();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.dismissLoadingDialog();
                    }
                });
        view.addDisposable(disposable);
    }
}
