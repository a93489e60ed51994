package com.syririo.linahu.alidriver.module.order.makeup;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.ToolsWithMakeUpOrder;
import com.syririo.linahu.alidriver.bean.VehicleInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Contract between the make-up order page and its presenter. The presenter only calls View2, and
 * the view only calls Presenter.
 */
public interface MakeUpOrderContract {
    /**
     * Each load call answers through the matching show method on View2.
     */
    interface Presenter extends BasePresenter<View2> {
        /**
         * 联想车牌号
         * @param mPlateNo
         */
        void loadVehicles(String mPlateNo);
        /**
         * 加载吨位型号列表
         * @param min
         */
        void loadTonnageModels(int min, int max);
        /**
         * 加载最大数量
         */
        void loadMaxCount();
        /**
         * 加载工具列表
         */
        void loadTools(long ownerId);
        /**
         * 加载报价
         * @param userId
         */
       void checkUserSignState(long userId);

        /***
         * 提交订单
         * @param params
         */
       void submitOrder(JsonObject params);
        /***
         * 确认进场
         * @param params
         */
        void confirmRent(JsonObject params);
    }

    /**
     * Callbacks from the presenter back into the page.
     */
    interface View2 extends BaseView {
        /**
         * 显示联想车牌号
         * @param vehicles
         */
        void showVehicles(List<VehicleInfo> vehicles);

        /**
         * Receives the sign state returned by checkUserSignState, which may be null.
         */
        void showSignState(Integer signState);

        void handleSignState(Integer signState);

        /**
         * 显示吨位型号列表
         * @param tonnageModels
         */
        void showTonnageModels(List<String> tonnageModels);
        /**
         * 显示最大数量
         */
        void showMaxCount(int maxCount);
        /**
         * 显示工具列表
         * @param tools
         */
        void showTools(List<ToolsWithMakeUpOrder> tools);

        /**
         * 显示提交后返回的订单号
         * @param orderId
         */
        void showOrderId(long orderId);

        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * The presenter hands over each subscription here so the view can dispose of it, for
         * example when the page closes.
         */
        void addDisposable(Disposable disposable);
    }
}
