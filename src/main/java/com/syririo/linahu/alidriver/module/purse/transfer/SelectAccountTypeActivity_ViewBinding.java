/*
 * Binds the nine views that SelectAccountTypeActivity needs: four row layouts, their four
 * checkboxes and the next button. Each is found by id in a root view, and all are nulled again on
 * unbind. The activity's click listeners and clearChecks use every one of these fields. Because
 * each lookup is the required kind, a missing or wrongly typed view fails here during binding
 * rather than later at first use.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectAccountTypeActivity_ViewBinding implements Unbinder {
  private SelectAccountTypeActivity target;

  @UiThread
  public SelectAccountTypeActivity_ViewBinding(SelectAccountTypeActivity target, View source) {
    // Keeping target lets unbind clear exactly the activity it filled and detect a second call.
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.cl_balance = Utils.findRequiredViewAsType(source, R.id.cl_balance, "field 'cl_balance'", ConstraintLayout.class);
    target.cl_alipay = Utils.findRequiredViewAsType(source, R.id.cl_alipay, "field 'cl_alipay'", ConstraintLayout.class);
    target.cl_wechat = Utils.findRequiredViewAsType(source, R.id.cl_wechat, "field 'cl_wechat'", ConstraintLayout.class);
    target.cl_bank = Utils.findRequiredViewAsType(source, R.id.cl_bank, "field 'cl_bank'", ConstraintLayout.class);
    target.cb_balance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cb_balance'", CheckBox.class);
    target.cb_alipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
    target.cb_wechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cb_wechat'", CheckBox.class);
    target.cb_bank = Utils.findRequiredViewAsType(source, R.id.cb_bank, "field 'cb_bank'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAccountTypeActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds its layout's views after
    // unbinding.
    target.btnNext = null;
    target.cl_balance = null;
    target.cl_alipay = null;
    target.cl_wechat = null;
    target.cl_bank = null;
    target.cb_balance = null;
    target.cb_alipay = null;
    target.cb_wechat = null;
    target.cb_bank = null;
  }
}
