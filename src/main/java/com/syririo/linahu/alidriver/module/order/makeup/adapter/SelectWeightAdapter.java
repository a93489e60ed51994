/*
 * Single-choice list of tonnage strings. selectedPosition lives on the adapter and is shared by
 * all holders to mark the highlighted row. A tap stores the row's position, rebinds every row so
 * only that row is shown as selected, and then reports the position to the listener, which must be
 * set before any tap.
 */
package com.syririo.linahu.alidriver.module.order.makeup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;

public class SelectWeightAdapter extends BaseRecyclerAdapter {

    /**
     * -1 means nothing is selected, since no row has that position.
     */
    int selectedPosition = -1;
    public OnWeightSelectListener listener;

    public void setTonnageModels(java.util.List<String> tonnageModels) { setItems(tonnageModels); }

    /**
     * Returns the base adapter's item as an untyped Object.
     */
    public Object getModel(int position) { return getItem(position); }

    public void setListener(OnWeightSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * The rows are not refreshed here, so the new selection shows only after the next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected SelectWeightAdapterViewHolder createViewHolder(ViewGroup root) {
        return new SelectWeightAdapterViewHolder(root, this);
    }


    public interface OnWeightSelectListener {
        void onWeightSelected(int position);
    }

    public static final class SelectWeightAdapterViewHolder extends RecyclerItemDelegate<String> {

        @BindView(R.id.tvWeight)
        TextView tvWeight;
        SelectWeightAdapter adapter;

        public SelectWeightAdapterViewHolder(ViewGroup parent, SelectWeightAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(String item, int position) {
            // Appending an empty string turns a null item into the text "null".
            tvWeight.setText(item + "");

            if (adapter.selectedPosition == position) {
                tvWeight.setSelected(true);
            } else {
                tvWeight.setSelected(false);
            }
            tvWeight.setOnClickListener(v -> selectWeight(position, v));
        }

        private void selectWeight(int position, View view) {
            adapter.selectedPosition = position;
            // A full refresh clears the previous row's selected state as well as marking the new
            // one.
            adapter.notifyDataSetChanged();
            adapter.listener.onWeightSelected(position);
        }


        @Override
        public int getLayoutId() {
            return R.layout.item_weight_with_make_up_order;
        }
    }
}
