/*
 * Defines the two interfaces that connect the driver's order search screen to its presenter. The
 * presenter takes user actions, such as loading a page of orders or acting on one order by id. It
 * answers through View2 callbacks for the list, paging, progress, errors, refresh and device
 * opening. Both interfaces are package-private, so only code in this package can implement them.
 */
package com.syririo.linahu.alidriver.module.order.search.driver;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.OrderWithDriver;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class OrderSearchContract {
    interface View2 extends BaseView {

        void setTotalPage(int totalPage);

        void setDisposable(Disposable disposable);

        void startOpenDevice(String deviceCommand);

        void showOrders(List<OrderWithDriver> list);

        void showLoading();

        void onDeviceEnabled();

        void showNoNetwork();

        void showLoadError();

        void showProgress();

        void hideProgress();

        void showSuccess();

        void stopRefresh();

        void hideDeviceProgress();

        void reload();

        void addDisposable(Disposable disposable);
    }

    interface Presenter extends BasePresenter<View2> {
        /**
         * The last argument is sent as the order number in the search request; the implementation
         * names it content.
         */
        void loadOrders(boolean isShowLoadingView, int page, int pageSize, int orderType, String orderNumber);

        void applySwitch(long orderId);

        void querySwitchStatus(long orderId);

        void enableDevice(long orderId);

        void endOrder(long orderId);

        void completeOrder(long orderId);

        void confirmOrder(long orderId);
    }
}
