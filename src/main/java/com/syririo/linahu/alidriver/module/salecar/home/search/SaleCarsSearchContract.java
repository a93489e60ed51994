/*
 * Declares the presenter and view pair for the search screen. The presenter takes one paged
 * keyword request. The view gets the results, the total page count, its status screens, and the Rx
 * subscriptions it must keep.
 */
package com.syririo.linahu.alidriver.module.salecar.home.search;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SaleCar;

import java.util.List;

public class SaleCarsSearchContract {
    interface SaleCarsSearchPresenter extends BasePresenter<SaleCarsSearchView> {
        void requestSaleCars(boolean showLoading, int page, int rows, String keyword);
    }

    interface SaleCarsSearchView extends BaseView {
        void showSaleCars(List<SaleCar> carList);

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showNoNetwork();

        void showError();

        void showLoading();

        void setTotalPage(int totalPage);

        void finishRefresh();

    }
}
