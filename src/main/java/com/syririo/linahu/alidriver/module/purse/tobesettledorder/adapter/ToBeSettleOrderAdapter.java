/*
 * Shows one row per OrderWithSettle in the to-be-settled list. BaseRecyclerAdapter asks
 * onCreateItemDelegate for each holder. That holder comes from createViewHolder, so a subclass can
 * swap it. The holder names its row layout and fills it with the order number, the amount and the
 * time left until settlement.
 */
package com.syririo.linahu.alidriver.module.purse.tobesettledorder.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.OrderWithSettle;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.TimeUtils;

import java.util.Date;

public class ToBeSettleOrderAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate onCreateItemDelegate(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * Overridable so a subclass can return its own holder type.
     */
    protected ToBeSettleOrderAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new ToBeSettleOrderAdapterViewHolder(parent);
    }

    public static final class ToBeSettleOrderAdapterViewHolder extends RecyclerItemDelegate<OrderWithSettle> {

        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvSettleTime)
        TextView tvSettleTime;

        public ToBeSettleOrderAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bindItem(OrderWithSettle item, int position) {
            tvOrderNo.setText(item.getOrder_number());
            // Amount is shown after a ￥ sign, formatted to two decimals.
            tvAmount.setText("￥" + AppHelper.formatTwoDecimals(item.getSettlement_money()));
            // settlement_time is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the label shows
            // TimeUtils' difference between that moment and now after the 还剩 prefix; the text is
            // computed at bind time and only changes when the row is bound again.
            Date date = TimeUtils.parseDateQuietly(item.getSettlement_time(), "yyyy-MM-dd HH:mm:ss");
            tvSettleTime.setText("还剩" + TimeUtils.formatTimeDiff(date, new Date()));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_order_with_settle;
        }

    }
}
