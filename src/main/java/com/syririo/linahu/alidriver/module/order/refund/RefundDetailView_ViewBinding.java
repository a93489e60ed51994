/*
 * Connects the layout's widgets to the view's fields and later disconnects them. The constructor
 * looks up each id in the source view and assigns it to the matching field of the target, and
 * unbind nulls the same fields so the target no longer holds the widgets. Construction must come
 * before any field is used, and unbind may run only once.
 */
package com.syririo.linahu.alidriver.module.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class RefundDetailView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-unbound marker.
   */
  private RefundDetailView target;

  /**
   * Marked to run on the UI thread. Each lookup requires the id to exist and the widget to be of
   * the stated class; otherwise ButterKnife throws, and the quoted field name goes into its
   * message.
   */
  @UiThread
  public RefundDetailView_ViewBinding(RefundDetailView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tvRefundDesc, "field 'tvRefundDesc'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvRefundAccount = Utils.findRequiredViewAsType(source, R.id.tvRefundAccount, "field 'tvRefundAccount'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvRefundStatus, "field 'tvRefundStatus'", TextView.class);
    target.tvConsultativeHistory = Utils.findRequiredViewAsType(source, R.id.tvConsultativeHistory, "field 'tvConsultativeHistory'", TextView.class);
    target.llCallServicer = Utils.findRequiredViewAsType(source, R.id.llCallServicer, "field 'llCallServicer'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvDeductedAmount = Utils.findRequiredViewAsType(source, R.id.tvDeductedAmount, "field 'tvDeductedAmount'", TextView.class);
    target.tvRefundAmount2 = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount2, "field 'tvRefundAmount2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailView target = this.target;
    // A second call finds the target already null and fails rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    target.multiple_status_view = null;
    target.tvRefundAmount = null;
    target.tvRefundDesc = null;
    target.tvRefundReason = null;
    target.tvApplyTime = null;
    target.tvRefundAccount = null;
    target.tvRefundStatus = null;
    target.tvConsultativeHistory = null;
    target.llCallServicer = null;
    target.tvTotalAmount = null;
    target.tvDeductedAmount = null;
    target.tvRefundAmount2 = null;
  }
}
