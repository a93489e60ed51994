/*
 * Butter Knife binding for the term dialog. The constructor resolves the four text views from the
 * dialog's content view and stores them in its fields, and unbind nulls them so the dialog no
 * longer holds its views.
 */
package com.syririo.linahu.alidriver.module.driver.info.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class ContinueTermDialog_ViewBinding implements Unbinder {
  private ContinueTermDialog target;

  @UiThread
  public ContinueTermDialog_ViewBinding(ContinueTermDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so
    // dialog_continue_term must define all four ids.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinueTermDialog target = this.target;
    // A second unbind call throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
  }
}
