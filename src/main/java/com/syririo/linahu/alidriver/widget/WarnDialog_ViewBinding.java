/*
 * Sets and clears the tvInfo, btnSure and img fields of a WarnDialog from a view tree. A layout
 * that lacks one of the ids, or holds a view of another type under it, makes the constructor
 * throw. After unbind the stored target is null, and any further unbind throws.
 */
package com.syririo.linahu.alidriver.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class WarnDialog_ViewBinding implements Unbinder {
  private WarnDialog target;

  @UiThread
  public WarnDialog_ViewBinding(WarnDialog target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.btnSure = null;
    target.img = null;
  }
}
