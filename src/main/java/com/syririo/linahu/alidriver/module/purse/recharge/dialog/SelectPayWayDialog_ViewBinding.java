/*
 * Connects the pay way dialog's list and close icon to their fields, failing on a missing or
 * mistyped view, and nulls both on unbind; the cleared target makes a second unbind throw.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectPayWayDialog_ViewBinding implements Unbinder {
  private SelectPayWayDialog target;

  @UiThread
  public SelectPayWayDialog_ViewBinding(SelectPayWayDialog target, View source) {
    this.target = target;

    // The list must be a RecyclerView, since the dialog sets its layout manager and adapter on it.
    target.rcv_payway = Utils.findRequiredViewAsType(source, R.id.rcv_payway, "field 'rcv_payway'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectPayWayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_payway = null;
    target.ivClose = null;
  }
}
