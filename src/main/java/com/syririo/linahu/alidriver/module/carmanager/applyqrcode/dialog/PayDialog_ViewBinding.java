/*
 * Connects PayDialog's four view fields to views in the inflated layout and clears them again
 * later. The constructor looks up each id under source and checks the view's class. ButterKnife
 * fails if a required view is absent. unbind nulls the fields and drops the target, so a second
 * unbind throws.
 */
package com.syririo.linahu.alidriver.module.carmanager.applyqrcode.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.rcv_payway = Utils.findRequiredViewAsType(source, R.id.rcv_payway, "field 'rcv_payway'", RecyclerView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // A null target means unbind already ran, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTotalAmount = null;
    target.rcv_payway = null;
    target.tvSure = null;
  }
}
