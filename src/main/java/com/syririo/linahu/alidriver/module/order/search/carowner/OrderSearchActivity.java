/*
 * Wires the order search screen: createPresenter returns an OrderSearchWithCarOwnerPresenter, and
 * createView builds an OrderSearchView with the presenter from getPersenter, cast to the search
 * contract's Presenter.
 */
package com.syririo.linahu.alidriver.module.order.search.carowner;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class OrderSearchActivity extends BaseActivity {

    @Override
    protected OrderSearchContract.Presenter createPresenter() {
        return new OrderSearchWithCarOwnerPresenter();
    }

    @Override
    protected ActivityDelegate<OrderSearchContract.View2> createView() {
        return new OrderSearchView(this, (OrderSearchContract.Presenter) getPersenter());
    }
}
