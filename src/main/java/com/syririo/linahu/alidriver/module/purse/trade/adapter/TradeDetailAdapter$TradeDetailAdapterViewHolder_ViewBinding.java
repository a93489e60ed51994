/*
 * Attaches the eleven row views of a TradeDetailAdapter holder to its fields and later detaches
 * them. The constructor looks each view up under the given source view by resource id and stores
 * it in the holder field of the same name. unbind sets those fields back to null, so the holder no
 * longer references the row's views. A binding object is meant to be unbound once, after it is
 * constructed.
 */
package com.syririo.linahu.alidriver.module.purse.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

/**
 * Implements Butter Knife's Unbinder, so whoever keeps this object can release the holder's views
 * through unbind.
 */
public final class TradeDetailAdapter$TradeDetailAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private TradeDetailAdapter.TradeDetailAdapterViewHolder target;

  @UiThread
  public TradeDetailAdapter$TradeDetailAdapterViewHolder_ViewBinding(
      TradeDetailAdapter.TradeDetailAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // requested class, and names the field from the description string. A layout that lacks any of
    // these ids therefore fails at bind time rather than later.
    target.tvTradeDesc = Utils.findRequiredViewAsType(source, R.id.tvTradeDesc, "field 'tvTradeDesc'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tvTradeTime, "field 'tvTradeTime'", TextView.class);
    target.tvProceduresMoney = Utils.findRequiredViewAsType(source, R.id.tvProceduresMoney, "field 'tvProceduresMoney'", TextView.class);
    target.llProceduresMoney = Utils.findRequiredViewAsType(source, R.id.llProceduresMoney, "field 'llProceduresMoney'", LinearLayout.class);
    target.clTrade = Utils.findRequiredViewAsType(source, R.id.clTrade, "field 'clTrade'", ConstraintLayout.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tvRechargeStatus, "field 'tvRechargeStatus'", TextView.class);
    target.tvWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.tvWithdrawStatus, "field 'tvWithdrawStatus'", TextView.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailAdapter.TradeDetailAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind throws the exception above.
    this.target = null;

    target.tvTradeDesc = null;
    target.tvAmount = null;
    target.tvTradeTime = null;
    target.tvProceduresMoney = null;
    target.llProceduresMoney = null;
    target.clTrade = null;
    target.tvRechargeStatus = null;
    target.tvWithdrawStatus = null;
    target.llBalance = null;
    target.tvBalance = null;
    target.btnDelete = null;
  }
}
