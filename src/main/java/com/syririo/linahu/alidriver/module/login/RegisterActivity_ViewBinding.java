/*
 * Connects the two role cards, their check icons and the Next button of RegisterActivity to their
 * views. The constructor finds each id in source and casts it to the field's type, failing at once
 * if one is missing. unbind nulls all five fields and may be called only once.
 */
package com.syririo.linahu.alidriver.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.cl_carowner = Utils.findRequiredViewAsType(source, R.id.cl_carowner, "field 'cl_carowner'", ConstraintLayout.class);
    target.cl_driver = Utils.findRequiredViewAsType(source, R.id.cl_driver, "field 'cl_driver'", ConstraintLayout.class);
    target.iv_driver_check = Utils.findRequiredViewAsType(source, R.id.iv_driver_check, "field 'iv_driver_check'", ImageView.class);
    target.iv_carowner_check = Utils.findRequiredViewAsType(source, R.id.iv_carowner_check, "field 'iv_carowner_check'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_carowner = null;
    target.cl_driver = null;
    target.iv_driver_check = null;
    target.iv_carowner_check = null;
    target.btn_next = null;
  }
}
