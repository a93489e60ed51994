/*
 * Connects the six row views of a ShipAddressAdapterViewHolder. The constructor finds each id in
 * the row's root view and stores the result on the holder, and unbind releases those references.
 * Unbinding twice is rejected, because target is cleared on the first call.
 */
package com.syririo.linahu.alidriver.module.carmanager.shipaddress.list.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class ShipAddressAdapter$ShipAddressAdapterViewHolder_ViewBinding implements Unbinder {
  private ShipAddressAdapter.ShipAddressAdapterViewHolder target;

  @UiThread
  public ShipAddressAdapter$ShipAddressAdapterViewHolder_ViewBinding(ShipAddressAdapter.ShipAddressAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the row layout or resolves to a
    // different view type, so item_ship_address must keep all six ids with these types.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShipAddressAdapter.ShipAddressAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder stops referencing the row's views once this
    // returns.
    this.target = null;

    target.llCheck = null;
    target.cb_check = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.ivMore = null;
  }
}
