/*
 * Declares the two halves of the salesman order screen: View2 holds the callbacks the model uses
 * to deliver order pages, the total page count and loading or failure states, and Model is the
 * presenter that fetches one page of a customer's orders.
 */
package com.syririo.linahu.alidriver.module.salesman.order;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SalesmanOrder;

import java.util.List;

public class SalesmanOrderContract {
   interface View2 extends BaseView{
        void showOrders(List<SalesmanOrder> data);

        void setTotalPage(int totalPage);

        /**
         * Subscriptions go to the view so that its lifecycle can dispose of them.
         */
        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showNoNetwork();

        void showError();

        void showLoading();

        void finishLoading();
    }
 interface Model extends BasePresenter<View2>{
     void requestOrders(boolean showProgress, int page, int pageSize,int customerId);
 }

}
