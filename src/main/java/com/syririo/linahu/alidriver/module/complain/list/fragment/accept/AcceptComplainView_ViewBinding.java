/*
 * Fills AcceptComplainView's three widget fields from a root view by id and expected type, and
 * clears them again on unbind. Each findRequiredViewAsType call fails when its id is missing or
 * has another type, so the layout must contain all three widgets.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.accept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AcceptComplainView_ViewBinding implements Unbinder {
  private AcceptComplainView target;

  @UiThread
  public AcceptComplainView_ViewBinding(AcceptComplainView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_complain = Utils.findRequiredViewAsType(source, R.id.rcv_complain, "field 'rcv_complain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptComplainView target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to the widgets.
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_complain = null;
  }
}
