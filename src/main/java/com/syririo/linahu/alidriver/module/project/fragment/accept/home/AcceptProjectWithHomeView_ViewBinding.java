/*
 * Links an AcceptProjectWithHomeView to its layout. The constructor finds the status view, the
 * refresh layout and the recycler by id under source and assigns them to the view's fields, and
 * unbind clears them. Each lookup throws an exception naming the field if its id is missing or the
 * view has another type. The fields are usable only after this constructor has run.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AcceptProjectWithHomeView_ViewBinding implements Unbinder {
  private AcceptProjectWithHomeView target;

  @UiThread
  public AcceptProjectWithHomeView_ViewBinding(AcceptProjectWithHomeView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_project = Utils.findRequiredViewAsType(source, R.id.rcv_project, "field 'rcv_project'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptProjectWithHomeView target = this.target;
    // A second unbind throws rather than clearing a view that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_project = null;
  }
}
