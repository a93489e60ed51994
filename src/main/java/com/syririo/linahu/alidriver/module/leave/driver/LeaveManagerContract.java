/*
 * Declares the contract of the driver's leave screen. View2 is what the presenter drives: the list
 * display, the page total, the status pages, a progress dialog and a reload. Presenter fetches
 * pages and deletes a leave. The view takes each subscription back through addDisposable, so the
 * subscriptions can be cleared together.
 */
package com.syririo.linahu.alidriver.module.leave.driver;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.LeaveWithDriver;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class LeaveManagerContract {

    interface View2 extends BaseView {

        void addDisposable(Disposable disposable);


        void showLeaveList(List<LeaveWithDriver> list);


        void setTotalPage(int totalPage);

        void showLoading();

        void showNoNetwork();


        void showError();

        void showLoadingDialog();

        void hideLoadingDialog();

        void refreshData();

        void finishRefresh();
    }

    interface Presenter extends BasePresenter<View2> {
        void requestLeaveList(boolean isFirst, int pageNumber, int pageSize);

        void requestDeleteLeave(JsonObject params);


    }
}
