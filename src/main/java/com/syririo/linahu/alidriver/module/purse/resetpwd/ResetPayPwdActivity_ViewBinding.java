/*
 * Connects ResetPayPwdActivity's three text views (the two answer buttons and the mobile
 * description) to views found by id in the given root. A missing or mistyped view makes the
 * constructor throw. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.syririo.linahu.alidriver.module.purse.resetpwd;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class ResetPayPwdActivity_ViewBinding implements Unbinder {
  private ResetPayPwdActivity target;

  @UiThread
  public ResetPayPwdActivity_ViewBinding(ResetPayPwdActivity target, View source) {
    this.target = target;

    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvMobileDesc = Utils.findRequiredViewAsType(source, R.id.tvMobileDesc, "field 'tvMobileDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYes = null;
    target.tvNo = null;
    target.tvMobileDesc = null;
  }
}
