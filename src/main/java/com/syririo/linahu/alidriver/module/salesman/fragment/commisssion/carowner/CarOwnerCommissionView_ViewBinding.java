/*
 * Assigns CarOwnerCommissionView's nine bound fields by looking up each id under the given root
 * view, with a type check on each, and sets them all back to null on unbind.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.carowner;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarOwnerCommissionView_ViewBinding implements Unbinder {
  private CarOwnerCommissionView target;

  @UiThread
  public CarOwnerCommissionView_ViewBinding(CarOwnerCommissionView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class than the field type,
    // throws IllegalStateException with the field name in the message.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvCanWithDraw = Utils.findRequiredViewAsType(source, R.id.tvCanWithDraw, "field 'tvCanWithDraw'", TextView.class);
    target.tvCannotWithdraw = Utils.findRequiredViewAsType(source, R.id.tvCannotWithdraw, "field 'tvCannotWithdraw'", TextView.class);
    target.tvWithdrawed = Utils.findRequiredViewAsType(source, R.id.tvWithdrawed, "field 'tvWithdrawed'", TextView.class);
    target.rcv_commission = Utils.findRequiredViewAsType(source, R.id.rcv_commission, "field 'rcv_commission'", RecyclerView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
  }

  @Override
  public void unbind() {
    CarOwnerCommissionView target = this.target;
    // Unbinding only works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's handlers and presenter callbacks that use these fields would hit null
    // until the delegate is bound again.
    target.refresh_layout = null;
    target.multiple_status_view = null;
    target.tvTotalAmount = null;
    target.tvAll = null;
    target.tvCanWithDraw = null;
    target.tvCannotWithdraw = null;
    target.tvWithdrawed = null;
    target.rcv_commission = null;
    target.tvWithdraw = null;
  }
}
