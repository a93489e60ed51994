/*
 * Supplies a SalesmanOrderModel as this screen's presenter and builds a SalesmanOrderView delegate
 * that receives the presenter read back through getModel.
 */
package com.syririo.linahu.alidriver.module.salesman.order;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SalesmanOrderActivity extends BaseActivity {
    @Override
    protected BasePresenter newPresenter() {
        return createOrderModel();
    }

    @Override
    protected ActivityDelegate<SalesmanOrderContract.View2> createDelegate() {
        // The cast assumes newPresenter returned a SalesmanOrderContract.Model, which
        // createOrderModel guarantees unless overridden.
        return new SalesmanOrderView(this, (SalesmanOrderContract.Model) getModel());
    }

    /**
     * Factory that newPresenter forwards to, so a subclass can return another Model implementation
     * and the delegate will be built with it.
     */
    protected SalesmanOrderContract.Model createOrderModel() {
        return new SalesmanOrderModel();
    }
}
