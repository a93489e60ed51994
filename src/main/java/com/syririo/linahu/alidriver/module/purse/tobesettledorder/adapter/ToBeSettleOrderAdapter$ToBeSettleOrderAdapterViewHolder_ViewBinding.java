/*
 * Binds the three text fields of ToBeSettleOrderAdapter's row holder to views in its row, looked
 * up by id under source; unbind sets them back to null and forgets the holder.
 */
package com.syririo.linahu.alidriver.module.purse.tobesettledorder.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class ToBeSettleOrderAdapter$ToBeSettleOrderAdapterViewHolder_ViewBinding implements Unbinder {
  private ToBeSettleOrderAdapter.ToBeSettleOrderAdapterViewHolder target;

  @UiThread
  public ToBeSettleOrderAdapter$ToBeSettleOrderAdapterViewHolder_ViewBinding(ToBeSettleOrderAdapter.ToBeSettleOrderAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks this id or the view has another class, so
    // the row layout must keep all three ids.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvSettleTime = Utils.findRequiredViewAsType(source, R.id.tvSettleTime, "field 'tvSettleTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ToBeSettleOrderAdapter.ToBeSettleOrderAdapterViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvAmount = null;
    target.tvSettleTime = null;
  }
}
