/*
 * Pairs the view and presenter interfaces of the driver order list: the presenter's methods start
 * requests, and the view's methods are the callbacks it invokes with results, errors and progress
 * changes.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.OrderCount;
import com.syririo.linahu.alidriver.bean.OrderWithDriver;

import java.util.List;

public class TaskWithDriverContract {

    interface OrderView extends BaseView {

        void showOrders(List<OrderWithDriver> orders);

        void showNoNetwork();

        void showLoadError();

        void showLoading();

        void showOrderCount(OrderCount orderCount);

        void showDeviceEnabled();

        void showProgress();

        void hideProgress();

        void hideDeviceProgress();

        /**
         * Receives the Disposable of every request the presenter starts.
         */
        void addDisposable(io.reactivex.disposables.Disposable disposable);

        /**
         * Gets the string returned by querySwitchStatus unchanged.
         */
        void startOpenDevice(String deviceCommand);

        void refreshList();

        void setTotalPage(int totalPage);

        /**
         * Called on failure by loadOrders, applySend, querySwitchStatus and enableDevice, but not
         * by deleteOrder, finishOrder, cancelOrder or loadOrderCount.
         */
        void onRequestError();

    }

    interface OrderPresenter extends BasePresenter<OrderView> {

        /*查询账号工单*/
        void loadOrderCount();

        /**
         * showLoading only controls whether the loading state is shown; page and pageSize go to
         * the server unchanged.
         */
        void loadOrders(boolean showLoading, int page, int pageSize, int orderType);

        void applySend(long orderId);

        void querySwitchStatus(long orderId);

        void enableDevice(long orderId);

        void deleteOrder(long orderId);

        void finishOrder(long orderId);

        void cancelOrder(long orderId);

    }

}
