/*
 * Pairs the presenter and view interfaces for the invite list screen. The presenter loads pages of
 * invites and sends approve, reject and delete requests, and the view shows list, status and
 * dialog states. The view also keeps each request's Disposable so the screen can end it.
 */
package com.syririo.linahu.alidriver.module.invite;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Invite;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InviteContract {
    interface InvitePresenter extends BasePresenter<InviteView> {
        /**
         * progress picks whether the full-screen loading state is shown; page and page_size are
         * sent as the request's paging values.
         */
        void loadInvites(boolean progress, int page, int page_size);

        void approveInvite(JsonObject params);

        void rejectInvite(JsonObject params);
        void deleteInvite(JsonObject params);
    }

    interface InviteView extends BaseView {
        void addDisposable(Disposable disposable);

        void showInvites(List<Invite> invites);

        void showLoading();

        void showNoNetwork();

        void showError();

        void setTotalPage(int totalPage);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onDealSuccess();

        void finishRefresh();
    }
}
