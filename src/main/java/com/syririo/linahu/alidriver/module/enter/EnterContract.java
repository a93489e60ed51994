/*
 * Contract between the vehicle-count presenter and its view: the presenter loads counts, the view
 * shows them and keeps each request's Disposable so it can cancel it.
 */
package com.syririo.linahu.alidriver.module.enter;

import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleWithCount;

import java.util.List;

public class EnterContract {
    interface EnterPresenterContract extends BasePresenter<EnterViewContract> {
        void loadVehicleCounts();
    }

    interface EnterViewContract extends BaseView {
        void showVehicleCounts(List<VehicleWithCount> counts);
        void addDisposable(Disposable disposable);
    }
}
