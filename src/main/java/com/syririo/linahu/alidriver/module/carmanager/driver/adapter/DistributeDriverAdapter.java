/*
 * Lists drivers as rows with one checkbox each and allows a single selection. Every row reads the
 * adapter's selectedPosition as it binds. A row writes that position when its check area is
 * tapped, then rebinds all rows and reports the position to the listener. The screen seeds the
 * position with setSelectedPosition before supplying items.
 */
package com.syririo.linahu.alidriver.module.carmanager.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithDistribute;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class DistributeDriverAdapter extends BaseRecyclerAdapter<DriverWithDistribute, DistributeDriverAdapter.DistributeDriverViewHolder> {
    public OnItemCheckListener listener;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * -1 checks no row; the value is shared with the holders, which read and write it directly.
     */
    int selectedPosition = -1;




    @Override
    protected DistributeDriverViewHolder createViewHolder(ViewGroup parent) {
        return new DistributeDriverViewHolder(parent,this);
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.listener = onItemCheckListener;
    }

    public static final class DistributeDriverViewHolder extends RecyclerItemDelegate<DriverWithDistribute> {

        @BindView(R.id.tvDriverWeight)
        TextView tvDriverWeight;
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.tvLastWorkTime)
        TextView tvLastWorkTime;
        @BindView(R.id.llCheck)
        LinearLayout llCheck;
        @BindView(R.id.cb_check)
        CheckBox cb_check;


        DistributeDriverAdapter adapter;
        public DistributeDriverViewHolder(ViewGroup parent,DistributeDriverAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(DriverWithDistribute item,final int position) {
            GlideUtil.loadCircleResource(getContext(),R.drawable.headimgdriver,ivHeadImg);
            tvRealName.setText(item.getName());
            tvSkill.setText(item.getVehicleType() + "驾驶员");
            // Both branches are needed, because a recycled row may still hold the check state of
            // the row it showed before.
            if (adapter.selectedPosition == position) {
                cb_check.setChecked(true);
            } else {
                cb_check.setChecked(false);
            }
            // The listener is set anew on each bind, so it carries the position of the row now
            // shown.
            llCheck.setOnClickListener(v -> onCheckClicked(position,v));
            tvDriverWeight.setText("操作吨位/型号：" + item.getTonnageModel());
        }

        private void onCheckClicked(final int position, View v) {
            // Example: with row 0 checked, tapping row 2 sets the position to 2, the full refresh
            // unchecks row 0 and checks row 2, and the listener receives 2.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            adapter.listener.onItemChecked(position);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_switch;
        }

    }

    public interface OnItemCheckListener {
        void onItemChecked(int position);
    }
}
