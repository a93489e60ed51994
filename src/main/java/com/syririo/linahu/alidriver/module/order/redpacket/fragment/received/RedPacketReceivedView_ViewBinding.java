/*
 * Butter Knife binding for RedPacketReceivedView. The constructor looks up the status view, the
 * refresh layout and the RecyclerView in source and writes them into the delegate's fields. unbind
 * nulls those fields and forgets the target.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.received;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPacketReceivedView_ViewBinding implements Unbinder {
  private RedPacketReceivedView target;

  @UiThread
  public RedPacketReceivedView_ViewBinding(RedPacketReceivedView target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the view is missing or has a
    // different type. onViewBound relies on all three being set.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_red_packet = Utils.findRequiredViewAsType(source, R.id.rcv_red_packet, "field 'rcv_red_packet'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // After the first unbind the target is null, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_red_packet = null;
    // Clears the target reference after nulling the fields it held.
    target = null;
  }

}
