/*
 * Shows a single-choice list in which exactly one row, tracked by the adapter's selectedPosition,
 * is drawn as chosen. Each row holder reads that shared index while binding to decide the title's
 * selected state and whether the check icon shows. A tap writes the row's position into the index,
 * redraws every row so the old choice clears, then tells the listener which position was picked.
 */
package com.syririo.linahu.alidriver.module.common.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.other.SingleSelect;

public class SingleSelectAdapter extends BaseRecyclerAdapter {

    /**
     * Starts at 0, so the first row is shown as chosen before any tap; holders read and write it
     * directly.
     */
    int selectedPosition = 0;

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * Separate from createViewHolder so a subclass can return its own holder type.
     */
    protected SingleSelectViewHolder newViewHolder(ViewGroup parent) {
        return new SingleSelectViewHolder(parent, this);
    }

    /**
     * Declared static, so it reaches the adapter's selection and listener only through the adapter
     * passed to its constructor.
     */
    public  static final class SingleSelectViewHolder extends RecyclerItemDelegate<SingleSelect> {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        @BindView(R.id.cl_select)
        ConstraintLayout cl_select;

        int position;
        SingleSelect item;
        SingleSelectAdapter adapter;

        public SingleSelectViewHolder(ViewGroup parent, SingleSelectAdapter adapter) {
            super(parent);
            this.adapter=adapter;
        }

        @Override
        public void bindItem(SingleSelect item, int position) {
            this.item = item;
            this.position = position;
            tvTitle.setText(item.getTitle());
            // Both branches set the title state and icon visibility, since a recycled row may
            // still show the previous row's choice.
            if (adapter.selectedPosition==position){
                tvTitle.setSelected(true);
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setSelected(false);
                ivCheck.setVisibility(View.GONE);
            }
            // The listener captures the position given at bind time, which the full redraw after
            // each tap refreshes.
            cl_select.setOnClickListener(view -> onItemClick(position,view));


        }

        private void onItemClick(int position,View view){

            adapter.selectedPosition=position;
            // Redraws every row rather than just two, so both the old and new choice are updated
            // from selectedPosition.
            adapter.notifyDataSetChanged();
            // Must be set through setListener before a row is tapped; it is called only after the
            // redraw is requested.
            adapter.listener.onSelect(position);

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_single_select;
        }

    }

    public interface OnItemSelectListener{
        void onSelect(int position);
    }


    public OnItemSelectListener listener;

    public void setListener(OnItemSelectListener listener){
        this.listener=listener;
    }

}
