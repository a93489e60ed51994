/*
 * Contract between the sale-car list screen and its presenter. The view asks for a page through
 * loadSaleCars, and the presenter reports results, page counts, loading and failure states back
 * through View.
 */
package com.syririo.linahu.alidriver.module.salecar;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SaleCar;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MySaleCarsContract {

     interface View extends BaseView {
         void addDisposable(Disposable disposable);
         void showSaleCars(List<SaleCar> data);

         void showLoading();

         void showNoNetwork();

         void showError();

         void finishRefresh();

         /**
          * Receives the total page count from the list response; the view compares it with its
          * current page to decide whether load-more may fire.
          */
         void setTotalPage(int TotalPage);
     }

    interface Presenter extends BasePresenter<MySaleCarsContract.View> {
         void loadSaleCars(boolean loadView,int page, int perPage);
    }
}
