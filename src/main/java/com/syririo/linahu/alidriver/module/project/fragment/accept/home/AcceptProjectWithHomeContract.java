/*
 * Defines the two sides of the paged home accepted-project list. The View receives results, states
 * and subscriptions, and the Presenter fetches one page for each loadData call.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.home;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.AcceptProjectWithHome;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class AcceptProjectWithHomeContract {

    interface View extends BaseView{
        void addDisposable(Disposable disposable);

        void showList(List<AcceptProjectWithHome> list);

        void showLoading();

        void showNoNetwork();

        void showError();

        void setTotalPage(int totalPage);

        void finishRefresh();
    }

    interface Presenter extends BasePresenter<AcceptProjectWithHomeContract.View> {

        /**
         * A loading value of true requests the full-screen loading state. The view numbers pages
         * from 1.
         */
        void loadData(boolean loading,int currentPage, int pageSize);
    }
}
