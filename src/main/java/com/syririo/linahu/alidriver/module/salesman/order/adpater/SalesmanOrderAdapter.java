/*
 * Lists salesman orders in a RecyclerView with one item_salesman_order row per order. Each row
 * shows amounts formatted to two decimals with a ¥ prefix, plus two withdrawal-state labels.
 */
package com.syririo.linahu.alidriver.module.salesman.order.adpater;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.SalesmanOrder;
import com.syririo.linahu.alidriver.util.AppHelper;

public class SalesmanOrderAdapter extends BaseQuickAdapter<SalesmanOrder, BaseViewHolder> {

    public SalesmanOrderAdapter() {
        super(R.layout.item_salesman_order);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SalesmanOrder item) {
        // bindOrder is protected, so a subclass can replace how a row is bound while keeping
        // convert as it is.
        bindOrder(helper, item);
    }

    protected void bindOrder(@NonNull BaseViewHolder helper, SalesmanOrder item) {
        // The total commission is the user share plus the car-owner share; for example, shares of
        // 1.5 and 2.25 give 3.75 before formatting. A withdrawal state of 0 shows the first label
        // and leaves the view unselected, and any other value shows the second label and marks it
        // selected, so the layout can style the view by its selected state.
        helper.setText(R.id.tvOrderNum, item.getOrder_number())
                .setText(R.id.tvOrderAmount, "¥" + AppHelper.formatTwoDecimals(item.getOrder_amount()))
                .setText(R.id.tvCommission, "¥" + AppHelper.formatTwoDecimals(item.getCommission_carowner() + item.getCommission_user()))
                .setText(R.id.tvCommissionUser, "¥" + AppHelper.formatTwoDecimals(item.getCommission_user()))
                .setText(R.id.tvCommissionCarOwner, "¥" + AppHelper.formatTwoDecimals(item.getCommission_carowner()))
                .setText(R.id.tvWithdrawStateWithUser, item.getWithdraw_state_user() == 0 ? "未提现" : "已提现")
                .setText(R.id.tvWithdrawStateWithCarOwner, item.getWithdraw_state_carowner() == 0 ? "未提现" : "已提现");
        ((TextView) helper.getView(R.id.tvWithdrawStateWithUser)).setSelected(item.getWithdraw_state_user() != 0);
        ((TextView) helper.getView(R.id.tvWithdrawStateWithCarOwner)).setSelected(item.getWithdraw_state_carowner() != 0);

    }

}
