/*
 * Binds each widget field of the view to the view with the matching id inside the supplied root,
 * and clears those fields again on unbind. The constructor has to run after the layout is
 * inflated, because every lookup needs its view to exist.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.unreceive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPacketUnReceiveView_ViewBinding implements Unbinder {
  private RedPacketUnReceiveView target;

  @UiThread
  public RedPacketUnReceiveView_ViewBinding(RedPacketUnReceiveView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so the layout must contain all eight ids.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_red_packet = Utils.findRequiredViewAsType(source, R.id.rcv_red_packet, "field 'rcv_red_packet'", RecyclerView.class);
    target.llCheckAll = Utils.findRequiredViewAsType(source, R.id.llCheckAll, "field 'llCheckAll'", LinearLayout.class);
    target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tvTransfer, "field 'tvTransfer'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketUnReceiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any second unbind hits the null check above and throws
    // IllegalStateException.
    this.target = null;

    // Nulling each field drops the view's references to the widgets once the layout is torn down.
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_red_packet = null;
    target.llCheckAll = null;
    target.cbCheckAll = null;
    target.tvTransfer = null;
    target.tvReceive = null;
    target.tvTotalAmount = null;
  }
}
