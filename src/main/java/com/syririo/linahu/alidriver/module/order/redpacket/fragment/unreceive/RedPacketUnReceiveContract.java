/*
 * Defines the contract for the unreceived red-packet screen: the presenter loads pages of packets
 * and submits claims, and the view reports status, keeps request subscriptions and reloads after a
 * claim.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.unreceive;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.RedPacket;

import java.util.List;

import io.reactivex.disposables.Disposable;

public interface RedPacketUnReceiveContract {

    interface Presenter extends BasePresenter<View2> {
        /**
         * loading chooses whether the full-screen loading state is shown first; page starts at 1
         * and rows is the page size.
         */
        void loadRedPacketList(boolean loading, int page, int rows);
        void receiveRedPacket(com.google.gson.JsonArray ids);
    }

    interface View2 extends BaseView {
        void showNoNetwork();
        void showError();
        void showLoading();
        void setTotalPage(int totalPage);
        void addDisposable(Disposable disposable);
        void showRedPackets(List<RedPacket> packets);
        void showConfirmProgress();
        void dismissConfirmProgress();
        void reloadData();
        void finishRefresh();
    }

}
