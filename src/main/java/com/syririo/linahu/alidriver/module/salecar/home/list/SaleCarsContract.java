package com.syririo.linahu.alidriver.module.salecar.home.list;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SaleCar;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 买车市场
 */
public class SaleCarsContract {

    /**
     * Callbacks the presenter drives for the sale-car list, including paging state and status
     * views.
     */
    interface View extends BaseView{

        void showSaleCars(List<SaleCar> cars);

        void addSubscription(Disposable disposable);

        void showNoNetwork();

        void showLoading();

        void showError();

        void setTotalPage(int totalPage);

        void finishRefresh();
    }

    /**
     * showLoading selects whether the loading state is shown; page is 1-based; type uses -1 all, 1
     * new, 0 used.
     */
    interface Presenter extends BasePresenter<View>{

        void loadSaleCars(boolean showLoading,int page,int pageSize,int type);
    }
}
