/*
 * Looks up the driver row's avatar, name and phone views by id in the row view and stores them in
 * the view holder's fields; unbind sets them back to null. A second unbind throws
 * IllegalStateException because the first one clears the target.
 */
package com.syririo.linahu.alidriver.module.order.detail.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DriverWithOrderDetailAdapter$DriverWithOrderDetailAdapterViewHolder_ViewBinding implements Unbinder {
  private DriverWithOrderDetailAdapter.DriverWithOrderDetailAdapterViewHolder target;

  @UiThread
  public DriverWithOrderDetailAdapter$DriverWithOrderDetailAdapterViewHolder_ViewBinding(
      DriverWithOrderDetailAdapter.DriverWithOrderDetailAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a changed row
    // layout fails here at bind time.
    target.ivDriver = Utils.findRequiredViewAsType(source, R.id.ivDriver, "field 'ivDriver'", ImageView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    DriverWithOrderDetailAdapter.DriverWithOrderDetailAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDriver = null;
    target.tvDriver = null;
    target.ivPhone = null;
  }
}
