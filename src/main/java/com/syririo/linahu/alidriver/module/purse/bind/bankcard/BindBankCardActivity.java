/*
 * Hosts the bank-card binding screen: the base activity asks for a presenter and a view, and this
 * pairs a BindBankCardPresenter with a BindBankCardView built around it.
 */
package com.syririo.linahu.alidriver.module.purse.bind.bankcard;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class BindBankCardActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected ActivityDelegate<BindBankCardContract.View2> createView() {
        // Expects getPresenter to return what createPresenter produced; the cast holds because
        // providePresenter returns the contract's Presenter.
        return new BindBankCardView(this, (BindBankCardContract.Presenter) getPresenter());
    }

    protected BindBankCardContract.Presenter providePresenter() {
        return new BindBankCardPresenter();
    }
}
