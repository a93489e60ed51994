/*
 * Connects EmergencyView's status view, refresh layout and recycler view to widgets found in a
 * source view and clears them on unbind; these fields are null until this constructor runs and
 * after unbind.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.emergency;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmergencyView_ViewBinding implements Unbinder {
  private EmergencyView target;

  @UiThread
  public EmergencyView_ViewBinding(EmergencyView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or its view has another type, naming
    // the field in the message.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_emergency = Utils.findRequiredViewAsType(source, R.id.rcv_emergency, "field 'rcv_emergency'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmergencyView target = this.target;
    // Guards a second unbind: target is cleared first, so the next call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_emergency = null;
  }
}
