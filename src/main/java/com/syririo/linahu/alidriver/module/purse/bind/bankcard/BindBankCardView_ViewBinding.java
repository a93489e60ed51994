/*
 * Binds BindBankCardView's six annotated widget fields to views found by id under a source view,
 * and nulls them again on unbind. findRequiredViewAsType fails when an id is missing or holds
 * another widget type, and the quoted field name appears in that error.
 */
package com.syririo.linahu.alidriver.module.purse.bind.bankcard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class BindBankCardView_ViewBinding implements Unbinder {
  private BindBankCardView target;

  @UiThread
  public BindBankCardView_ViewBinding(BindBankCardView target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.etBankAccount, "field 'etBankAccount'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etYZCode = Utils.findRequiredViewAsType(source, R.id.etYZCode, "field 'etYZCode'", EditText.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    BindBankCardView target = this.target;
    // Bindings can be cleared only once; a second call throws because the target was nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling its fields keeps a later unbind from touching the same
    // object.
    this.target = null;

    target.etName = null;
    target.etBankAccount = null;
    target.etBankName = null;
    target.etYZCode = null;
    target.tvGetVerifyCode = null;
    target.btnSubmit = null;
  }
}
