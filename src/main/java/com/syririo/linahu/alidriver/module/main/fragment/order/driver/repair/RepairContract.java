/*
 * Defines the contract between the repair-list presenter and its screen. The presenter loads pages
 * and deletes records. The view receives the page count, item lists and status changes, and holds
 * Disposables until it is torn down.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Repair;

import java.util.List;

public class RepairContract {
     interface Presenter extends BasePresenter<View2> {
         /**
          * pageNum counts from 1, as RepairView passes it.
          */
         void loadRepairs(boolean showLoading, int pageNum, int pageSize);
        void deleteRepair(JsonObject object);
    }

     interface View2 extends BaseView {
        void setTotalPage(int totalPage);

        void addDisposable(io.reactivex.disposables.Disposable disposable);

        void showRepairs(List<Repair> repairs);

        void showNoNetwork();

        void showError();

        void showLoading();

        void showProgress();

        void hideProgress();

        void finishRefreshAndLoad();

        void reloadData();
    }
}
