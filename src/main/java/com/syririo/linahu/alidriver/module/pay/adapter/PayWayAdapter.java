/*
 * Lists payment ways as rows with a checkbox for single selection, or an arrow for rows marked as
 * "add". The adapter keeps the selected pay-way code in selectedWay, and every holder reads this
 * shared value during bind to decide its check state. A click on a row writes that row's code into
 * selectedWay, redraws the whole list so exactly the matching rows show checked, and then reports
 * the choice through OnPayWaySelectedListener. setOnPayWaySelectedListener must be called before
 * any row can be clicked, because onItemClick calls the listener without a null check.
 */
package com.syririo.linahu.alidriver.module.pay.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.PayWay;

public class PayWayAdapter extends BaseRecyclerAdapter {
    /**
     * Pay-way code of the selected row. It starts at 0, so a row whose code is 0 shows checked
     * until another value is set.
     */
    int selectedWay = 0;
    OnPayWaySelectedListener listener;

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected PayWayAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new PayWayAdapterViewHolder(parent, this);
    }

    /**
     * Only stores the value: rows that are already bound keep their old check state until they are
     * bound again, for example after setPayWays or a click.
     */
    public void setSelectedWay(int selectedWay) {
        this.selectedWay = selectedWay;
    }

    public static final class PayWayAdapterViewHolder extends RecyclerItemDelegate<PayWay> {

        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.ivRight)
        ImageView ivRight;
        @BindView(R.id.tvPayWay)
        TextView tvPayWay;
        @BindView(R.id.clPayWay)
        ConstraintLayout clPayWay;
        @BindView(R.id.ivPayWayLogo)
        ImageView ivPayWayLogo;
        PayWayAdapter adapter;

        public PayWayAdapterViewHolder(ViewGroup group, PayWayAdapter adapter) {
            super(group);
            this.adapter = adapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pay_way;
        }

        @Override
        public void bind(PayWay data, int position) {
            tvPayWay.setText(data.getDesc());
            ivPayWayLogo.setImageResource(data.getLogoImg());
            // Checked when the row's code equals the shared selection. With selectedWay 2, rows
            // with code 2 are checked and all others are unchecked. Both branches are needed
            // because holders are recycled.
            if (data.getPayWay() == adapter.selectedWay) {
                cbCheck.setChecked(true);
            } else {
                cbCheck.setChecked(false);
            }
            // Rows that are not "add" entries offer the checkbox. An "add" row hides the checkbox
            // and shows the right arrow instead.
            if (!data.isAdd()) {
                cbCheck.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.GONE);
            } else {
                cbCheck.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);

            }
            // The click listener is replaced on every bind, so the lambda always captures the
            // record now shown in this recycled row.
            clPayWay.setOnClickListener(view -> onItemClick(data, view));


        }

        private void onItemClick(PayWay data, View view) {
            // The selection is updated before notifyDataSetChanged, so the rebind that follows
            // already sees the new code. The listener is told last.
            adapter.selectedWay = data.getPayWay();
            adapter.notifyDataSetChanged();
            adapter.listener.onPayWaySelected(data);

        }


    }

    /**
     * Hands the list to the base adapter's setItems, which feeds bind.
     */
    public void setPayWays(java.util.List<PayWay> payWays) { setItems(payWays); }

    public void setOnPayWaySelectedListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the PayWay record of the row the user tapped.
     */
    public interface OnPayWaySelectedListener {
        void onPayWaySelected(PayWay data);
    }

}
