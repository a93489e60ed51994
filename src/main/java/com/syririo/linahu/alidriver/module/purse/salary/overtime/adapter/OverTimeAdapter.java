/*
 * Shows a driver's overtime records in a RecyclerView. The base adapter gets each holder from
 * onCreateViewHolder, the holder's layout is item_overtime, and bindItem copies one OverTime
 * record's order number, overtime section, duration, salary and address into the holder's text
 * views.
 */
package com.syririo.linahu.alidriver.module.purse.salary.overtime.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.OverTime;
import com.syririo.linahu.alidriver.util.AppHelper;

public class OverTimeAdapter extends BaseRecyclerAdapter {
    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * Subclasses can override this to supply a different holder.
     */
    protected OverTimeAdapterViewHolder newViewHolder(ViewGroup parent){
        return new OverTimeAdapterViewHolder(parent);
    }

    public static final class OverTimeAdapterViewHolder extends RecyclerItemDelegate<OverTime> {

        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvOverTime)
        TextView tvOverTime;
        @BindView(R.id.tvOverTimeDuration)
        TextView tvOverTimeDuration;
        @BindView(R.id.tvOverTimeSalary)
        TextView tvOverTimeSalary;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        public OverTimeAdapterViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_overtime;
        }

        @Override
        public void bindItem(OverTime item, int position) {
            tvOrderNo.setText(item.getOrderNum());
            tvOverTime.setText(item.getOvertimeSection());
            tvOverTimeDuration.setText(item.getDuration());
            // Only the salary is formatted, to two decimals through AppHelper; the other fields
            // are shown as their getters return them.
            tvOverTimeSalary.setText(AppHelper.formatTwoDecimals(item.getSalary()));

            tvAddress.setText(item.getAddress());
        }
    }
}
