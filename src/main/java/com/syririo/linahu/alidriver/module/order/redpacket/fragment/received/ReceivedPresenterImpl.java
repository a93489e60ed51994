/*
 * Fetches one page of red packets in state 1 and pushes the result to the attached view.
 * attachView must run before loadData, because loadData uses the view at once. The request carries
 * the token and a JSON body with the page, the page size and the state. It passes through the
 * result and scheduler transformers. On success the observer sends the total page count and then
 * the rows to the view. On failure it picks the no-network or error screen and starts auth on code
 * 401. The disposable goes to the view so it can cancel the request when it detaches.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.received;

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

public class ReceivedPresenterImpl implements ReceivedContract.ReceivedPresenter {

  private ReceivedContract.ReceivedView view;

  @Override
  public void attachView(ReceivedContract.ReceivedView view) {
    this.view = view;
  }

  @Override
  public void loadData(boolean isFirst ,int pageIndex, int pageSize) {
    // Only the first load shows the full loading screen. Refresh and load-more keep the list
    // visible.
    if (isFirst) {
      view.showLoadingView();
    }
    JsonObject params = new JsonObject();
    params.addProperty("page", pageIndex);
    params.addProperty("pageSize", pageSize);
    // State 1 is the filter for this list. The adapter keys its checkbox and group visibility on
    // the same field.
    params.addProperty("state",1);
    io.reactivex.disposables.Disposable disposable = ApiClient.getApi().getRedPacketList(AppSession.getToken(),params)
        .compose(ResponseTransformer.handleResult())
        .compose(RxSchedulers.getInstance().schedulerTransformer())
        .subscribeWith(
                new BaseResourceObserver() {
                  @Override
                  public void onNext(Object o) {
                    // The observer is untyped, so each item is cast to ListResponse before it is
                    // handled.
                    handleResponse((ListResponse) o);
                  }

                  public void handleResponse(ListResponse<RedPacket> response) {
                    // The total page count is set before showData, so the view's load-more check
                    // already sees it for the next scroll.
                    view.setTotalPage(response.getTotalPage());
                    List<RedPacket> list = response.getList();
                    view.showData(list);

                  }

                  @Override
                  public void onError(Throwable e) {
                    // Stops any refresh or load-more spinner before the error screen appears.
                    view.finishRefresh();
                    // The error is read as an ApiException to get its code.
                    ApiException exception = (ApiException) e;
                    if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                      view.showNetworkError();
                    } else view.showErrorView();
                    // A 401 shows the error screen and also starts auth.
                    if (exception.getCode() == 401) {
                      AppHelper2.startAuth();
                    }
                    Log.e("getData", exception.getErrorMessage());
                  }

                });
    // The view keeps the disposable in its CompositeDisposable, which is disposed in onDetach.
    view.addDisposable(disposable);
  }
}
