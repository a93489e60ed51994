/*
 * Connects the five TextView fields of a SalaryHistoryAdapter row holder to the matching views in
 * its row layout, and later clears them. The constructor looks up each view by id and stores it on
 * the holder. unbind nulls those same fields and drops the holder reference, so it works once per
 * binding.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class SalaryHistoryAdapter$SalaryHistoryAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private SalaryHistoryAdapter.SalaryHistoryAdapterViewHolder target;

  @UiThread
  public SalaryHistoryAdapter$SalaryHistoryAdapterViewHolder_ViewBinding(SalaryHistoryAdapter.SalaryHistoryAdapterViewHolder target, View source) {
    this.target = target;

    // If the layout lacks this id or the view is not a TextView, this throws instead of leaving
    // the field null.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tvSalary, "field 'tvSalary'", TextView.class);
    target.tvRealSalary = Utils.findRequiredViewAsType(source, R.id.tvRealSalary, "field 'tvRealSalary'", TextView.class);
    target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tvSendDate, "field 'tvSendDate'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryHistoryAdapter.SalaryHistoryAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRealName = null;
    target.tvSalary = null;
    target.tvRealSalary = null;
    target.tvSendDate = null;
    target.tvDetail = null;

    this.target = null;
  }
}
