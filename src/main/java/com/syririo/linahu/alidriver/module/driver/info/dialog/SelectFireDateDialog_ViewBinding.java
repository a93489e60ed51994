/*
 * Butter Knife binding for the fire-date dialog. The constructor fetches the description,
 * reminder, two buttons and date field from the dialog's content view into its fields, and unbind
 * sets them back to null.
 */
package com.syririo.linahu.alidriver.module.driver.info.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectFireDateDialog_ViewBinding implements Unbinder {
  private SelectFireDateDialog target;

  @UiThread
  public SelectFireDateDialog_ViewBinding(SelectFireDateDialog target, View source) {
    this.target = target;

    // All five lookups are required, and a missing id or a view that is not a TextView throws with
    // the field named in the message.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFireDateDialog target = this.target;
    // unbind works once; a repeat call throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvRemark = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.tvDate = null;
  }
}
