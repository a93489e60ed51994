/*
 * Connects the password dialog's seven layout views to its fields and releases them. Each lookup
 * fails if its id is missing from the source view or has another type; unbind drops the target and
 * nulls every field, and a second unbind throws because the target is already null.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.PasswordKeyboard;
import com.syririo.linahu.alidriver.view.PasswordView;

public class InputPasswordDialog_ViewBinding implements Unbinder {
  private InputPasswordDialog target;

  @UiThread
  public InputPasswordDialog_ViewBinding(InputPasswordDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // The keyboard and password view are looked up with their own widget classes, so the layout
    // must use those types for these ids.
    target.password_keyboard = Utils.findRequiredViewAsType(source, R.id.password_keyboard, "field 'password_keyboard'", PasswordKeyboard.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tvOperate, "field 'tvOperate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.llProceduresMoney = Utils.findRequiredViewAsType(source, R.id.llProceduresMoney, "field 'llProceduresMoney'", LinearLayout.class);
    target.tvProceduresMoney = Utils.findRequiredViewAsType(source, R.id.tvProceduresMoney, "field 'tvProceduresMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    InputPasswordDialog target = this.target;
    // Guarding on the stored target is what lets unbind run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.password_keyboard = null;
    target.passwordView = null;
    target.tvOperate = null;
    target.tvAmount = null;
    target.llProceduresMoney = null;
    target.tvProceduresMoney = null;
  }
}
