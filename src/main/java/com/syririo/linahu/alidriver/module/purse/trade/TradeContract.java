package com.syririo.linahu.alidriver.module.purse.trade;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.response.TradeResponse;

import io.reactivex.disposables.Disposable;

/**
 * Contract between the trade record list screen and its presenter.
 */
public class TradeContract {
    interface View2 extends BaseView {
        /**
         * Lets the presenter hand its subscriptions to the view so they are dropped when the view
         * pauses.
         */
        void bindDisposable(Disposable disposable);

        void showTrades(TradeResponse trades);

        /**
         * The total page count from a load tells the view how far paging can go.
         */
        void setTotalPage(int totalPage);

        void showNoNetwork();

        void showError();

        void showLoading();

        void finishRefresh();

        /**
         * The submit loading pair is separate from showLoading, so a delete can show progress
         * without replacing the list state.
         */
        void showSubmitLoading();

        void hideSubmitLoading();

        /**
         * Called once deleteTrade has succeeded.
         */
        void onDeleteSuccess();
    }
    interface Presenter extends BasePresenter<View2> {
        /**
         * filterType: 0 all, 1 income, 2 expense; date in "yyyy-MM" form.
         */
        void loadTradeList(boolean showLoading, int page, int pageSize, int filterType, String date);

        /**
         * Deletes the record named by the "id" in params.
         */
        void deleteTrade(JsonObject params);
    }
}
