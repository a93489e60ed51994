/*
 * Fills the fifteen widget fields of a driver row holder with views found by id in the row's root
 * view, and sets them back to null on unbind. Each lookup is required and typed, so a row layout
 * that lacks one of these ids, or that uses a different widget class, fails as soon as the binding
 * is built. The failure comes before bindData writes any text. The binding keeps the holder only
 * until unbind and then refuses a second call.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DriverAdapter$DriverAdapterViewHolder_ViewBinding implements Unbinder {
  private DriverAdapter.DriverAdapterViewHolder target;

  @UiThread
  public DriverAdapter$DriverAdapterViewHolder_ViewBinding(DriverAdapter.DriverAdapterViewHolder target,
      View source) {
    // The holder is kept only so that unbind can clear the same fields later.
    this.target = target;

    // cl_driver is the container that receives the row click. gp_workstatus is a ConstraintLayout
    // Group, so its visibility applies to the views it references.
    target.cl_driver = Utils.findRequiredViewAsType(source, R.id.cl_driver, "field 'cl_driver'", ConstraintLayout.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvWorkContent = Utils.findRequiredViewAsType(source, R.id.tvWorkContent, "field 'tvWorkContent'", TextView.class);
    target.tvContractTerm = Utils.findRequiredViewAsType(source, R.id.tvContractTerm, "field 'tvContractTerm'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.ivWorkStatus = Utils.findRequiredViewAsType(source, R.id.ivWorkStatus, "field 'ivWorkStatus'", ImageView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvWorkStatus, "field 'tvWorkStatus'", TextView.class);
    target.gp_workstatus = Utils.findRequiredViewAsType(source, R.id.gp_workstatus, "field 'gp_workstatus'", Group.class);
    target.tvUnPaidWages = Utils.findRequiredViewAsType(source, R.id.tvUnPaidWages, "field 'tvUnPaidWages'", TextView.class);
    target.tvFireTime = Utils.findRequiredViewAsType(source, R.id.tvFireTime, "field 'tvFireTime'", TextView.class);
    // llOverdueSalary is a LinearLayout, so the overdue salary row is shown or hidden as a whole.
    target.llOverdueSalary = Utils.findRequiredViewAsType(source, R.id.llOverdueSalary, "field 'llOverdueSalary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAdapter.DriverAdapterViewHolder target = this.target;
    // Unbinding works once: target is set to null before the fields, so a repeated call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every widget field is null, so bindData must not run on this holder again.
    target.cl_driver = null;
    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvSkill = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvWorkContent = null;
    target.tvContractTerm = null;
    target.tvCarInfo = null;
    target.ivWorkStatus = null;
    target.tvWorkStatus = null;
    target.gp_workstatus = null;
    target.tvUnPaidWages = null;
    target.tvFireTime = null;
    target.llOverdueSalary = null;
  }
}
