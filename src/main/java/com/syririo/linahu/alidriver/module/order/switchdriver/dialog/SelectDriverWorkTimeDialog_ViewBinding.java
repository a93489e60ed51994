/*
 * Assigns the dialog's time picker and its two button text views from the dialog's content view,
 * and nulls them on unbind. Each lookup fails if its id is missing from the layout.
 */
package com.syririo.linahu.alidriver.module.order.switchdriver.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectDriverWorkTimeDialog_ViewBinding implements Unbinder {
  private SelectDriverWorkTimeDialog target;

  @UiThread
  public SelectDriverWorkTimeDialog_ViewBinding(SelectDriverWorkTimeDialog target, View source) {
    this.target = target;

    // The quoted name appears in the error raised for a missing id.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDriverWorkTimeDialog target = this.target;
    // Unbinding twice throws, since the first call clears target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
