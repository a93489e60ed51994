/*
 * Supplies the rows of the tonnage list. Each row holder shows one WorkWeight's tonnage text and
 * checkbox, and reports user toggles through the single listener registered on the adapter.
 */
package com.syririo.linahu.alidriver.module.carmanager.selectweight.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.WorkWeight;

public class SelectWeightAdapter extends BaseRecyclerAdapter {

    /**
     * Read by every row holder when its box changes, so it must be set before the user can toggle
     * any row.
     */
    OnWeightCheckListener listener;

    @Override
    protected RecyclerItemDelegate createItemDelegate(ViewGroup parent) {
        return createViewHolder(parent);
    }

    protected SelectWeightAdapterViewHolder createViewHolder(ViewGroup parent) {
        return new SelectWeightAdapterViewHolder(parent, this);
    }

    public void setOnWeightCheckListener(OnWeightCheckListener listener) {
        this.listener = listener;
    }

    public interface OnWeightCheckListener {
        void onWeightChecked(int position, boolean isChecked);
    }

    /**
     * The class is static, so it reaches its adapter through the field passed at construction
     * rather than an outer instance.
     */
    public static final class SelectWeightAdapterViewHolder extends RecyclerItemDelegate<WorkWeight> {
        @BindView(R.id.cb_check)
        CheckBox cb_check;
        @BindView(R.id.tvWeight)
        TextView tvWeight;

        SelectWeightAdapter adapter;

        public SelectWeightAdapterViewHolder(ViewGroup parent, SelectWeightAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(WorkWeight item, int position) {
            tvWeight.setText(item.getWorkTonnage());
            // setChecked notifies any attached listener when the state changes. Clearing the
            // listener first stops a recycled row's previous lambda from writing this item's state
            // onto the earlier position.
            cb_check.setOnCheckedChangeListener(null);
            cb_check.setChecked(item.isChecked());
            cb_check.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // The lambda captures the position passed to this bind.
                notifyChecked(position, compoundButton, isChecked);
            });
        }

        private void notifyChecked(int position, CompoundButton compoundButton, boolean isChecked) {
            adapter.listener.onWeightChecked(position, isChecked);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_selweight;
        }
    }
}
