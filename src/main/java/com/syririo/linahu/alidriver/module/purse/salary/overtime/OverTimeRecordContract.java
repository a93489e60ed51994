/*
 * Declares the two sides of the overtime screen: the UI callbacks that a presenter drives, and the
 * single load request that the UI issues.
 */
package com.syririo.linahu.alidriver.module.purse.salary.overtime;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.OverTime;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OverTimeRecordContract {
    interface OverTimeRecordUi extends BaseView {
        void showOverTimes(List<OverTime> overTimes);
        void addSubscription(Disposable subscription);
        void showLoading();

        void showNoNetwork();

        void showError();

        void finishRefresh();
    }

    interface OverTimeRecordPresenter extends BasePresenter<OverTimeRecordUi> {
        /**
         * driverId and date select which records to fetch; showLoading asks for the loading state
         * to be shown before the request goes out.
         */
        void loadOverTimes(boolean showLoading, int driverId, String date);
    }
}
