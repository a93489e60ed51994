/*
 * Pairs the view and presenter interfaces for the paged employment list screen. The presenter
 * fetches pages and deletes entries, then reports back through the view's list, status-page,
 * paging and loading-dialog callbacks.
 */
package com.syririo.linahu.alidriver.module.employ.employ;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Employment;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class EmploymentContract {
    interface EmploymentView extends BaseView{
        void showList(List<Employment> list);
        void addDisposable(Disposable disposable);
        void showNoNetwork();
        void showError();
        void showLoading();
        void setTotalPage(int totalPage);
        void showLoadingDialog();
        void hideLoadingDialog();
        void refreshData();
        void finishRefresh();
    }

    interface EmploymentPresenter extends BasePresenter<EmploymentView>{
        /**
         * initView chooses whether the full-page loading state is shown before the request starts.
         */
        void loadEmployList(boolean initView, int page, int pageSize);
        void deleteEmploy(int employId);
    }
}
