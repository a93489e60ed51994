/*
 * Presenter for the voice control screen. It fetches the vehicle detail and posts voice command
 * JSON under the session token, then reports each outcome to the attached view. Both requests
 * share one pipeline of result transforming and scheduler switching. Each subscription is handed
 * to the view so the view can dispose of it. attachView must run before either request, because
 * every callback uses the view field.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.control;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.bean.VehicleDetailWithDistributed;
import com.syririo.linahu.alidriver.network.ApiClient;
import com.syririo.linahu.alidriver.network.BaseResourceObserver;
import com.syririo.linahu.alidriver.network.error.ApiException;
import com.syririo.linahu.alidriver.network.error.ExceptionHandler;
import com.syririo.linahu.alidriver.network.response.ResponseTransformer;
import com.syririo.linahu.alidriver.network.scheduler.RxSchedulers;
import com.syririo.linahu.alidriver.util.AppSession;

import io.reactivex.disposables.Disposable;

public class ControlPresenterImpl implements VoiceControlContract.ControlPresenter {

    /**
     * Set only by attachView and null until then, so loadDetail or sendCommand fails on its first
     * view call if the view was never attached.
     */
    private VoiceControlContract.ControlView view;

    @Override
    public void attachView(VoiceControlContract.ControlView view) {
        this.view = view;
    }

    @Override
    public void loadDetail(boolean showStatus) {
        // Only a load with showStatus true switches to the loading state; with false, the current
        // screen stays up until onNext switches to content.
        if (showStatus) {
            view.showLoading();
        }
        Disposable disposable = ApiClient.getApi().getVehicleDetailWithDistributed(AppSession.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted item is cast straight to the detail bean. showContent runs
                        // before showVehicleDetail so the detail lands on a visible content state.
                        VehicleDetailWithDistributed detail = (VehicleDetailWithDistributed) o;
                        view.showContent();
                        view.showVehicleDetail(detail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cast requires every error reaching here to be an ApiException. Its
                        // code chooses the no-network state over the generic error state.
                        ApiException exception = (ApiException) e;
                        if (exception.getCode() == ExceptionHandler.NETWORK_ERROR) {
                            view.showNoNetwork();
                        } else {
                            view.showError();
                        }
                    }
                });
        // Handing the subscription to the view lets the view cancel the request, which stops these
        // callbacks from touching it afterwards.
        view.addDisposable(disposable);
    }

    @Override
    public void sendCommand(JsonObject json) {
        Disposable disposable = ApiClient.getApi().sendVoiceCommand(AppSession.getToken(), json)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().schedulerTransformer())
                .subscribeWith(new BaseResourceObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The command reply is treated as a plain string and passed unchanged to
                        // the view. A failure only triggers showRequestError and does not touch
                        // the loading or content states.
                        String result = (String) o;
                        view.showCommandResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showRequestError();
                    }
                });
        view.addDisposable(disposable);
    }

}
