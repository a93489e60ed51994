package com.syririo.linahu.alidriver.module.order.driver.change.adapter;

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
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.GlideUtil;

/**
 * Single-choice driver rows for the switch screen; the adapter holds the checked index and every
 * row reads it while binding.
 */
public class ChangeDriverWithOrderAdapter extends BaseRecyclerAdapter {

    public OnDriverSelectedListener listener;

    // index of the checked driver, -1 when none
    int selectedPosition = -1;

    public void setOnDriverSelectedListener(OnDriverSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected ChangeDriverWithOrderAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new ChangeDriverWithOrderAdapterViewHolder(parent, this);
    }

    public static final class ChangeDriverWithOrderAdapterViewHolder extends RecyclerItemDelegate<DriverWithDistribute> {
        @BindView(R.id.ivHeadImg)
        ImageView ivHeadImg;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvSkill)
        TextView tvSkill;
        @BindView(R.id.llCheck)
        LinearLayout llCheck;
        @BindView(R.id.cb_check)
        CheckBox cb_check;
        ChangeDriverWithOrderAdapter adapter;

        public ChangeDriverWithOrderAdapterViewHolder(ViewGroup parent, ChangeDriverWithOrderAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        /**
         * The checkbox follows the adapter's checked index, so a recycled row never keeps a stale
         * check.
         */
        @Override
        public void bindItem(DriverWithDistribute driverWithDistribute, int position) {
            GlideUtil.loadCircleResource(getContext(), R.drawable.headimgdriver, ivHeadImg);
            tvRealName.setText(driverWithDistribute.getName());
            // Shows the type reported by each driver, not the one the screen was opened with.
            tvSkill.setText(AppHelper2.getVehicleTypeName(driverWithDistribute.getVehicleType())+"驾驶员");
            cb_check.setChecked(adapter.selectedPosition == position);
            llCheck.setOnClickListener(v -> onItemClick(position, v));
        }

        /**
         * Records the choice, then redraws every row so the previous check clears, then notifies.
         */
        private void onItemClick(int position, View v) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            adapter.listener.onDriverSelected(position);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_switch;
        }
    }

    public interface OnDriverSelectedListener {
        void onDriverSelected(int position);
    }
}
