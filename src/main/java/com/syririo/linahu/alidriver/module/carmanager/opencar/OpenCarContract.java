/*
 * Declares the two sides of the open-vehicle screen. The view switches between loading, content,
 * error and progress states and shows a VehicleDetail. The presenter loads that detail and sends
 * the open request for a vehicle id. Both interfaces are package-private, so only classes in this
 * package can implement them.
 */
package com.syririo.linahu.alidriver.module.carmanager.opencar;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleDetail;

public class OpenCarContract {
    interface OpenCarViewApi extends BaseView{
        void showProgress();

        void showDetail(VehicleDetail item);

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showLoading();

        void showContent();

        void showNetworkError();

        void showError();

        void dismissProgress();

        void refreshDetail();
    }

    interface OpenCarPresenterApi extends BasePresenter<OpenCarViewApi>{
        void loadDetail(boolean isFirst,int id);

        void openCar(int id);
    }
}
