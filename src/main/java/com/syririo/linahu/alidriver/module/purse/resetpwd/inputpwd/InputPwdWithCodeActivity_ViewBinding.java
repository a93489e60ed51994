/*
 * Connects InputPwdWithCodeActivity's password display, keypad and tip label to views found by id
 * in the given root, and nulls them again on unbind. A missing or wrongly typed view makes the
 * constructor throw. unbind clears the stored target right after its check, so a second call
 * throws IllegalStateException.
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

public class InputPwdWithCodeActivity_ViewBinding implements Unbinder {
  private InputPwdWithCodeActivity target;

  @UiThread
  public InputPwdWithCodeActivity_ViewBinding(InputPwdWithCodeActivity target, View source) {
    this.target = target;

    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
    target.password_keyboard = Utils.findRequiredViewAsType(source, R.id.password_keyboard, "field 'password_keyboard'", PasswordKeyboard.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    InputPwdWithCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;
    target.password_keyboard = null;
    target.tvTip = null;
  }
}
