/*
 * Connects the status view, refresh layout and recycler view fields of ConsultativeHistoryView to
 * views found by id in the source view, and clears them on unbind. Each of the three lookups
 * requires the view to exist with its stated type. unbind nulls the stored target first, so a
 * repeated call throws.
 */
package com.syririo.linahu.alidriver.module.order.consultative;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsultativeHistoryView_ViewBinding implements Unbinder {
  private ConsultativeHistoryView target;

  @UiThread
  public ConsultativeHistoryView_ViewBinding(ConsultativeHistoryView target, View source) {
    // Held so that unbind can null the same fields; a null value means the bindings are already
    // cleared.
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type, for example a plain layout where a SmartRefreshLayout is expected.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_ch = Utils.findRequiredViewAsType(source, R.id.rcv_ch, "field 'rcv_ch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultativeHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the delegate no longer holds references to the views.
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_ch = null;
  }
}
