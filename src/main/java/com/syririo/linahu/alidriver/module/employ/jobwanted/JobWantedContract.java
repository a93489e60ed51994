/*
 * Defines how the "my job wanted" screen's presenter and view talk to each other. The presenter
 * loads pages of the user's entries and deletes entries. The view receives the results, page
 * counts, loading and error states, and request disposables.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.JobWanted;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class JobWantedContract {
    interface JobWantedPresenter extends BasePresenter<JobWantedView> {
        /**
         * Loading chooses whether the view first shows its full loading state. The page number and
         * page size go into the request unchanged.
         */
        void loadJobWanted(boolean loading,int page,int pageSize);
        void deleteJobWanted(int id);
    }
    interface JobWantedView extends BaseView {

        /**
         * The presenter hands each request's disposable to the view, which owns it and may cancel
         * it.
         */
        void addDisposable(Disposable disposable);
        void showList(List<JobWanted> list);
        void showNetworkError();
        void showError();
        void showLoading();
        void setTotalPage(int totalPage);
        void showProgress();
        void hideProgress();
        void reloadData();
        void finishRefresh();
    }
}
