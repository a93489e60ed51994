package com.syririo.linahu.alidriver.module.order.driver.change;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.DriverWithDistribute;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Ties the switch-driver screen's view callbacks to its presenter's load and switch requests.
 */
public class ChangeDriverWithOrderContract {

    interface View2 extends BaseView{

        public void showDrivers(List<DriverWithDistribute> drivers);

        public void setDisposable(Disposable disposable);

        public void showLoadingView();

        public void showNoNetwork();

        void showErrorView();

        void showProgress();

        void hideProgress();

        void closePage();
    }

    interface Presenter extends BasePresenter<View2>{
        /**
         * vehicleType is the numeric code, not the display name; showLoading false keeps the
         * current content visible.
         */
        void loadDrivers(boolean showLoading, int vehicleType);

        /**
         * params holds the order's "id" and the chosen "driver"; he becomes the order's driver.
         */
        void switchDriver(JsonObject params);

    }
}
