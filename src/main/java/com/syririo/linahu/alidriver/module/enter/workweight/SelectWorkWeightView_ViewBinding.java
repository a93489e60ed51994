/*
 * Looks up the three views by id in the source layout and assigns them to the SelectWorkWeightView
 * fields; unbind sets those fields back to null and detaches the target.
 */
package com.syririo.linahu.alidriver.module.enter.workweight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class SelectWorkWeightView_ViewBinding implements Unbinder {
  private SelectWorkWeightView target;

  @UiThread
  public SelectWorkWeightView_ViewBinding(SelectWorkWeightView target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.rcv_weight = Utils.findRequiredViewAsType(source, R.id.rcv_weight, "field 'rcv_weight'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectWorkWeightView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.multiple_status_view = null;
    target.rcv_weight = null;
  }
}
