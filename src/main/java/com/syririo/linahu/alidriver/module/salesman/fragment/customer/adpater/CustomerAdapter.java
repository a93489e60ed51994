/*
 * Adapter that inflates item_customer for each Customer and fills in its name, mobile and order
 * count.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.customer.adpater;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.Customer;

public class CustomerAdapter extends BaseQuickAdapter<Customer, BaseViewHolder> {
    public CustomerAdapter() {
        super(R.layout.item_customer);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Customer item) {
        // The order count is concatenated with an empty string so setText gets text rather than an
        // int that would be read as a resource id.
        helper
                .setText(R.id.tvCustomerName, item.getUser_name())
                .setText(R.id.tvCustomerMobile, item.getMobile())
                .setText(R.id.tvOrderCount, item.getOrder_count() + "");
    }
}
