/*
 * Pairs the voice control presenter with its view. The presenter issues the detail load and the
 * command send; the view receives each result, each status change and the subscriptions to
 * dispose.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.control;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.VehicleDetailWithDistributed;

import io.reactivex.disposables.Disposable;

public class VoiceControlContract {

    interface ControlPresenter extends BasePresenter<ControlView> {
        void sendCommand(JsonObject json);

        void loadDetail(boolean showStatus);
    }

    interface ControlView extends BaseView {

        /**
         * Receives every request subscription so the view can dispose of them along with its own
         * lifecycle.
         */
        void addDisposable(Disposable d);

        void showVehicleDetail(VehicleDetailWithDistributed detail);

        void showCommandResult(String str);

        void showLoading();

        void showContent();

        void showNoNetwork();

        void showError();

        void showRequestError();
    }
}
