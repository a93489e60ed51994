/*
 * Binds and releases the three view fields of a MyInviteView. The constructor looks each id up
 * under the source view and casts it to the field's type. unbind nulls those fields and drops the
 * target.
 */
package com.syririo.linahu.alidriver.module.invite;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInviteView_ViewBinding implements Unbinder {
  private MyInviteView target;

  @UiThread
  public MyInviteView_ViewBinding(MyInviteView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or has a different type.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_invite = Utils.findRequiredViewAsType(source, R.id.rcv_invite, "field 'rcv_invite'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInviteView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_invite = null;
  }

}
