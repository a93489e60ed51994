/*
 * Declares the two interfaces linking the driver list view and its presenter. The view asks for
 * one page of drivers by status, and the presenter answers through the ListView callbacks, handing
 * back its subscription for disposal.
 */
package com.syririo.linahu.alidriver.module.driver.list;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.DriverWithManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ListContract {
    interface ListPresenter extends BasePresenter<ListView> {
        /**
         * In the view's calls, page counts from 1 and status uses the tab codes 0, 1 and 2.
         */
        void fetchDrivers(boolean isShowLoading, int page, int pageSize, int status);

    }

    interface ListView extends BaseView {

        void setTotalPage(int totalPage);

        void addDisposable(Disposable subscriber);

        void showDrivers(List<DriverWithManager> driverWithManager);


        void showLoading();

        void showNoNetwork();

        void showError();

        void stopRefresh();
    }
}
