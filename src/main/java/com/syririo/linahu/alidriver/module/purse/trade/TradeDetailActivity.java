/*
 * Sets up the trade-detail screen: providePresenter supplies a TradePresenter through the
 * overridable createPresenter. createDelegate then casts the base class's presenter to
 * TradeContract.Presenter and hands it to a TradeDetailView, which runs the UI.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class TradeDetailActivity extends BaseActivity {


    @Override
    protected ActivityDelegate<TradeContract.View2> createDelegate() {
        return new TradeDetailView(this,(TradeContract.Presenter) getBasePresenter());
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    protected TradeContract.Presenter createPresenter(){
        return new TradePresenter();
    }
}
