/*
 * Contract between the list presenter and its view: the presenter fetches pages through
 * loadProjects and reports back through the view's status, result, total-page and refresh-finish
 * methods. It hands each subscription to addDisposable so the view controls its lifetime.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.home;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SendProjectWithHome;

import java.util.List;

public class SendProjectWithHomeContract {
    interface ContractView extends BaseView {
        void showLoading();

        void showNoNetwork();

        void showError();

        void showProjects(List<SendProjectWithHome> projects);

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void setTotalPage(int pageTotal);

        void finishRefresh();
    }

    interface ContractPresenter extends BasePresenter<ContractView> {
        /**
         * showStatusView selects whether the full-screen loading status appears; page counts from
         * 1 in the caller.
         */
        void loadProjects(boolean showStatusView, int page, int pageSize);
    }
}
