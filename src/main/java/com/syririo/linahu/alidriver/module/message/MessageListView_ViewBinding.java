/*
 * Wires the nine views of the message list screen from a source view into the MessageListView
 * fields, and clears them again on unbind. Each lookup is required and typed, so a missing id or a
 * view of another class fails when binding runs rather than at first use. The binding holds the
 * target until unbind, and unbind can run only once.
 */
package com.syririo.linahu.alidriver.module.message;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListView_ViewBinding implements Unbinder {
  private MessageListView target;

  @UiThread
  public MessageListView_ViewBinding(MessageListView target, View source) {
    this.target = target;

    // The quoted field name goes into the failure message, so it names the field that could not be
    // bound.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_message = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'rcv_message'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llCheckAll = Utils.findRequiredViewAsType(source, R.id.llCheckAll, "field 'llCheckAll'", LinearLayout.class);
    target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cbCheckAll, "field 'cbCheckAll'", CheckBox.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a repeat unbind throws
    // instead of clearing the target twice.
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_message = null;
    target.llBottom = null;
    target.llCheckAll = null;
    target.cbCheckAll = null;
    target.tvDelete = null;
    target.ivMore = null;
    target.tvText = null;
  }
}
