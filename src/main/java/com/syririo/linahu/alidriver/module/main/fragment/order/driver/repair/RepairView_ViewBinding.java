/*
 * Attaches RepairView's status view, refresh layout and recycler view from the inflated layout,
 * and detaches them again. The constructor fills the three fields by id. unbind sets them back to
 * null and can only be called once.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.repair;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepairView_ViewBinding implements Unbinder {
  private RepairView target;

  @UiThread
  public RepairView_ViewBinding(RepairView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or its view has a different type, and the message
    // includes the quoted field name.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_repair = Utils.findRequiredViewAsType(source, R.id.rcv_repair, "field 'rcv_repair'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairView target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_repair = null;
  }
}
