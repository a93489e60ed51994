/*
 * Finds the list view's status view, refresh layout and recycler view in source by id and assigns
 * them to the delegate's fields, then nulls those fields on unbind.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendProjectWithHomeView_ViewBinding implements Unbinder {
  private SendProjectWithHomeView target;

  @UiThread
  public SendProjectWithHomeView_ViewBinding(SendProjectWithHomeView target, View source) {
    this.target = target;

    // Throws if an id is missing or the widget found has another class, naming the field in the
    // message.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_project = Utils.findRequiredViewAsType(source, R.id.rcv_project, "field 'rcv_project'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SendProjectWithHomeView target = this.target;
    // A second unbind throws here, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_project = null;
  }

}
