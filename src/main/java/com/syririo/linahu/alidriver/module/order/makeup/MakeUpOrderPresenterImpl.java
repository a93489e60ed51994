/*
 * Runs the network requests for the MakeUpOrder screen and hands each result to the attached
 * MakeUpOrderContract.View2. Every request sends AppSession.getToken() and goes through
 * ResponseTransformer.handleResult() and then the RxSchedulers transformer. Each one is consumed
 * by an anonymous BaseResourceObserver whose onNext forwards to a named helper. The single view
 * field is set by attachView and read by every other method except confirmRent, so attachView must
 * run before any load or submit call. loadVehicles skips the loading box; the other loaders and
 * submitOrder show it first and hide it on success or error. All of them except confirmRent
 * register their subscription through view.addDisposable, while confirmRent disposes itself.
 */
package com.syririo.linahu.alidriver.module.order.makeup;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.OrderId;
import com.syririo.linahu.alidriver.bean.ToolsWithMakeUpOrder;
import com.syririo.linahu.alidriver.bean.VehicleInfo;
import com.syririo.linahu.alidriver.bean.response.AllTonnageModelResponse;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MakeUpOrderPresenterImpl implements MakeUpOrderContract.Presenter {
    /**
     * Set only by attachView and never cleared here; it is dereferenced without a null check in
     * the request methods and their callbacks.
     */
    private MakeUpOrderContract.View2 view;

    @Override
    public void attachView(MakeUpOrderContract.View2 view) {
        this.view = view;
    }

    /**
     * Unlike the other loaders, this neither shows nor hides the loading box, and on error only
     * the base observer's handling runs.
     */
    @Override
    public void loadVehicles(String plateNo) {
        // subscribeWith returns the observer it was given, so the Disposable kept here and in the
        // other methods is the BaseResourceObserver itself, handed to the view through
        // addDisposable.
        Disposable disposable = ApiClient.getApi().getVehicleInfoByPlate(AppSession.getToken(),plateNo)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<VehicleInfo>>() {
                    @Override
                    public void onNext(List<VehicleInfo> vehicleInfos) {
                        onVehiclesLoaded(vehicleInfos);
                    }


                    public void onVehiclesLoaded(List<VehicleInfo> vehicleInfos) {
                        view.showVehicles(vehicleInfos);
                    }

                    @Override
                    public void onError(Throwable mErrorResp) {
                        super.onError( mErrorResp);
                    }
                });
        view.addDisposable(disposable);
    }

    /**
     * min and max are forwarded unchanged; the loading box shown first is hidden in
     * onTonnageModelsLoaded before the list is shown, or in onError after the base handling.
     */
    @Override
    public void loadTonnageModels(int min ,int max) {
        view.showLoading();
        // The vehicle type is fixed at 1; min and max come from the caller.
        Disposable disposable=  ApiClient.getApi().getAllTonnageModel(AppSession.getToken(),1,min,max)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<AllTonnageModelResponse>(){
                    @Override
                    public void onNext(AllTonnageModelResponse allTonnageModelResponse) {
                        onTonnageModelsLoaded(allTonnageModelResponse);
                    }

                    public void onTonnageModelsLoaded(AllTonnageModelResponse allTonnageModelResponse) {
                        view.hideLoading();
                        // Only the tonnage_model list of the response reaches the view; any other
                        // response fields are ignored.
                        List<String> tonnageModels = allTonnageModelResponse.getTonnage_model();
                        view.showTonnageModels(tonnageModels);
                    }

                    @Override
                    public void onError(Throwable mErrorResp) {
                        super.onError(mErrorResp);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);
    }

    @Override
    public void loadMaxCount() {
        view.showLoading();
        // Sends the fixed argument 5 with the token; the boxed Integer result is unboxed when
        // passed to showMaxCount(int).
        Disposable disposable = ApiClient.getApi().getMaxCount(AppSession.getToken(), Integer.valueOf(5))
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        onMaxCountLoaded(integer);
                    }

                    public void onMaxCountLoaded(Integer integer) {
                        view.hideLoading();
                        view.showMaxCount(integer);


                    }

                    @Override
                    public void onError(Throwable mErrorResp) {
                        super.onError(mErrorResp);
                        view.hideLoading();
                    }


                });
        view.addDisposable(disposable);

    }

    @Override
    public void loadTools(long ownerId) {
        view.showLoading();
        // The explicit type witness on schedulerTransformer pins the stream type to
        // List<ToolsWithMakeUpOrder>; the other methods leave that to inference.
        Disposable disposable = ApiClient.getApi().getToolsWithMakeUpOrder(AppSession.getToken(), ownerId).
                compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().<List<ToolsWithMakeUpOrder>>schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<List<ToolsWithMakeUpOrder>>() {
                    @Override
                    public void onNext(List<ToolsWithMakeUpOrder> toolsWithMakeUpOrders) {
                        onToolsLoaded(toolsWithMakeUpOrders);

                    }

                    public void onToolsLoaded(List<ToolsWithMakeUpOrder> toolsWithMakeUpOrders) {
                        view.hideLoading();
                        view.showTools(toolsWithMakeUpOrders);
                    }

                    @Override
                    public void onError(Throwable mErrorResp) {
                        super.onError(mErrorResp);
                        view.hideLoading();
                    }
                });
        view.addDisposable(disposable);

    }

    /**
     * Shows loading, fetches the state for userId, and hides loading before handing the state
     * over; handleSignState on the view is not called from this presenter.
     */
    @Override
    public void checkUserSignState(long userId) {
        view.showLoading();

        // The returned sign state goes to showSignState.
        Disposable disposable =  ApiClient.getApi().checkUserSignOrderState(AppSession.getToken(),userId).
                compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        onSignStateLoaded(integer);
                    }

                    public void onSignStateLoaded(Integer signState) {
                        view.hideLoading();

                      view.showSignState(signState);

                    }

                    @Override
                    public void onError(Throwable mErrorResp) {
                        super.onError(mErrorResp);
                        view.hideLoading();
                    }
                });

        view.addDisposable(disposable);

    }

    @Override
    public void submitOrder(JsonObject params) {
        view.showLoading();
        // params is passed unchanged to submitMakeUpOrder, so the caller must build the complete
        // object.
        Disposable disposable = ApiClient.getApi().submitMakeUpOrder(AppSession.getToken(),params).
                compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver<OrderId>() {
                    @Override
                    public void onNext(OrderId orderId) {
                        onOrderSubmitted(orderId);
                    }

                    public void onOrderSubmitted(OrderId orderId) {
                        view.hideLoading();
                        // Only the id returned by getOrginalid() reaches the view; the rest of the
                        // OrderId is dropped.
                        view.showOrderId(orderId.getOrginalid());
                    }

                    @Override
                    public void onError(Throwable mErrorResp) {
                        super.onError(mErrorResp);
                        view.hideLoading();
                    }

                });
        view.addDisposable(disposable);

    }

    /**
     * No loading box and no addDisposable here, so neither the presenter nor the view holds this
     * subscription; the observer disposes itself once a result or an error arrives.
     */
    @Override
    public void confirmRent(JsonObject params) {
      Disposable disposable = ApiClient.getApi().confirmRent(AppSession.getToken(),params).compose(ResponseTransformer.handleResult())
              .compose(RxSchedulers.getInstance().schedulerTransformer())
              .subscribeWith(new BaseResourceObserver<String>() {
                  @Override
                  public void onNext(String s) {
                      onRentConfirmed(s);
                  }

                  public void onRentConfirmed(String  message) {
                      // The String result from the server is shown as a toast exactly as received.
                      ToastUtil.show(message);
                      // 尚未释放时释放订阅
                      if (!isDisposed()) {
                          dispose();
                      }
                  }

                  @Override
                  public void onError(Throwable mErrorResp) {
                      // super.onError is not called here, so the base observer's error handling is
                      // skipped and the failure only goes to the stack trace.
                      mErrorResp.printStackTrace();
                      // 尚未释放时释放订阅
                      if (!isDisposed()) {
                          dispose();
                      }
                  }

              });
    }


}
