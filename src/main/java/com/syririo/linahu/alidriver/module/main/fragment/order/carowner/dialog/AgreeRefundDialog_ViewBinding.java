/*
 * Connects the dialog's four annotated fields to views found by id in the given source view, and
 * clears them again on unbind. Each lookup checks that the view exists and has the expected type,
 * failing with the field name otherwise.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.carowner.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class AgreeRefundDialog_ViewBinding implements Unbinder {
  private AgreeRefundDialog target;

  @UiThread
  public AgreeRefundDialog_ViewBinding(AgreeRefundDialog target, View source) {
    this.target = target;

    target.etDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'etDate'", EditText.class);
    target.tvModifyDate = Utils.findRequiredViewAsType(source, R.id.tvModifyDate, "field 'tvModifyDate'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeRefundDialog target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDate = null;
    target.tvModifyDate = null;
    target.tvSure = null;
    target.tvCancel = null;
  }
}
