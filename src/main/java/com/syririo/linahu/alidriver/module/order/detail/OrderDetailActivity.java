/*
 * Opens the order detail screen by pairing a presenter with an OrderDetailView. newPresenter takes
 * the presenter from createDataSource, and createDelegate builds the view around the presenter the
 * base activity keeps.
 */
package com.syririo.linahu.alidriver.module.order.detail;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class OrderDetailActivity extends BaseActivity {

    @Override
    protected BasePresenter newPresenter() {
        return createDataSource();
    }

    @Override
    protected ActivityDelegate<OrderDetailContract.OrderDetailContractView> createDelegate() {
        // The cast assumes getPresenter returns the object built by newPresenter, so
        // createDataSource must return an OrderDetailPresenter.
        return new OrderDetailView(this, ((OrderDetailContract.OrderDetailPresenter) getPresenter()));
    }


    /**
     * A subclass can override this to supply another OrderDetailPresenter, and the view then
     * receives that instance.
     */
    protected OrderDetailContract.OrderDetailPresenter createDataSource(){
        return new OrderDetailPresenterImpl();
    }

}
