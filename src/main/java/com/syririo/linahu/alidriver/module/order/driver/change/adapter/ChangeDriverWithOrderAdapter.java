package com.syririo.linahu.alidriver.module.order.driver.change.adapter;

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

/**
 * Read-only driver rows for the switch screen; it keeps no selection state.
 */
public class ChangeDriverWithOrderAdapter extends BaseRecyclerAdapter {

    @Override
    protected ChangeDriverWithOrderAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new ChangeDriverWithOrderAdapterViewHolder(parent);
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

        public ChangeDriverWithOrderAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        /**
         * The checkbox is never set here, so a recycled row keeps whatever state its view last
         * had.
         */
        @Override
        public void bindItem(DriverWithDistribute driverWithDistribute, int position) {
            GlideUtil.loadCircleResource(getContext(), R.drawable.headimgdriver, ivHeadImg);
            tvRealName.setText(driverWithDistribute.getName());
            // Shows the type reported by each driver, not the one the screen was opened with.
            tvSkill.setText(driverWithDistribute.getVehicleType()+"驾驶员");
        }



        @Override
        public int getLayoutId() {
            return R.layout.item_driver_switch;
        }
    }
}
