/*
 * Fills each item_commission row for a RecyclerView from a SalesmanCommission. The constructor's
 * role picks the label for the commission line. The item's state decides whether a group of views
 * is visible and how the withdrawal badge looks. The order number, withdrawal time and trade
 * number are copied as text, and the two amounts are prefixed with ¥ after two-decimal formatting.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.commisssion.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.SalesmanCommission;
import com.syririo.linahu.alidriver.util.AppHelper;

public class CommissionAdapter extends BaseQuickAdapter<SalesmanCommission, BaseViewHolder> {
    /**
     * Zero selects the user label; any other value selects the car-owner label.
     */
    private int role;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SalesmanCommission item) {
        bindItem(helper, item);
    }

    public CommissionAdapter(int role) {
        super(R.layout.item_commission);
        this.role = role;
    }

    protected void bindItem(@NonNull BaseViewHolder helper, SalesmanCommission item) {
        // The row's own context is used to resolve strings, colors and drawables for the badge
        // below.
        Context context = helper.getView(R.id.tvCommissionPre).getContext();
        // The group's visibility depends on whether the state is 2; amounts such as a commission
        // passed through formatTwoDecimals are shown behind a ¥ sign.
        helper.setText(R.id.tvOrderNum, item.getOrder_number())
                .setText(R.id.tvCommission, "¥" + AppHelper.formatTwoDecimals(item.getCommission()))
                .setText(R.id.tvCommissionPre, context.getString(role == 0 ? R.string.customer_order_commisssion_user : R.string.customer_order_commisssion_carowner))
                .setGone(R.id.group, item.getState() == 2)
                .setText(R.id.tvWithdrawTime, item.getWithdraw_time())
                .setText(R.id.tvTradeNo, item.getTransation_number())
                .setText(R.id.tvOrderAmount, "¥" + AppHelper.formatTwoDecimals(item.getOrder_amount()));
        TextView tvWithdrawState = (TextView) helper.getView(R.id.tvWithdrawState);

        // States 0, 1 and 2 each set their own text, color and background. Any other value matches
        // no case, so a recycled row keeps the badge from whichever item it showed last.
        switch (item.getState()) {
            case 0:
                tvWithdrawState.setText("不可提现");
                tvWithdrawState.setTextColor(context.getResources().getColor(R.color.colorRed3));
                tvWithdrawState.setBackground(context.getResources().getDrawable(R.drawable.shape_pay_state_off));
                break;
            case 1:
                tvWithdrawState.setText("可提现");
                tvWithdrawState.setTextColor(context.getResources().getColor(R.color.colorGreen2));
                tvWithdrawState.setBackground(context.getResources().getDrawable(R.drawable.shape_pay_state_green));
                break;
            case 2:
                tvWithdrawState.setText("已提现");
                tvWithdrawState.setTextColor(context.getResources().getColor(R.color.colorGray666));
                tvWithdrawState.setBackground(context.getResources().getDrawable(R.drawable.shape_pay_state_on));
                break;
        }
    }
}
