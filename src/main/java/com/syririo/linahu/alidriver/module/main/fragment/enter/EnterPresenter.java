/*
 * Fetches the vehicle types with their counts for the session token and pushes the list to the
 * bound view. The call goes through the result transformer and then the scheduler transformer
 * before subscribing. Its Disposable is handed back to the view for cancelling. bindView must run
 * before loadVehicleCounts, since both callbacks and the final addDisposable read the view field.
 */
package com.syririo.linahu.alidriver.module.main.fragment.enter;

import com.syririo.linahu.alidriver.bean.VehicleWithCount;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.List;

public class EnterPresenter implements EnterContract.Presenter {

    /**
     * Set only by bindView, and null until then.
     */
    EnterContract.View2 view;

    @Override
    public void bindView(EnterContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadVehicleCounts(){
        io.reactivex.disposables.Disposable disposable = ApiClient.getApi()
                .listVehicleTypes(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object o) {
                        // The observer is raw, so the payload arrives as Object and is cast to a
                        // List here before it reaches the view.
                        showVehicleCounts((List) o);
                    }

                    public void showVehicleCounts(List<VehicleWithCount> result) {
                        view.showVehicleCounts(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are read as ApiException to get the message and code, and both
                        // are printed to standard output before the toast decision.
                        ApiException exception = (ApiException) e;
                        System.out.println(exception.getErrorMessage() + "=======" + exception.getCode());
                        // no toast for 401 responses
                        if (exception.getCode() != 401) {
                            ToastUtil.show(exception.getErrorMessage());
                        }
                    }
                });
        // Registered once subscribeWith returns, so the view can dispose the request if it goes
        // away before a response.
        view.addDisposable(disposable);
    }

}
