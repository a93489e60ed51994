/*
 * Declares the contract for the order-detail screen: the view callbacks it must offer, and the
 * presenter call that drives them. The presenter takes an attached view, then loadOrderDetail
 * fetches one order by id and reports through these callbacks.
 */
package com.syririo.linahu.alidriver.module.order.detail;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.OrderDetail;

import io.reactivex.disposables.Disposable;

public class OrderDetailContract {

  interface OrderDetailContractView extends BaseView {

    void bindDisposable(Disposable disposable);

    void showOrderDetail(OrderDetail detail);

    void showLoading();

    void hideLoading();

    void showNoNetwork();

    void showErrorMessage();

    void hideLoadingOnError();
  }

  interface OrderDetailPresenter extends BasePresenter<OrderDetailContractView> {

    void loadOrderDetail(boolean firstLoad, long orderId);
  }
}
