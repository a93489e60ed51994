/*
 * Fills BankAccountHistoryActivity's status view and list fields from the inflated layout by id,
 * and clears them again on unbind.
 */
package com.syririo.linahu.alidriver.module.purse.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class BankAccountHistoryActivity_ViewBinding implements Unbinder {
  private BankAccountHistoryActivity target;

  @UiThread
  public BankAccountHistoryActivity_ViewBinding(BankAccountHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, so layout and field types must match.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.rcvBankAccount = Utils.findRequiredViewAsType(source, R.id.rcvBankAccount, "field 'rcvBankAccount'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BankAccountHistoryActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.rcvBankAccount = null;
  }
}
