/*
 * Builds the list rows for the drivers attached to an order. The adapter only creates view
 * holders, and each holder fills one row from a DriverWithOrder: a circular avatar, the user name,
 * and a phone icon that opens a call dialog for that driver's mobile number.
 */
package com.syririo.linahu.alidriver.module.order.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.DriverWithOrder;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.widget.CallPhoneDialog;

public class DriverWithOrderDetailAdapter extends BaseRecyclerAdapter {

    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    /**
     * Protected, so a subclass can override it to return a different holder without touching
     * createViewHolder.
     */
    protected DriverWithOrderDetailAdapterViewHolder newViewHolder(ViewGroup parent) {
        return new DriverWithOrderDetailAdapterViewHolder(parent);
    }

    public static final class DriverWithOrderDetailAdapterViewHolder extends RecyclerItemDelegate<DriverWithOrder> {

        @BindView(R.id.ivDriver)
        ImageView ivDriver;
        @BindView(R.id.tvDriver)
        TextView tvDriver;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;

        public DriverWithOrderDetailAdapterViewHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public void bind(DriverWithOrder data, int position) {
            // A null header skips the image load and clears whatever avatar the recycled row last
            // showed.
            if (data.getHeader() != null) {
                GlideUtil.loadCircleUrl(getContext(), data.getHeader(), ivDriver);
            } else {
                ivDriver.setImageDrawable(null);
            }
            tvDriver.setText(data.getUserName());

            // The listener is replaced on every bind, so a recycled row calls the driver it now
            // shows, not the one it showed before.
            ivPhone.setOnClickListener(v -> onPhoneClick(data, v));
        }

        private void onPhoneClick(DriverWithOrder data, View v) {
            // A new dialog is built on each tap, using the mobile number from the data captured
            // when the row was bound.
            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(getContext());
            callPhoneDialog.setPhone(data.getMobile());
            callPhoneDialog.show();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_driver_with_order_detail;
        }
    }
}
