/*
 * Wires SelectCarStatusDialog's eight view fields (three row containers, three checkboxes and two
 * buttons) to views found by id in the dialog's content root, and clears them on unbind. The
 * dialog reaches this through ButterKnife.bind inside initViews, so its click handlers and initial
 * tick depend on these assignments having run.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectCarStatusDialog_ViewBinding implements Unbinder {
  private SelectCarStatusDialog target;

  @UiThread
  public SelectCarStatusDialog_ViewBinding(SelectCarStatusDialog target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or wrong view type throws during bind, before any
    // click listener is attached.
    target.cl_normal = Utils.findRequiredViewAsType(source, R.id.cl_normal, "field 'cl_normal'", ConstraintLayout.class);
    target.cl_repair = Utils.findRequiredViewAsType(source, R.id.cl_repair, "field 'cl_repair'", ConstraintLayout.class);
    target.cl_rushdeal = Utils.findRequiredViewAsType(source, R.id.cl_rushdeal, "field 'cl_rushdeal'", ConstraintLayout.class);
    target.cb_normal = Utils.findRequiredViewAsType(source, R.id.cb_normal, "field 'cb_normal'", CheckBox.class);
    target.cb_reapir = Utils.findRequiredViewAsType(source, R.id.cb_reapir, "field 'cb_reapir'", CheckBox.class);
    target.cb_rushdeal = Utils.findRequiredViewAsType(source, R.id.cb_rushdeal, "field 'cb_rushdeal'", CheckBox.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarStatusDialog target = this.target;
    // Guards against a double unbind: target is cleared before the fields, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any handler touching the views would hit null, so unbind must not
    // run while the dialog can still receive clicks.
    target.cl_normal = null;
    target.cl_repair = null;
    target.cl_rushdeal = null;
    target.cb_normal = null;
    target.cb_reapir = null;
    target.cb_rushdeal = null;
    target.btnCancel = null;
    target.btnSure = null;
  }
}
