/*
 * Binds the withdrawal detail screen's views to their fields. The constructor looks up each
 * annotated field by its id in source and casts it to the field's type, and unbind sets the same
 * fields back to null. A lookup fails when the id is absent or the view has another class, and the
 * error message names the field. The target is kept only until unbind, which may run once.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

/**
 * Finds the withdrawal detail views by id and releases them on unbind.
 */
public class TradeDetailWithWithdrawInPublicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * are already cleared.
     */
    private TradeDetailWithWithdrawInPublicActivity target;

    @UiThread
    public TradeDetailWithWithdrawInPublicActivity_ViewBinding(TradeDetailWithWithdrawInPublicActivity target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with this id or the view is not the given
        // class; the quoted text is the field description used in that error.
        target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvDescribe = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
        target.tvAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        // These ids must be in the layout for binding to succeed, even though the activity's shown
        // code never sets their text.
        target.tvTradeType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTradeType, "field 'tvTradeType'", TextView.class);
        target.tvPayTypeDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPayTypeDesc, "field 'tvPayTypeDesc'", TextView.class);
        target.tvPayType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
        target.tvAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tvTradeNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTradeNumber, "field 'tvTradeNumber'", TextView.class);
        target.tvProceduresMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvProceduresMoney, "field 'tvProceduresMoney'", TextView.class);
        target.tvState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvRemark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);

    }

    @Override
    public void unbind() {
        TradeDetailWithWithdrawInPublicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind throws instead of running
        // again.
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.multiple_status_view = null;
        target.tvDescribe = null;
        target.tvAmount = null;
        target.tvTradeType = null;
        target.tvPayTypeDesc = null;
        target.tvPayType = null;
        target.tvAccount = null;
        target.tvTime = null;
        target.tvBalance = null;
        target.tvTradeNumber = null;
        target.tvProceduresMoney = null;
        target.tvState = null;
        target.tvRemark = null;

    }
}
