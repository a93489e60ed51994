/*
 * Contract between the sale car list presenter and its view: loading the filtered car list page by
 * page, loading the brand filter tags, and the view callbacks for each result state.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.list;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;
import com.syririo.linahu.alidriver.bean.SaleCarNew;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SaleCarNewContract {

    interface Presenter extends BasePresenter<View2> {
        /**
         * For each of the four filter ids, -1 means no filter; page counts from 1.
         */
        void loadList(boolean showLoading, int page, int pageSize, int newOrOldType, int vehicleTypeId, int factoryYear, int brandId);

        void loadBrands();
    }

    /**
     * Besides the screen states, the view holds the subscriptions and takes the total page count
     * that limits load-more.
     */
    interface View2 extends BaseView {
        void showList(List<SaleCarNew> carList);
        void addSubscription(Disposable disposable);
        void showNoNetwork();
        void showLoading();
        void showError();
        void finishLoading();
        void showBrands(List<BrandWithSaleCar> brands);
        void setTotalPage(int totalPage);
        void showProgress();
        void hideProgress();
    }
}
