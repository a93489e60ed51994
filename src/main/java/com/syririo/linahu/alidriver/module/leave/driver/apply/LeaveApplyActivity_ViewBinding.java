/*
 * Connects the six bound fields of LeaveApplyActivity to the views in its layout, and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, failing at
 * once if a required view is missing. unbind sets every field to null and may be called only once
 * per binding.
 */
package com.syririo.linahu.alidriver.module.leave.driver.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class LeaveApplyActivity_ViewBinding implements Unbinder {
  private LeaveApplyActivity target;

  @UiThread
  public LeaveApplyActivity_ViewBinding(LeaveApplyActivity target, View source) {
    this.target = target;

    target.tvBetweenDay = Utils.findRequiredViewAsType(source, R.id.tvBetweenDay, "field 'tvBetweenDay'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveApplyActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBetweenDay = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.etReason = null;
    target.tvCount = null;
    target.btnSubmit = null;
  }
}
