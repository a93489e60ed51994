/*
 * ButterKnife binder that assigns the pay-way row of PayCodeView by id, throwing if the view is
 * missing or is not a ConstraintLayout, and sets the field to null on unbind.
 */
package com.syririo.linahu.alidriver.module.purse.paycode;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class PayCodeView_ViewBinding implements Unbinder {
  private PayCodeView target;

  @UiThread
public PayCodeView_ViewBinding(PayCodeView target, View source) {
    this.target = target;
target.clPayWay = Utils.findRequiredViewAsType(source, R.id.clPayWay, "field 'clPayWay'", ConstraintLayout.class);}

  public void unbind() {
    PayCodeView target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
target.clPayWay = null;}
}
