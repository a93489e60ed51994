/*
 * Connects TradeDetailView's ten view fields to views found by id under source: the status view,
 * the refresh layout, three filter tabs, the date row and label, the two totals and the list. The
 * constructor assigns each field on the target. unbind sets them all back to null and drops the
 * target.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeDetailView_ViewBinding implements Unbinder {
  private TradeDetailView target;

  @UiThread
  public TradeDetailView_ViewBinding(TradeDetailView target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or the view has another
    // class, so layout edits must keep these ids and types.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tvIn, "field 'tvIn'", TextView.class);
    target.tvOut = Utils.findRequiredViewAsType(source, R.id.tvOut, "field 'tvOut'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.rcv_trade = Utils.findRequiredViewAsType(source, R.id.rcv_trade, "field 'rcv_trade'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TradeDetailView target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the delegate's references to its views; any code touching them after this sees null.
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.tvAll = null;
    target.tvIn = null;
    target.tvOut = null;
    target.llDate = null;
    target.tvDate = null;
    target.tvPay = null;
    target.tvIncome = null;
    target.rcv_trade = null;
  }
}
