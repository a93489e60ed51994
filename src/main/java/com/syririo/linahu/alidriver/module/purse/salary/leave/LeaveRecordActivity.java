/*
 * Hosts the leave record screen by pairing a LeaveRecordPresenter with a LeaveRecordView through
 * the base activity's createPresenter and createView hooks, handing the view the bound presenter
 * cast to the contract type.
 */
package com.syririo.linahu.alidriver.module.purse.salary.leave;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

/**
 * 请假记录
 */
public class LeaveRecordActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<LeaveRecordContract.View2> createView() {
        return new LeaveRecordView(this, (LeaveRecordContract.Presenter) bindPresenter());
    }

    protected LeaveRecordContract.Presenter newPresenter() {
        return new LeaveRecordPresenter();
    }

}
