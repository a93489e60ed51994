/*
 * Butter Knife binding for the invite dialog. The constructor looks up the two buttons, the weight
 * grid, both date fields and the prompt text in the dialog's content view and assigns them to its
 * fields, and unbind clears them.
 */
package com.syririo.linahu.alidriver.module.driver.info.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class InviteDriverDialog_ViewBinding implements Unbinder {
  private InviteDriverDialog target;

  @UiThread
  public InviteDriverDialog_ViewBinding(InviteDriverDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    // The weight grid must be a RecyclerView and each text id a TextView, or the lookup throws
    // with the quoted field name in its message.
    target.rcv_weight = Utils.findRequiredViewAsType(source, R.id.rcv_weight, "field 'rcv_weight'", RecyclerView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDriverDialog target = this.target;
    // A second unbind call throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
    target.rcv_weight = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvInfo = null;
  }
}
