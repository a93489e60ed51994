/*
 * Fills the seven widget fields of a dismissal row holder with views found by id in the row's root
 * view, and sets them back to null on unbind. Each lookup is required and typed, so a missing id
 * or a different widget class fails when the binding is built.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DriverFireAdapter$DriverFireAdapterViewHolder_ViewBinding implements Unbinder {
  private DriverFireAdapter.DriverFireAdapterViewHolder target;

  @UiThread
  public DriverFireAdapter$DriverFireAdapterViewHolder_ViewBinding(
      DriverFireAdapter.DriverFireAdapterViewHolder target, View source) {
    // The holder is kept only so that unbind can clear it; it is set to null there.
    this.target = target;

    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvFireTime = Utils.findRequiredViewAsType(source, R.id.tvFireTime, "field 'tvFireTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvContractTerm = Utils.findRequiredViewAsType(source, R.id.tvContractTerm, "field 'tvContractTerm'", TextView.class);
    target.tvRejectMessage = Utils.findRequiredViewAsType(source, R.id.tvRejectMessage, "field 'tvRejectMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverFireAdapter.DriverFireAdapterViewHolder target = this.target;
    // Unbinding works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every field is null, so the holder's bindData must not run again.
    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvFireTime = null;
    target.tvStatus = null;
    target.tvSkill = null;
    target.tvContractTerm = null;
    target.tvRejectMessage = null;
  }
}
