/*
 * Wires the salary history screen by creating the presenter first and then a view that receives it
 * through getPresenter.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.history;

import android.content.Context;

import com.syririo.linahu.alidriver.base.BaseFragment;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.FragmentDelegate;

public class SalaryHistoryFragment extends BaseFragment {
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected FragmentDelegate<SalaryHistoryContract.SalaryHistoryViewContract> createView(Context context) {
    // The cast requires the presenter returned by createPresenter to implement the contract's
    // presenter interface.
    return new SalaryHistoryView(context, (SalaryHistoryContract.SalaryHistoryPresenter) getPresenter());
  }

  /**
   * Subclasses can override this hook to supply another presenter.
   */
  protected SalaryHistoryContract.SalaryHistoryPresenter newPresenter() {
    return new SalaryHistoryPresenterImpl();
  }
}
