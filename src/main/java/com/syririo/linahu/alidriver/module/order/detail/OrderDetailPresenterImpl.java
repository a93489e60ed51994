/*
 * Loads one order's detail from the network and routes the result to the attached view. The
 * request carries the session token and a JSON body holding the order id. ResponseTransformer
 * unwraps the reply and the schedulers transformer sets its threads. The resulting Disposable is
 * handed to the view.
 */
package com.syririo.linahu.alidriver.module.order.detail;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.OrderDetail;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class OrderDetailPresenterImpl implements OrderDetailContract.OrderDetailPresenter {

  /**
   * Set only by attachView and read by every view call in loadOrderDetail and its callbacks, so
   * attachView has to run before any load.
   */
  OrderDetailContract.OrderDetailContractView view;

  @Override
  public void attachView(OrderDetailContract.OrderDetailContractView view) {
    this.view = view;
  }

  @Override
  public void loadOrderDetail(boolean firstLoad, long orderId) {
    // Only the first load shows the loading state, and later loads skip it. The success and error
    // callbacks still call hideLoading or hideLoadingOnError on every outcome.
    if (firstLoad) {
      view.showLoading();
    }

    JsonObject body = new JsonObject();
    body.addProperty("id", orderId);
    Disposable disposable =
        ApiClient.getApi()
            .getOrderDetail(AppSession.getToken(), body)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().schedulerTransformer())
            .subscribeWith(
                new BaseResourceObserver<OrderDetail>() {
                  @Override
                  public void onNext(OrderDetail orderDetail) {
                    onDetailLoaded(orderDetail);
                  }

                  // This is not an override. onNext delegates here so the success path hides
                  // loading before the detail is shown.
                  public void onDetailLoaded(OrderDetail orderDetail) {
                    view.hideLoading();
                    view.showOrderDetail(orderDetail);
                  }

                  @Override
                  public void onError(Throwable e) {
                    view.hideLoadingOnError();
                    super.onError(e);
                    // The cast assumes every error that reaches this point is an ApiException; any
                    // other Throwable fails here with a ClassCastException. Code 1002 shows the
                    // no-network state, and every other code shows the general error message.
                    if (((ApiException) e).getCode() == ExceptionHandler.NETWORK_ERROR) {
                      view.showNoNetwork();
                    } else {
                      view.showErrorMessage();
                    }
                  }
                });
    // The view receives the subscription and holds it from then on. The presenter keeps no
    // reference to it, so the view is the only place it can be cancelled.
    view.bindDisposable(disposable);
  }
}
