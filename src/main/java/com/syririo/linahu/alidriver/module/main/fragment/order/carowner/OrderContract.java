/*
 * Defines the contract between the car-owner order list view and its presenter. The presenter
 * loads pages of orders filtered by a status code and sends order actions as JSON parameters or as
 * an order id. The view shows the list, status pages and dialogs. Its default methods map
 * alternative names onto its abstract calls, so an implementer only has to write the abstract
 * ones.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.carowner;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Order;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OrderContract {
  /**
   * pageNum starts at 1.
   */
  interface OrderPresenter extends BasePresenter<OrderViewer> {
    /**
     * showLoading selects whether the full-screen loading state is shown; OrderView passes its
     * reset flag here.
     */
    void loadOrders(boolean showLoading, int pageNum, int pageSize,int orderStatus);

    void updateDate(JsonObject params);

    void confirmOrder(JsonObject params);

    void cancelOrder(JsonObject params);

    void refundOrder(JsonObject params);

    void updateState(JsonObject params);

    void deleteOrder(long orderId);
  }

  interface OrderViewer extends BaseView {
    void setTotalPage(int totalPage);

    void addDisposable(Disposable disposable);

    void showOrders(List<Order> orders);

    void showLoading();

    void showEmpty();

    void showError();

    void hideLoading();

    void dismissDialog();

    void reloadOrders();

    void stopRefreshing();

    /**
     * The names the order list presenter calls.
     */
    default void finishLoading() {
      stopRefreshing();
    }

    default void showNetworkError() {
      showError();
    }

    void showProgressDialog();

    default void dismissProgressDialog() {
      dismissDialog();
    }

    default void reload() {
      reloadOrders();
    }
  }
}
