/*
 * Defines what the list screen's presenter and view exchange: the presenter's loadData fetches one
 * page, and the view receives the list, the total page count, the error and loading states, and
 * the subscription it must keep track of.
 */
package com.syririo.linahu.alidriver.module.breakfaithuser;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.BreakFaithUser;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BreakFaithUserContract {
    interface View2 extends BaseView {

        void showList(List<BreakFaithUser> list);

        void showNoNetwork();

        void showError();

        void showLoading();

        void setTotalPage(int totalPage);

        void addDisposable(Disposable disposable);

        void finishRefresh();
    }

    interface Presenter extends BasePresenter<View2> {

        /**
         * showLoading selects the full-screen loading state; page counts from 1.
         */
        void loadData(boolean showLoading,int page,int pageSize);
    }
}
