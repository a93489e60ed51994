/*
 * Connects the five form widgets of BindAliPayView to its fields by id. The constructor fails if
 * any widget is missing or has the wrong type, and unbind clears the fields again.
 */
package com.syririo.linahu.alidriver.module.purse.bind.alipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class BindAliPayView_ViewBinding implements Unbinder {
  private BindAliPayView target;

  @UiThread
  public BindAliPayView_ViewBinding(BindAliPayView target, View source) {
    this.target = target;

    // Each lookup names its target field in the failure message, so a missing or wrongly typed
    // view in the layout is reported by field name.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etYZCode = Utils.findRequiredViewAsType(source, R.id.etYZCode, "field 'etYZCode'", EditText.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAliPayView target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAccount = null;
    target.etYZCode = null;
    target.tvGetVerifyCode = null;
    target.btnSubmit = null;
  }
}
