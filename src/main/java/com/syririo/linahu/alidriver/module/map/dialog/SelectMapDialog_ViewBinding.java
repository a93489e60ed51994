/*
 * Wires the dialog's three option rows from a source view into its fields and clears them on
 * unbind. Each lookup is required and typed, so a layout missing one of the ids fails when binding
 * runs rather than later on a click.
 */
package com.syririo.linahu.alidriver.module.map.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectMapDialog_ViewBinding implements Unbinder {
  private SelectMapDialog target;

  @UiThread
  public SelectMapDialog_ViewBinding(SelectMapDialog target, View source) {
    this.target = target;

    target.llGaoDe = Utils.findRequiredViewAsType(source, R.id.llGaoDe, "field 'llGaoDe'", LinearLayout.class);
    target.llBaiDu = Utils.findRequiredViewAsType(source, R.id.llBaiDu, "field 'llBaiDu'", LinearLayout.class);
    target.llTencent = Utils.findRequiredViewAsType(source, R.id.llTencent, "field 'llTencent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectMapDialog target = this.target;
    // A second unbind call throws, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGaoDe = null;
    target.llBaiDu = null;
    target.llTencent = null;
  }
}
