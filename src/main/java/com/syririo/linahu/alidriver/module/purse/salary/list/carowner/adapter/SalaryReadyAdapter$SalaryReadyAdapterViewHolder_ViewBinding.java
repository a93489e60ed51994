/*
 * Connects the five TextView fields of a SalaryReadyAdapter row holder to the matching views in
 * its row layout, and later clears them. The constructor looks up each view by id and stores it on
 * the holder. unbind nulls those fields and the holder reference, so it works once per binding.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class SalaryReadyAdapter$SalaryReadyAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private SalaryReadyAdapter.SalaryReadyAdapterViewHolder target;

  @UiThread
  public SalaryReadyAdapter$SalaryReadyAdapterViewHolder_ViewBinding(SalaryReadyAdapter.SalaryReadyAdapterViewHolder target, View source) {
    this.target = target;

    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tvSalary, "field 'tvSalary'", TextView.class);
    // If the layout lacks this id or the view is not a TextView, this throws instead of leaving
    // the field null.
    target.tvIsAgree = Utils.findRequiredViewAsType(source, R.id.tvIsAgree, "field 'tvIsAgree'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tvSendDate, "field 'tvSendDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryReadyAdapter.SalaryReadyAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRealName = null;
    target.tvSalary = null;
    target.tvIsAgree = null;
    target.tvDetail = null;
    target.tvSendDate = null;

    this.target = null;
  }
}
