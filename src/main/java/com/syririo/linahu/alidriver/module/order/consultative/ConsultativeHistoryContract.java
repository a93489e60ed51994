/*
 * Declares the two sides of the consultation history screen. The view shows state changes and the
 * loaded list and keeps request subscriptions; the presenter loads the history for an order id.
 */
package com.syririo.linahu.alidriver.module.order.consultative;

import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.ConsultativeHistory;

import java.util.List;

public class ConsultativeHistoryContract {
    interface HistoryContractView extends BaseView {

        /**
         * Lets the presenter hand its request over, so the view can cancel it within its own
         * lifecycle.
         */
        void addSubscription(Disposable disposable);

        void showHistory(List<ConsultativeHistory> chs);

        void showLoading();

        void showContent();

        void showNoNetwork();

        void showError();

        /**
         * Ends any pull-to-refresh or load-more animation; the presenter calls it on both success
         * and error.
         */
        void hideRefresh();
    }

    interface ConsultativeHistoryPresenter extends BasePresenter<HistoryContractView> {
        /**
         * The content flag is passed through but ConsultativeHistoryPresenterImpl does not read it.
         */
        void loadHistory(boolean content, long orderId);
    }
}
