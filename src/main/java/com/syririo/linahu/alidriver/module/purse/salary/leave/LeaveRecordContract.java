/*
 * Declares the contract of the leave record screen: the presenter loads records for an id and a
 * date, and the view displays them, holds the request subscriptions and switches between the
 * loading, no-network, error and refresh-finished states.
 */
package com.syririo.linahu.alidriver.module.purse.salary.leave;

import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.LeaveWithDriver;

import java.util.List;

public class LeaveRecordContract {
    interface Presenter extends BasePresenter<View2>{
        void loadRecords(boolean isRefresh, int id, String date);
    }
    interface View2 extends BaseView{
        void showRecords(List<LeaveWithDriver> data);

        void addDisposable(Disposable disposable);

        void showLoading();

        void showNoNetwork();

        void showError();

        void stopRefreshing();
    }
}
