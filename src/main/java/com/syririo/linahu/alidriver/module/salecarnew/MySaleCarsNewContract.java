/*
 * Declares the presenter and view pair for the user's own sale-car list. The presenter takes paged
 * requests with audit-state, car-type and up-down filter codes, plus delete requests given as a
 * JSON body. The view shows results and status screens, raises and hides a progress dialog, and
 * offers a hook to reload from page 1.
 */
package com.syririo.linahu.alidriver.module.salecarnew;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.SaleCarNew;

import java.util.List;

public class MySaleCarsNewContract {
    interface MySaleCarsNewPresenter extends BasePresenter<MySaleCarsNewViewContract> {
        void requestSaleCars(boolean showLoading, int page, int rows, int auditState, int carType, int upDown);

        void requestDeleteSaleCar(JsonObject params);

    }

    interface MySaleCarsNewViewContract extends BaseView {
        void showSaleCars(List<SaleCarNew> carList);

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showNoNetwork();

        void showError();

        void showLoading();

        void setTotalPage(int totalPage);

        void finishRefresh();

        void showLoadingDialog();

        void hideLoadingDialog();

        void reloadData();
    }
}
