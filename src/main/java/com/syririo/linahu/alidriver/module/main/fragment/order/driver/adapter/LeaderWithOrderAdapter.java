/*
 * Shows a list of Leader items, each row giving the name and mobile number with a phone icon that
 * opens a call dialog for that number. The adapter's createItemDelegate builds one holder per row
 * through createViewHolder, and the holder's bindItem fills the row from one Leader each time the
 * row is reused.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Leader;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;

public class LeaderWithOrderAdapter extends BaseRecyclerAdapter {
    @Override
    protected RecyclerItemDelegate createItemDelegate(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * Protected hook so a subclass can supply another holder while createItemDelegate stays the
     * same.
     */
    protected LeaderWithOrderAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new LeaderWithOrderAdapterViewHolder(parent);
    }

    public static final class LeaderWithOrderAdapterViewHolder extends RecyclerItemDelegate<Leader> {

        @BindView(R.id.tvUserRealName)
        TextView tvUserRealName;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;

        public LeaderWithOrderAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bindItem(Leader data, int adapterPosition) {
            tvUserRealName.setText(data.getUserName()+" "+data.getMobile());
            tvMobile.setText(data.getMobile());
            // The listener is replaced on each bind, so the dialog always uses the Leader
            // currently shown in the reused row.
            ivPhone.setOnClickListener((view) -> callPhone(data,view));
        }

        private void callPhone(Leader data, View view) {
            CallPhoneDialog dialog = new CallPhoneDialog(getContext());
            dialog.setPhone(data.getMobile());
            dialog.show();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_leader;
        }

    }
}
