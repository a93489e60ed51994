/*
 * ButterKnife binder for the amount field and confirm button of SetMoneyActivity. The lookup
 * throws when an id is absent or has another type, and unbind sets both fields to null.
 */
package com.syririo.linahu.alidriver.module.purse.incomecode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SetMoneyActivity_ViewBinding implements Unbinder {
  private SetMoneyActivity target;

  @UiThread
public SetMoneyActivity_ViewBinding(SetMoneyActivity target, View source) {
    this.target = target;
target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);}

  public void unbind() {
    SetMoneyActivity target = this.target;
    // Throws on a repeated unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
target.etAmount = null;
target.btnSure = null;}
}
