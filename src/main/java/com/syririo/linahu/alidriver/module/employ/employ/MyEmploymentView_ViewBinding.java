/*
 * Binds the four view fields of MyEmploymentView to views found by id in the given root, and sets
 * them back to null on unbind. Each lookup is required, so the layout has to contain all four ids
 * with matching view types, or binding throws.
 */
package com.syririo.linahu.alidriver.module.employ.employ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyEmploymentView_ViewBinding implements Unbinder {
  private MyEmploymentView target;

  @UiThread
  public MyEmploymentView_ViewBinding(MyEmploymentView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_employ = Utils.findRequiredViewAsType(source, R.id.rcv_employ, "field 'rcv_employ'", RecyclerView.class);
    target.tvAddEmploy = Utils.findRequiredViewAsType(source, R.id.tvAddEmploy, "field 'tvAddEmploy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEmploymentView target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the fields below are cleared exactly once.
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_employ = null;
    target.tvAddEmploy = null;
  }
}
