/*
 * Finds the three tab TextViews by id in the given root view and assigns them to the activity's
 * fields; unbind clears those fields and drops the target. A missing or wrongly typed view makes
 * findRequiredViewAsType fail, and the quoted field name appears in that failure.
 */
package com.syririo.linahu.alidriver.module.salesman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SalesmanActivity_ViewBinding implements Unbinder {
  private SalesmanActivity target;

  @UiThread
  public SalesmanActivity_ViewBinding(SalesmanActivity target, View source) {
    this.target = target;

    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SalesmanActivity target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvCommission = null;
    target.tvMine = null;
  }
}
