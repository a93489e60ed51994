/*
 * Shows a list of drivers as single-choice rows and reports which row the user taps. The adapter
 * owns the shared state, the checked index and a vehicle type label, and each view holder keeps a
 * reference to the adapter. Binding reads that state to draw the row. A tap writes the new index,
 * rebinds every row and then calls the registered listener with the position.
 */
package com.syririo.linahu.alidriver.module.order.driver.add.adapter;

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
import com.syririo.linahu.alidriver.bean.DriverWithAdd;
import com.syririo.linahu.alidriver.util.GlideUtil;

public class AddDriverWithOrderAdapter extends BaseRecyclerAdapter {

    public OnDriverSelectedListener listener;

    /**
     * Rows read this label at bind time, so a change shows only after the next rebind.
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleTypeName = vehicleType;
    }


    @Override
    protected AddDriverWithOrderAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new AddDriverWithOrderAdapterViewHolder(parent, this);
    }

    // index of the checked driver, -1 when none
    int selectedPosition = -1;
    String vehicleTypeName;

    public void setOnDriverSelectedListener(OnDriverSelectedListener listener){
        this.listener = listener;
    }
    /**
     * Does not notify the adapter, so the visible checks change only when rows are next bound.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public static final class AddDriverWithOrderAdapterViewHolder extends RecyclerItemDelegate<DriverWithAdd> {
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
        AddDriverWithOrderAdapter adapter;
        public AddDriverWithOrderAdapterViewHolder(ViewGroup parent,AddDriverWithOrderAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(DriverWithAdd driverWithAdd, int position) {
            GlideUtil.loadCircleResource(getContext(), R.drawable.headimgdriver, ivHeadImg);
            tvRealName.setText(driverWithAdd.getUser_name());
            tvSkill.setText(adapter.vehicleTypeName+"驾驶员");
            // Each bind sets the checkbox either way, so a recycled row never keeps the check of
            // the driver it showed before.
            if (adapter.selectedPosition==position){
                cb_check.setChecked(true);
            }else{
                cb_check.setChecked(false);
            }
            // The lambda captures this bind's position; every tap rebinds all rows, so the
            // captured value stays current.
            llCheck.setOnClickListener(v -> onItemClick(position, v));
        }

        private void onItemClick(int position, View v) {
            adapter.selectedPosition = position;
            // Rebinding all rows is what clears the check on the previously chosen row.
            adapter.notifyDataSetChanged();
            // Expects setOnDriverSelectedListener to have been called before any tap.
            adapter.listener.onDriverSelected(position);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_switch;
        }
    }

    public interface OnDriverSelectedListener{
        void onDriverSelected(int position);
    }
}
