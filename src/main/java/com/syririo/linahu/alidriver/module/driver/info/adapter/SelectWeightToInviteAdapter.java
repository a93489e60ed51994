/*
 * Adapter for a grid of weight options shown as single-choice checkbox rows, which reports the
 * tapped position. Each view holder keeps a reference to its adapter and reads and writes the
 * adapter's shared selectedPosition, so checking one row means rebinding every row. On a click,
 * the holder first updates the selection, then refreshes the adapter, and last calls the listener,
 * which must have been set with setListener beforehand.
 */
package com.syririo.linahu.alidriver.module.driver.info.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Weight;

public class SelectWeightToInviteAdapter extends BaseRecyclerAdapter {

    /**
     * Index of the checked row, shared by all holders. It starts at 0, so the first item shows as
     * checked before any tap.
     */
    int selectedPosition = 0;

    OnWeightSelectedListener listener;

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected SelectWeightToInviteAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new SelectWeightToInviteAdapterViewHolder(parent, this);
    }

    public static final class SelectWeightToInviteAdapterViewHolder extends RecyclerItemDelegate<Weight> {
        @BindView(R.id.cl_weight)
        ConstraintLayout cl_weight;
        @BindView(R.id.cb_check)
        CheckBox cb_check;
        @BindView(R.id.tvWeight)
        TextView tvWeight;

        /**
         * Holders reach the shared selection index, the refresh call and the listener through this
         * adapter reference.
         */
        SelectWeightToInviteAdapter adapter;

        public SelectWeightToInviteAdapterViewHolder(ViewGroup parent, SelectWeightToInviteAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(Weight item, int position) {
            tvWeight.setText(item.getVehicleTonnage());

            //设置状态
            if (adapter.selectedPosition == position) {
                cb_check.setChecked(true);
            } else {
                cb_check.setChecked(false);
            }

            //设置点击
            cl_weight.setOnClickListener(v -> {
                onItemClick(position, v);
            });

        }

        private void onItemClick(int position, View view) {
            // Storing the new index and refreshing the whole data set clears the old check and
            // sets the new one. For example, a tap moving from row 0 to row 2 rebinds both rows,
            // and row 0 binds unchecked. The listener is not null-checked, so setListener must run
            // before any row is tapped.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            adapter.listener.onWeightSelected(position);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_weight_select;
        }
    }

    public void setListener(OnWeightSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnWeightSelectedListener {
        void onWeightSelected(int position);
    }
}
