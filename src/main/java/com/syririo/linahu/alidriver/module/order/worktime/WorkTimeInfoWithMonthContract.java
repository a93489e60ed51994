/*
 * Declares the two sides of the month work-time screen. The presenter loads work times for an
 * order number. The view shows the loading, content, no-network or error state, receives the list,
 * and keeps each request's Disposable.
 */
package com.syririo.linahu.alidriver.module.order.worktime;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.WorkTimeWithMonth;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class WorkTimeInfoWithMonthContract {
    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);

        void showWorkTimes(List<WorkTimeWithMonth> workTimes);

        void showLoading();

        void showContent();

        void showNoNetwork();

        void showError();
    }

    interface Presenter extends BasePresenter<View2> {
        void loadWorkTimes(String orderNumber);
    }
}
