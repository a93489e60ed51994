/*
 * Declares the two sides of the add-driver screen. The view shows list, loading, error and
 * progress states and can close the page, while the presenter loads the drivers available for an
 * order and submits the chosen one.
 */
package com.syririo.linahu.alidriver.module.order.driver.add;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.DriverWithAdd;

import java.util.List;

public class AddDriverWithOrderContract {

    interface View2 extends BaseView {
        /**
         * The presenter hands each request's subscription to the view, and the view owns
         * cancelling it.
         */
        void addDisposable(Disposable disposable);

        void showDrivers(List<DriverWithAdd> drivers);

        void showLoading();

        void showNetworkError();

        void showRequestError();

        void showProgress();

        void hideProgress();

        void closePage();
    }

    interface Presenter extends BasePresenter<AddDriverWithOrderContract.View2> {
       /**
        * showLoading controls whether the full-screen loading state is shown before the request.
        */
       void loadDrivers(boolean showLoading,long orderId, int vehicleType);
       void submitDriver(JsonObject params);
    }
}
