/*
 * ButterKnife binder that finds the seven views of RechargeStepsActivity by id and assigns them to
 * the activity's fields, throwing if any id is absent or has a different view type. unbind clears
 * the stored target and then each field, so the activity no longer holds references to the views.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class RechargeStepsActivity_ViewBinding implements Unbinder {
  private RechargeStepsActivity target;

  @UiThread
public RechargeStepsActivity_ViewBinding(RechargeStepsActivity target, View source) {
    this.target = target;
target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
target.tvTradeNumber = Utils.findRequiredViewAsType(source, R.id.tvTradeNumber, "field 'tvTradeNumber'", TextView.class);
target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btnComplete, "field 'btnComplete'", Button.class);
target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);}

  public void unbind() {
    RechargeStepsActivity target = this.target;
    // A second unbind throws, since the first one sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
target.tvAmount = null;
target.tvTradeNumber = null;
target.tvCompanyName = null;
target.tvBank = null;
target.tvAccount = null;
target.btnComplete = null;
target.tvCopy = null;}
}
