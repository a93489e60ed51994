/*
 * Declares the contract between the work weight screen and its presenter: the presenter loads
 * weights for a tonnage, and the view shows them along with the loading, no-network and error
 * states.
 */
package com.syririo.linahu.alidriver.module.enter.workweight;

import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.WorkWeight;

import java.util.List;

public class WorkWeightContract {
    /**
     * The tonnage string is sent to the server as the filter for the weights to load.
     */
    interface WorkWeightPresenter extends BasePresenter<WorkWeightView> {
        void loadWorkWeights(String tonnage);
    }

    interface WorkWeightView extends BaseView {
        void addDisposable(Disposable disposable);

        void showWeights(List<WorkWeight> weights);

        void showLoading();

        void hideLoading();

        void showNoNetwork();

        void showError();
    }
}
