/*
 * Binds the five text views of an overtime row to its holder from the inflated row view and
 * releases them on unbind, in the same ButterKnife Unbinder pattern the other bindings here use.
 */
package com.syririo.linahu.alidriver.module.purse.salary.overtime.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class OverTimeAdapter$OverTimeAdapterViewHolder_ViewBinding implements Unbinder {
  private OverTimeAdapter.OverTimeAdapterViewHolder target;

  @UiThread
  public OverTimeAdapter$OverTimeAdapterViewHolder_ViewBinding(
      OverTimeAdapter.OverTimeAdapterViewHolder target, View source) {
    this.target = target;

    // Every id must exist in the row view as a TextView; otherwise construction throws with the
    // quoted field name in the message.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tvOverTime, "field 'tvOverTime'", TextView.class);
    target.tvOverTimeDuration = Utils.findRequiredViewAsType(source, R.id.tvOverTimeDuration, "field 'tvOverTimeDuration'", TextView.class);
    target.tvOverTimeSalary = Utils.findRequiredViewAsType(source, R.id.tvOverTimeSalary, "field 'tvOverTimeSalary'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTimeAdapter.OverTimeAdapterViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvOrderNo = null;
    target.tvOverTime = null;
    target.tvOverTimeDuration = null;
    target.tvOverTimeSalary = null;
    target.tvAddress = null;
  }
}
