/*
 * Defines the two sides of the history screen. The presenter loads pages of history records and
 * deletes single records. The view receives each page and the total page count, switches between
 * its loading, error and no-network states, drives the refresh indicators and the progress dialog,
 * and reloads its list after a deletion succeeds.
 */
package com.syririo.linahu.alidriver.module.carowner.history;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.CarOwnerHistory;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class HistoryCarOwnerContract {
    interface HistoryCarOwnerViewContract extends BaseView {
        void showLoading();

        void showLoadingDialog();

        /**
         * Receives one page; the view uses its own page counter to decide whether the page
         * replaces the list or extends it.
         */
        void showHistory(List<CarOwnerHistory> list);

        void addDisposable(Disposable disposable);

        /**
         * Stores the server's page count, which the view compares with its page counter before it
         * requests more.
         */
        void setTotalPage(int totalPage);

        void showNoNetwork();

        void showError();

        void finishRefresh();

        void dismissLoadingDialog();


        /**
         * Called by the presenter after a successful delete, so the list is fetched again from the
         * first page.
         */
        void reloadList();
    }

    interface HistoryCarOwnerPresenterContract extends BasePresenter<HistoryCarOwnerViewContract> {
        /**
         * params carries the record id, as built by the view's delete confirmation.
         */
        void deleteRecord(JsonObject params);

        /**
         * showLoading picks the full loading layout over the pull indicator; pageNum is 1-based.
         */
        void loadHistory(boolean showLoading, int pageNum, int pageSize);

    }
}
