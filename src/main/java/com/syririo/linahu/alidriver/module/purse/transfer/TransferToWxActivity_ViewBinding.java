/*
 * Binds six views of a TransferToWxActivity (four text inputs, the next button and the verify-code
 * text view) from a source view into the activity's fields, and clears them again on unbind. The
 * constructor must run on the UI thread. After unbind the activity's view fields are null, so code
 * that touches them later must not run.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class TransferToWxActivity_ViewBinding implements Unbinder {
  private TransferToWxActivity target;

  @UiThread
  public TransferToWxActivity_ViewBinding(TransferToWxActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // class; the quoted text names the field in that error.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.etYZCode =Utils.findRequiredViewAsType(source, R.id.etYZCode, "field 'etYZCode'", EditText.class);
    target.tvGetVerifyCode =Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferToWxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes unbind one-shot, because a second call hits
    // the check above and throws.
    this.target = null;

    target.etNickName = null;
    target.etRealName = null;
    target.etAmount = null;
    target.btnNext = null;
    target.etYZCode = null;
    target.tvGetVerifyCode = null;
  }
}
