/*
 * Fetches the filtered, paged sale car list and the brand list, and pushes the results into the
 * attached view. loadList turns the filter ids into request parameters, sends the request through
 * the response and scheduler transformers, and on success passes the total page count and then the
 * page items to the view. On error it ends the refresh indicators and shows a no-network or error
 * state. loadBrands shows a progress dialog until the brands arrive or the request fails. Each
 * subscription is handed to the view to hold, and attachView must run before either call.
 */
package com.syririo.linahu.alidriver.module.salecarnew.home.list;

import android.util.Log;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.BrandWithSaleCar;
import com.syririo.linahu.alidriver.bean.SaleCarNew;
import com.syririo.linahu.alidriver.bean.response.ListResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SaleCarNewPresenter implements SaleCarNewContract.Presenter {


    /**
     * Null until attachView runs; every method dereferences it.
     */
    SaleCarNewContract.View2 view;

    @Override
    public void attachView(SaleCarNewContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadList(boolean showLoading, int page, int pageSize, int newOrOldType, int vehicleTypeId, int factoryYear, int brandId) {

        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        // A -1 filter is sent as an empty string, and any other id as its decimal text; for
        // example vehicleTypeId 3 becomes "3" and -1 becomes "".
        params.addProperty("type", newOrOldType == -1 ? "" : newOrOldType + "");
        params.addProperty("vehicle_type", vehicleTypeId == -1 ? "" : vehicleTypeId + "");
        params.addProperty("year", factoryYear == -1 ? "" : factoryYear + "");
        params.addProperty("brand", brandId == -1 ? "" : brandId + "");
        // Only the full-screen loading state is optional; load-more and pull-to-refresh calls pass
        // false so the list stays visible.
        if (showLoading) view.showLoading();
        Disposable disposable = ApiClient.getApi().listAllSellVehicles(AppSession.getToken(), params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object o) {
                        // The cast depends on the unwrapped listAllSellVehicles payload being a
                        // ListResponse of SaleCarNew.
                        showSaleCarPage((ListResponse<SaleCarNew>) o);
                    }

                    /**
                     * 显示界面信息
                     */
                    public void showSaleCarPage(ListResponse<SaleCarNew> response) {
                        // The total page count is set before the items are shown, so the view's
                        // next load-more check already sees the new limit.
                        view.setTotalPage(response.getTotalPage());
                        List<SaleCarNew> carList = response.getList();
                        view.showList(carList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh and load-more indicators are stopped first so they do not
                        // keep spinning after a failure.
                        view.finishLoading();
                        ApiException apiException = (ApiException) e;
                        if (apiException.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }

                        // A 401 code also starts the auth flow, in addition to the error state
                        // shown above.
                        if (((ApiException) e).getCode() == 401)
                            AppHelper2.startAuth();
                        Log.e("getData", apiException.getErrorMessage());
                    }

                });
        // The view collects the subscription so it can clear it on pause.
        view.addSubscription(disposable);
    }

    @Override
    public void loadBrands() {
        // The progress dialog stays up until onNext or onError hides it.
        view.showProgress();
        Disposable disposable = ApiClient.getApi().listAllBrandsNew(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {

                    @Override
                    public void onNext(Object o) {
                        showBrandResult((List<BrandWithSaleCar>) o);
                    }

                    /**
                     * 界面信息
                     */
                    public void showBrandResult(List<BrandWithSaleCar> brands) {
                        // The brands go to the view unchanged; the view itself adds the "all"
                        // entry.
                        view.hideProgress();
                        view.showBrands(brands);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error reporting is left to the base observer, and the dialog is hidden
                        // either way.
                        super.onError(e);
                        view.hideProgress();
                    }

                });
        view.addSubscription(disposable);
    }


}
