/*
 * Declares the enter screen's contract: a presenter that loads vehicle counts, and a view that
 * shows them and keeps each request's Disposable so it can be cancelled.
 */
package com.syririo.linahu.alidriver.module.main.fragment.enter;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleWithCount;

import java.util.List;

public class EnterContract {

    interface Presenter extends BasePresenter<View2> {
        void loadVehicleCounts();
    }

    interface View2 extends BaseView{
        void showVehicleCounts(List<VehicleWithCount> result);
        void addDisposable(io.reactivex.disposables.Disposable disposable);
    }
}
