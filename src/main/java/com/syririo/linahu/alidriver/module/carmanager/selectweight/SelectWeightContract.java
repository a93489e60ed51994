/*
 * Defines how the tonnage screen's presenter and view work together. The presenter loads tonnage
 * options for an id and submits a JSON update. The view switches between loading, content,
 * no-network and error pages, shows a blocking dialog while saving, and holds request disposables.
 */
package com.syririo.linahu.alidriver.module.carmanager.selectweight;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.WorkWeight;

import java.util.List;

public class SelectWeightContract {
    interface View extends BaseView {
        void showWeights(List<WorkWeight> weights);

        void addDisposable(Disposable disposable);


        void finishView();

        //请求网络刷新
        void showLoading();

        void showContent();

        void showNoNetwork();


        void showLoadingDialog();

        void hideLoadingDialog();

        void showError();
    }

    interface Presenter extends BasePresenter<View> {

        void loadWeights(int id);

        void updateWeights(JsonObject params);

    }
}
