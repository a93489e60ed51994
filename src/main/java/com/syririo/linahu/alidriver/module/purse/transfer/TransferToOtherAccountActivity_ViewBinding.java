/*
 * Binds the six annotated views of TransferToOtherAccountActivity from the given root view by id
 * and expected class, and clears them again in unbind. Utils.findRequiredViewAsType throws when a
 * view is missing or of another class, so the layout must contain all six ids.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class TransferToOtherAccountActivity_ViewBinding implements Unbinder {
  private TransferToOtherAccountActivity target;

  @UiThread
  public TransferToOtherAccountActivity_ViewBinding(TransferToOtherAccountActivity target,
      View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.etYZCode = Utils.findRequiredViewAsType(source, R.id.etYZCode, "field 'etYZCode'", EditText.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TransferToOtherAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes a second unbind call hit the null check
    // above and throw.
    this.target = null;

    target.etAccount = null;
    target.etRealName = null;
    target.etAmount = null;
    target.btnNext = null;
    target.etYZCode = null;
    target.tvGetVerifyCode = null;
  }
}
