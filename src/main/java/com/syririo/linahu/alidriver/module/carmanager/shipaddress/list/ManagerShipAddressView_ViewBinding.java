/*
 * Binds ManagerShipAddressView's three @BindView fields by looking each id up in the source view
 * and assigning it, and unbind sets them back to null.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class ManagerShipAddressView_ViewBinding implements Unbinder {
  private ManagerShipAddressView target;

  @UiThread
  public ManagerShipAddressView_ViewBinding(ManagerShipAddressView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rcvAddress = Utils.findRequiredViewAsType(source, R.id.rcvAddress, "field 'rcvAddress'", RecyclerView.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btnAddAddress, "field 'btnAddAddress'", Button.class);
  }

  @Override
  public void unbind() {
    ManagerShipAddressView target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rcvAddress = null;
    target.btnAddAddress = null;
  }
}
