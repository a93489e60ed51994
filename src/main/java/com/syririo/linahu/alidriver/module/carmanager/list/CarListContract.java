/*
 * Pairs the vehicle list presenter with its view: the presenter takes paging and filter arguments,
 * fetches vehicles and reports back through the View callbacks.
 */
package com.syririo.linahu.alidriver.module.carmanager.list;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Vehicle;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CarListContract {
    interface View extends BaseView {

        void showLoading();

        void showError();

        void setTotalPage(int totalPage);

        void addDisposable(Disposable disposable);

        void showVehicles(List<Vehicle> vehicles);

        void showNoNetwork();

        void finishRefresh();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * CarListPresenter drops any filter argument equal to -1 from the request, so -1 means
         * unfiltered.
         */
        void loadVehicles(boolean showLoading, int pageNum, int pageSize, int vehicleTypeId, int vehicleState, int workState, int driver);
    }
}
