/*
 * Declares the contract between the emergency list screen and its presenter: the presenter takes
 * requests for list pages and deletions and answers only through the view methods, which also
 * accept Disposables so the view controls how long requests live.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency;

import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Emergency;

import java.util.List;

public class OrderDetailContract {

    interface OrderDetailContractView extends BaseView {
        /**
         * 开始删除紧急调度记录
         */
        void onDeleteStart();

        /**
         * 删除紧急调度记录结束
         */
        void onDeleteFinish();

        /**
         * 拿到紧急调度数据
         */
        void showList(List<Emergency> list);

        void addDisposable(Disposable disposable);

        /**
         * Called before showList with the response's total page count, which the view compares
         * with its current page to allow loading more.
         */
        void setTotalPage(int totalPage);

        void stopRefresh();

        void showNoNetwork();

        void showError();

        void showLoading();

        void onDeleteSuccess();

    }

    interface OrderDetailPresenter extends BasePresenter<OrderDetailContractView> {

        /**
         * pageNum counts from 1, as the view's first load sends page 1.
         */
        void loadEmergencyList(boolean showLoading, int pageNum, int pageSize);

        //取消紧急调度
        void deleteEmergency(JsonObject params);

    }
}
