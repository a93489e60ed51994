/*
 * Declares both sides of the work-record screen. The presenter fetches one page of records, and it
 * drives the view with records, page totals, status states and subscriptions to dispose.
 */
package com.syririo.linahu.alidriver.module.driver.workrecord;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.WorkRecord;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WorkRecordContract {
    interface WorkRecordPresenter extends BasePresenter<WorkRecordViewContract> {
        /**
         * page starts at 1; showLoading only decides whether the full-screen loading state is shown.
         */
        void loadData(boolean showLoading, int page, int pageSize, int driveId);
    }

    interface WorkRecordViewContract extends BaseView {
        void showRecords(List<WorkRecord> data);

        /**
         * Takes each request's subscription so the view can dispose of it with its own lifecycle.
         */
        void addDisposable(Disposable disposable);

        void showNoNetwork();

        void showError();

        void showLoading();

        void setTotalPage(int totalPage);

        /**
         * Stops the refresh and load-more indicators. It is used on failure, where showRecords is
         * not called.
         */
        void finishRefresh();
    }
}
