/*
 * Binds the switch-driver screen's status view and driver list by id into the view's fields and
 * sets them back to null in unbind. A missing id makes the lookup throw, and a second unbind
 * throws because target is already null.
 */
package com.syririo.linahu.alidriver.module.order.driver.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class ChangeDriverWithOrderView_ViewBinding implements Unbinder {
  private ChangeDriverWithOrderView target;

  @UiThread
  public ChangeDriverWithOrderView_ViewBinding(ChangeDriverWithOrderView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.rcv_driver = Utils.findRequiredViewAsType(source, R.id.rcv_driver, "field 'rcv_driver'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDriverWithOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.multiple_status_view = null;
    target.rcv_driver = null;
  }
}
