/*
 * Fills the warning dialog's three view fields from a source view and clears them again. Each
 * lookup is required, and findRequiredViewAsType throws if the id is missing or holds another view
 * type. unbind drops the target before clearing the fields, so a second unbind throws
 * IllegalStateException instead of clearing twice.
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

public class WarnDialogWithOperation_ViewBinding implements Unbinder {
  private WarnDialogWithOperation target;

  @UiThread
  public WarnDialogWithOperation_ViewBinding(WarnDialogWithOperation target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnDialogWithOperation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.btnSure = null;
    target.img = null;
  }
}
