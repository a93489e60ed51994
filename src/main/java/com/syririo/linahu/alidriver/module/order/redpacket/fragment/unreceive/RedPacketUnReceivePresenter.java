/*
 * Fetches the unreceived red-packet list page by page and claims the selected packets, pushing
 * results into the attached view. Both requests send the session token, unwrap the response
 * through the result transformer, switch threads through the shared scheduler transformer, and
 * hand the Disposable to the view, which disposes all of them when it detaches. attachView must
 * run before either request, since each step uses the stored view.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.unreceive;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.RedPacket;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class RedPacketUnReceivePresenter implements RedPacketUnReceiveContract.Presenter {

    /**
     * Set only by attachView, and used without a null check in both request methods.
     */
    private RedPacketUnReceiveContract.View2 view;

    @Override
    public void attachView(RedPacketUnReceiveContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadRedPacketList(boolean loading, int page, int rows) {
        // With loading false, as on pull-to-refresh or load-more, the status view keeps its
        // current content.
        if(loading){
            view.showLoading();
        }
        JsonObject json = new JsonObject();
        json.addProperty("page",page);
        json.addProperty("pageSize",rows);
        // The request body carries the page number, the page size and a fixed state value of 0.
        json.addProperty("state",0);
        Disposable disposable = ApiClient.getApi().getRedPacketList(AppSession.getToken(),json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){

                    @Override
                    public void onNext(Object o) {
                        handleRedPacketList((ListResponse<RedPacket>) o);
                    }

                    // Stores the total page count that the view compares with pageNum for
                    // load-more, then passes the list on to be replaced or appended.
                    public void handleRedPacketList(ListResponse<RedPacket> listResponse){
                        view.setTotalPage(listResponse.getTotalPage());
                        List<RedPacket> list = listResponse.getList();
                        view.showRedPackets(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops any refresh or load-more animation before the error state is
                        // chosen.
                        view.finishRefresh();
                        ApiException exception = (ApiException) e;
                        // Code 1002 shows the no-network state and every other code shows the error
                        // state; code 401 also starts the auth flow.
                        if(exception.getCode()==ExceptionHandler.NETWORK_ERROR){
                            view.showNoNetwork();
                        }else {
                            view.showError();
                        }
                        if(exception.getCode()==401) {
                            AppHelper2.startAuth();
                        }
                        Log.e("getData",exception.getErrorMessage());
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void receiveRedPacket(com.google.gson.JsonArray ids) {
        // The progress dialog opens before the request and is closed on both success and error.
        view.showConfirmProgress();
        Disposable disposable = ApiClient.getApi().receiveRedPackets(AppSession.getToken(),ids)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver(){
                    @Override
                    public void onNext(Object o) {
                        handleReceiveSuccess((String) o);
                    }

                    // Closes the dialog and reloads from page 1 without the loading state, so the
                    // list is fetched again after the claim.
                    public void handleReceiveSuccess(String result){
                        view.dismissConfirmProgress();
                        view.reloadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the list request, errors here go to the base observer's own
                        // handling, and the only view change is closing the dialog.
                        super.onError(e);
                        view.dismissConfirmProgress();
                    }
                });
        view.addDisposable(disposable);
    }
}
