/*
 * Binds the salary row holder's four text views from an inflated row view and releases them again,
 * in the ButterKnife Unbinder pattern: the constructor fills the holder's package-visible fields
 * by resource id, and unbind sets them back to null.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class MySalaryAdapter$MySalaryAdapterViewHolder_ViewBinding implements Unbinder {
  private MySalaryAdapter.MySalaryAdapterViewHolder target;

  @UiThread
  public MySalaryAdapter$MySalaryAdapterViewHolder_ViewBinding(
      MySalaryAdapter.MySalaryAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row view lacks the id or the
    // view is not a TextView, so the row layout must contain all four.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvRealSalary = Utils.findRequiredViewAsType(source, R.id.tvRealSalary, "field 'tvRealSalary'", TextView.class);
    target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tvSendDate, "field 'tvSendDate'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySalaryAdapter.MySalaryAdapterViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealName = null;
    target.tvRealSalary = null;
    target.tvSendDate = null;
    target.tvDetail = null;
  }
}
