/*
 * Binds the four views of the sent-projects layout to the fields of SendProjectView, and clears
 * them again in unbind, which may be called only once.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendProjectView_ViewBinding implements Unbinder {
  private SendProjectView target;

  @UiThread
  public SendProjectView_ViewBinding(SendProjectView target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks this id or the view has another type.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_project = Utils.findRequiredViewAsType(source, R.id.rcv_project, "field 'rcv_project'", RecyclerView.class);
    target.tvToSend = Utils.findRequiredViewAsType(source, R.id.tvToSend, "field 'tvToSend'", TextView.class);
  }

  @Override
  public void unbind() {
    SendProjectView target = this.target;
    // A second unbind throws here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_project = null;
    target.tvToSend = null;
  }
}
