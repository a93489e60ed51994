/*
 * Supplies rows for a recycler list of weight strings. The base adapter calls createViewHolder,
 * which delegates to createWeightViewHolder, and each holder writes its string into one text view.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;

public class WeightAdapter extends BaseRecyclerAdapter{
    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return createWeightViewHolder(parent);
    }

    /**
     * Overridable by subclasses so they can supply a different holder while keeping the same
     * factory path.
     */
    protected WeightAdapterViewHolder createWeightViewHolder(ViewGroup parent) {
        return new WeightAdapterViewHolder(parent);
    }

    public static final class WeightAdapterViewHolder extends RecyclerItemDelegate<String> {

        @BindView(R.id.tvWeight)
        TextView tvWeight;

        public WeightAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(String weight, int position) {
            // The string is shown as given; a null value gives an empty text view.
            tvWeight.setText(weight);
        }

        @Override
        public int getLayoutId() {
            // This layout must contain tvWeight for the binding to succeed.
            return R.layout.item_weight;
        }
    }
}
