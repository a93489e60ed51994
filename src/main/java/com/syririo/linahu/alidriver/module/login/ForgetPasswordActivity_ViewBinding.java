/*
 * Connects the six bound fields of ForgetPasswordActivity to the views in its layout: the phone,
 * code and two password inputs, the code button and the submit button. The constructor finds each
 * id in source and casts it to the field's type, failing at once if one is missing. unbind sets
 * every field to null and may be called only once.
 */
package com.syririo.linahu.alidriver.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etYZCode = Utils.findRequiredViewAsType(source, R.id.etYZCode, "field 'etYZCode'", EditText.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etYZCode = null;
    target.tvGetVerifyCode = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.btnSubmit = null;
  }
}
