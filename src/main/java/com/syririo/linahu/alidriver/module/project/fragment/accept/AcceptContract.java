/*
 * Declares the roles for the paged accept-project list. The presenter loads pages and deletes
 * entries. The view renders lists, status screens, progress and refresh state.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.AcceptProject;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AcceptContract {
    interface AcceptPresenter extends BasePresenter<AcceptView> {
        /**
         * showLoading true asks for the full loading state; rows is the page size, always 20 from
         * the view.
         */
        void loadList(boolean showLoading, int page, int rows);
        void deleteProject(int id);
    }

    interface AcceptView extends BaseView {
        /**
         * Receives the server's page count, which the view compares with its current page before
         * loading more.
         */
        void setTotalPage(int totalPage);
        void showList(List<AcceptProject> list);
        void addDisposable(Disposable disposable);
        void showNoNetwork();
        void showError();
        void showLoading();
        void showProgress();
        void hideProgress();
        /**
         * Called after a successful delete so the list restarts from its first page.
         */
        void reloadData();
        void finishRefreshing();
    }
}
