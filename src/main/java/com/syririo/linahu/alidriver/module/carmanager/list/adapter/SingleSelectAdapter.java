/*
 * Shows a list of titled options with at most one row marked selected, and reports the chosen
 * position to a listener. The adapter holds the selected index, and each holder compares its own
 * position with it in bindItem. A click stores the new index, redraws every row, then calls the
 * listener.
 */
package com.syririo.linahu.alidriver.module.carmanager.list.adapter;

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
     * Starts at 0, so the first row shows as selected before any click. The value is a row
     * position, not an item id.
     */
    int selectedPosition = 0;
    /**
     * Null until setListener is called, and onItemClick calls it without a check, so it must be
     * set before any row can be clicked.
     */
    public SingleSelectListener listener;

    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }


    public interface SingleSelectListener{
        void onSelect(int position);
    }

    public void setListener(SingleSelectListener listener) {
        this.listener = listener;
    }

    protected SingleSelectViewHolder createViewHolder(ViewGroup parent){
        return new SingleSelectViewHolder(parent,this);
    }


    public static final class SingleSelectViewHolder extends RecyclerItemDelegate<SingleSelect> {
        @BindView(R.id.cl_select)ConstraintLayout cl_select;
        @BindView(R.id.tvTitle)TextView tvTitle;
        @BindView(R.id.ivCheck)ImageView ivCheck;
        SingleSelect item;
        int position;

        SingleSelectAdapter adapter;

        public SingleSelectViewHolder(ViewGroup parent, SingleSelectAdapter adapter) {
            super(parent);
            this.adapter = adapter;

        }

        @Override
        public void bindItem(SingleSelect item, int position) {
            this.item = item;
            this.position = position;

            tvTitle.setText(item.getTitle());
            // Selection shows through tvTitle's selected state and a visible check icon;
            // unselected rows hide the icon with GONE.
            if(adapter.selectedPosition == position){
                tvTitle.setSelected(true);
                ivCheck.setVisibility(View.VISIBLE);
            }else {
                tvTitle.setSelected(false);
                ivCheck.setVisibility(View.GONE);
            }

            cl_select.setOnClickListener((view)-> onItemClick(position,view));

        }

        private void onItemClick(int position, View view) {
            adapter.selectedPosition = position;
            // notifyDataSetChanged rebinds all rows, which is how the previously selected row
            // loses its mark. Example: with row 0 selected, tapping row 2 sets selectedPosition to
            // 2, row 0 rebinds unchecked and row 2 checked, then onSelect(2) is called.
            adapter.notifyDataSetChanged();
            adapter.listener.onSelect(position);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_single_select;
        }
    }
}
