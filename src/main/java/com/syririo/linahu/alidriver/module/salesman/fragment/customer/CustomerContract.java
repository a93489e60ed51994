/*
 * Declares the two interfaces that connect the customer list screen's view and presenter. The
 * presenter asks for a page of customers, and the view gets loading, error, total-page and list
 * callbacks and keeps the subscriptions.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.customer;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Customer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomerContract {
    interface View2 extends BaseView {
        void addDisposable(Disposable disposable);

        void showLoading();

        void showNoNetwork();

        void showError();

        void showCustomers(List<Customer> customers);

        void setTotalPage(int totalPage);

        void finishRefresh();
    }

    interface Presenter extends BasePresenter<View2> {
        void loadCustomers(boolean isShowLoading, int page, int pagesize,String mobile);
    }
}
