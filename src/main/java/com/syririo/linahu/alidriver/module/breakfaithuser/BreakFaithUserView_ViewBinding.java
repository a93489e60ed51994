/*
 * Connects the three layout views of BreakFaithUserView to its fields by id, checking each for
 * presence and type, and clears them again on unbind.
 */
package com.syririo.linahu.alidriver.module.breakfaithuser;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BreakFaithUserView_ViewBinding implements Unbinder {
  private BreakFaithUserView view;

  @UiThread
  public BreakFaithUserView_ViewBinding(BreakFaithUserView target, View source) {
    this.view = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or refers to a view of another type.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_user = Utils.findRequiredViewAsType(source, R.id.rcv_user, "field 'rcv_user'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BreakFaithUserView target = this.view;
    // Unbinding twice throws, because the first call sets the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.view = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_user = null;
  }
}
