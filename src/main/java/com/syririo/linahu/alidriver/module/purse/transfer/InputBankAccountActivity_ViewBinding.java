/*
 * Looks up the required next button by id in the given root view and stores it on an
 * InputBankAccountActivity, then clears that field again on unbind so the activity stops holding
 * the view.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class InputBankAccountActivity_ViewBinding implements Unbinder {
  private InputBankAccountActivity target;

  @UiThread
  public InputBankAccountActivity_ViewBinding(InputBankAccountActivity target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBankAccountActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
  }
}
