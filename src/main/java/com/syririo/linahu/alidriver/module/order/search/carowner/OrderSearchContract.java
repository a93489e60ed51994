/*
 * Contract for the order search screen: the presenter pages through orders matching an order
 * number and runs order actions passed as JSON parameters, and the view reports paging, list,
 * status and progress changes back.
 */
package com.syririo.linahu.alidriver.module.order.search.carowner;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Order;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class OrderSearchContract {
    interface Presenter extends BasePresenter<View2> {

        /**
         * The view starts pageNum at 1, always passes pageSize 20 and orderState 0, and sends the
         * trimmed order number the user entered.
         */
        void loadOrders(boolean showLoading, int pageNum, int pageSize, int orderState,String orderNumber);


        void deleteOrder(long orderId);

        void confirmOrder(JsonObject parameter);

        void rejectOrder(JsonObject parameter);

        void cancelOrder( JsonObject parameter);

        void updateOrderState(JsonObject parameter);


        void setOrderDate(JsonObject parameter);

    }

    interface View2 extends BaseView {
        void setTotalPage(int totalPage);
        void addDisposable(Disposable disposable);

        void showOrders(List<Order> orderList);

        void showLoading();

        void showNoNetwork();

        void showError();
        void showProgress();

        void hideProgress();
        void reload();

        void finishRefreshing();

    }
}
