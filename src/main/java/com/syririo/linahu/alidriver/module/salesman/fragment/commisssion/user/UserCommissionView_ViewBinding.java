/*
 * Binds UserCommissionView's nine view fields to views in a layout and clears them again. The
 * constructor looks up each id in source and casts it to the field's type; unbind nulls every
 * field and the stored target.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCommissionView_ViewBinding implements Unbinder {
  private UserCommissionView target;

  @UiThread
  public UserCommissionView_ViewBinding(UserCommissionView target, View source) {
    // Kept so unbind can reach the same fields.
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or of another type, and the quoted field
    // name appears in that message.
    target.refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.tvTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvCanWithDraw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCanWithDraw, "field 'tvCanWithDraw'", TextView.class);
    target.tvCannotWithdraw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCannotWithdraw, "field 'tvCannotWithdraw'", TextView.class);
    target.tvWithdrawed = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWithdrawed, "field 'tvWithdrawed'", TextView.class);
    target.rcv_commission = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_commission, "field 'rcv_commission'", RecyclerView.class);
    target.tvWithdraw = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommissionView target = this.target;
    // A second unbind fails here rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the check above catches any later call.
    this.target = null;

    // After this, UserCommissionView code that touches these fields would throw
    // NullPointerException.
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
