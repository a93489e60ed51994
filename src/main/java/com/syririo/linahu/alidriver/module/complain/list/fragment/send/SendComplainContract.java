/*
 * Defines how the sent-complaints list view and its presenter talk to each other. The presenter
 * fetches one page of complaints and reports back through the view's callbacks for the data, the
 * page count, the status states and the end of a refresh. The view collects each request's
 * disposable so it can cancel them later.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.send;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Complain;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SendComplainContract {
    interface View2 extends BaseView {
        void showComplains(List<Complain> complains);

        void addDisposable(Disposable disposable);

        void showNoNetwork();

        void showError();

        void showLoading();

        void setTotalPage(int toatalPage);

        void finishRefreshing();
    }

    interface Presenter extends BasePresenter<View2> {
        /**
         * currentPage is one-based, and the view uses its page number to decide whether to replace
         * or append the results.
         */
        void loadComplains(boolean showLoading, int currentPage, int pageSize);
    }
}
