/*
 * Connects InputValidCodeActivity's code input and mobile label to views found by id in the given
 * root, and nulls them on unbind. The constructor throws if either view is missing or of another
 * type. unbind clears target after its check, so a second call throws IllegalStateException.
 */
package com.syririo.linahu.alidriver.module.purse.resetpwd;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.syririo.linahu.alidriver.R;

public class InputValidCodeActivity_ViewBinding implements Unbinder {
  private InputValidCodeActivity target;

  @UiThread
  public InputValidCodeActivity_ViewBinding(InputValidCodeActivity target, View source) {
    this.target = target;

    target.numberInputView = Utils.findRequiredViewAsType(source, R.id.numberInputView, "field 'numberInputView'", MNPasswordEditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    InputValidCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberInputView = null;
    target.tvMobile = null;
  }
}
