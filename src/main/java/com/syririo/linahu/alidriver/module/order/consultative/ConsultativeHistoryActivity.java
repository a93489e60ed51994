/*
 * Builds the consultation history screen from a presenter and a view delegate. createPresenter
 * returns a ConsultativeHistoryPresenterImpl, and createView wraps this activity and that
 * presenter in a ConsultativeHistoryView.
 */
package com.syririo.linahu.alidriver.module.order.consultative;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class ConsultativeHistoryActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<ConsultativeHistoryContract.HistoryContractView> createView() {
        // The cast holds because createPresenter returns newPresenter, which is typed as the
        // contract presenter.
        return new ConsultativeHistoryView(this, (ConsultativeHistoryContract.ConsultativeHistoryPresenter) getPresenter());
    }

    /**
     * It is protected, so a subclass can return another presenter implementation.
     */
    protected ConsultativeHistoryContract.ConsultativeHistoryPresenter newPresenter() {
        return new ConsultativeHistoryPresenterImpl();
    }
}
