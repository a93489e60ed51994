package com.syririo.linahu.alidriver.module.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

/**
 * Assigns the input field and the confirm button of OneInputActivity and clears them on unbind.
 */
public class OneInputActivity_ViewBinding implements Unbinder {
  private OneInputActivity target;

  @UiThread
  public OneInputActivity_ViewBinding(OneInputActivity target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
  }

  @Override
  public void unbind() {
    OneInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.btnSure = null;
  }
}
