/*
 * Connects InputPwdActivity's tip label, password display and keypad to views found by id in the
 * given root, and nulls those fields on unbind. The constructor throws if any of the three views
 * is missing or of another type. After one unbind target is null, so a second call throws
 * IllegalStateException.
 */
package com.syririo.linahu.alidriver.module.purse.resetpwd.inputpwd;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.PasswordKeyboard;
import com.syririo.linahu.alidriver.view.PasswordView;

public class InputPwdActivity_ViewBinding implements Unbinder {
  private InputPwdActivity target;

  @UiThread
  public InputPwdActivity_ViewBinding(InputPwdActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
    target.password_keyboard = Utils.findRequiredViewAsType(source, R.id.password_keyboard, "field 'password_keyboard'", PasswordKeyboard.class);
  }

  @Override
  public void unbind() {
    InputPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.passwordView = null;
    target.password_keyboard = null;
  }
}
