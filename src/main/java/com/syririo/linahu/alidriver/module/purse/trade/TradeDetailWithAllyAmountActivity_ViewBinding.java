/*
 * Connects each view field of TradeDetailWithAllyAmountActivity to the view with the matching id
 * under a source view, and later clears those fields. The constructor fills every field, and
 * unbind nulls them all; unbind can succeed only once per binding.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class TradeDetailWithAllyAmountActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks the bindings as already cleared.
     */
    private TradeDetailWithAllyAmountActivity target;

    @UiThread
    public TradeDetailWithAllyAmountActivity_ViewBinding(TradeDetailWithAllyAmountActivity target, View source) {
        this.target = target;

        // Each lookup goes by id and checks the class. The quoted field name labels the exception
        // thrown when the view is missing or of another type, so the layout must contain every id
        // bound here.
        target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvDescribe = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
        target.tvAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvTradeType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTradeType, "field 'tvTradeType'", TextView.class);
        target.tvPayTypeDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPayTypeDesc, "field 'tvPayTypeDesc'", TextView.class);
        target.tvPayType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
        target.tvAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tvTradeNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTradeNumber, "field 'tvTradeNumber'", TextView.class);
        target.tvOriginalNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOriginalNumber, "field 'tvOriginalNumber'", TextView.class);
        target.tvOrderNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);

    }

    @Override
    public void unbind() {
        TradeDetailWithAllyAmountActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException, instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, so that any later unbind call is refused.
        this.target = null;

        // Nulling the activity's fields releases its references to the layout's views; after this,
        // code in the activity that touches them would hit null.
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
        target.tvOriginalNumber = null;
        target.tvOrderNumber = null;

    }
}
