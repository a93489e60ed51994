/*
 * Declares the two sides of the leave management screen: the presenter fetches pages of
 * LeaveWithCarOwner records and submits audits, and the view contract shows lists, paging totals,
 * loading, error and progress states and collects the request subscriptions.
 */
package com.syririo.linahu.alidriver.module.leave.carowner;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.LeaveWithCarOwner;

import java.util.List;

public class LeaveManagerContract {

    interface Presenter extends BasePresenter<ViewContract> {
        /**
         * reload asks the view to show its full-screen loading state before the request starts.
         */
        void requestList(boolean reload, int page, int pageSize);

        void submitAudit(JsonObject params);
    }

    interface ViewContract extends BaseView{

        void setTotalPage(int totalPage);

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showList(List<LeaveWithCarOwner> list);

        void showLoadingStatus();

        void showNetworkErrorStatus();

        void showErrorStatus();

        void showProgress();
        void hideProgress();

        void refreshList();

        void finishRefresh();
    }
}
