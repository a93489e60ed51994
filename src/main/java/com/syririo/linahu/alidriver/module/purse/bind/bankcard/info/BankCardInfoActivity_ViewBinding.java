/*
 * Binds BankCardInfoActivity's four widget fields to views under a source view by id and type, and
 * unbind nulls them. A missing id or a wrong widget type makes findRequiredViewAsType fail, with
 * the quoted field name in its message.
 */
package com.syririo.linahu.alidriver.module.purse.bind.bankcard.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  @UiThread
  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.btnUnBind = Utils.findRequiredViewAsType(source, R.id.btnUnBind, "field 'btnUnBind'", Button.class);
  }

  @Override
  public void unbind() {
    BankCardInfoActivity target = this.target;
    // Bindings can be cleared once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCardNumber = null;
    target.tvBankName = null;
    target.btnUnBind = null;
  }
}
