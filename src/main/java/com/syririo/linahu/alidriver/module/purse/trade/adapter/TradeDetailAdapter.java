/*
 * Shows a list of wallet trades as rows and sends a tap on a row to a detail screen chosen by the
 * trade's type. The adapter only supplies row holders and keeps a delete listener. Each holder is
 * built with a reference back to its adapter and fills its views in bindItem from one Trade. On a
 * delete tap, the holder passes the trade id to that shared listener. Row views come from the
 * item_trade_detail layout and are assigned to the holder's fields by the matching _ViewBinding
 * class.
 */
package com.syririo.linahu.alidriver.module.purse.trade.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.Trade;
import com.syririo.linahu.alidriver.module.purse.trade.TradeDetailWithAllyAmountActivity;
import com.syririo.linahu.alidriver.module.purse.trade.TradeDetailWithCommissionActivity;
import com.syririo.linahu.alidriver.module.purse.trade.TradeDetailWithDetailActivity;
import com.syririo.linahu.alidriver.module.purse.trade.TradeDetailWithTaxActivity;
import com.syririo.linahu.alidriver.module.purse.trade.TradeDetailWithWithdrawInPublicActivity;
import com.syririo.linahu.alidriver.module.purse.trade.TradeDetailWithWithdrawPublicFailActivity;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.IntentHelper;

public class TradeDetailAdapter extends BaseRecyclerAdapter {


    /**
     * Shared by every row holder through its adapter reference. It is read at tap time, so setting
     * it after rows are bound still takes effect.
     */
    private ItemDeleteListener listener;

    /**
     * Callback that receives the id of the trade whose delete button was tapped.
     */
    public interface ItemDeleteListener {
        void delete(int id);
    }


    @Override
    protected RecyclerItemDelegate createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    /**
     * Same effect as setDeleteListener, which it calls.
     */
    public void setOnDeleteListener(ItemDeleteListener listener) { setDeleteListener(listener); }

    public void setDeleteListener(ItemDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Each holder receives this adapter so that onDeleteClick can reach the listener.
     */
    protected TradeDetailAdapterViewHolder createHolder(ViewGroup parent) {

        return new TradeDetailAdapterViewHolder(parent, this);
    }


    /**
     * One trade row. The view fields are package-visible so that the binding class in this package
     * can assign them.
     */
    public static final class TradeDetailAdapterViewHolder extends RecyclerItemDelegate<Trade> {


        @BindView(R.id.tvTradeDesc)
        TextView tvTradeDesc;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvTradeTime)
        TextView tvTradeTime;
        @BindView(R.id.tvProceduresMoney)
        TextView tvProceduresMoney;
        @BindView(R.id.llProceduresMoney)
        LinearLayout llProceduresMoney;
        @BindView(R.id.clTrade)
        ConstraintLayout clTrade;
        @BindView(R.id.tvRechargeStatus)
        TextView tvRechargeStatus;
        @BindView(R.id.tvWithdrawStatus)
        TextView tvWithdrawStatus;
        @BindView(R.id.llBalance)
        LinearLayout llBalance;
        @BindView(R.id.tvBalance)
        TextView tvBalance;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        private TradeDetailAdapter adapter;


        public TradeDetailAdapterViewHolder(ViewGroup parent, TradeDetailAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        /**
         * Both click listeners are reassigned on every bind, so they capture the current trade
         * rather than one this holder showed earlier.
         */
        @Override
        public void bindItem(Trade trade, int position) {


            tvTradeDesc.setText(trade.getDescribe());
            // tr_type 2 is shown as an outgoing amount in black: money 12.5 becomes "-￥" followed
            // by the two-decimal text. Every other tr_type gets "+￥" in the theme colour.
            if (trade.getTr_type()==2){
                tvAmount.setText("-￥" + AppHelper.formatTwoDecimals(trade.getMoney()));
                tvAmount.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }else {
                tvAmount.setText("+￥" + AppHelper.formatTwoDecimals(trade.getMoney()));
                tvAmount.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
            }

            tvTradeTime.setText(trade.getCreate_time());
            clTrade.setOnClickListener(v -> {
                openDetail(trade, v);
            });

            // The recharge label appears only for type 1 trades whose description is exactly 余额充值
            // (balance top-up) and whose state is not 1. State 0 reads 待充值 (awaiting top-up), 2
            // reads 待审核 (under review) and 3 reads 不通过 (rejected). getDescribe must not return
            // null for type 1, since equals is called on it.
            if (trade.getType() == 1 && trade.getDescribe().equals("余额充值") && trade.getState() != 1) {
                tvRechargeStatus.setVisibility(View.VISIBLE);
                switch (trade.getState()) {
                    case 0:
                        tvRechargeStatus.setText("待充值");
                        break;
                    case 2:
                        tvRechargeStatus.setText("待审核");
                        break;
                    case 3:
                        tvRechargeStatus.setText("不通过");
                        break;
                }
            } else {
                tvRechargeStatus.setVisibility(View.GONE);
            }
            // The balance row is visible only for state 1, although tvBalance below is filled for
            // every trade.
            llBalance.setVisibility(trade.getState() == 1 ? View.VISIBLE : View.GONE);
            // Without a balance the text is cleared; a non-numeric string makes parseDouble throw
            // NumberFormatException.
            if (trade.getBalance() != null) {
                tvBalance.setText(AppHelper.formatTwoDecimals(Double.parseDouble(trade.getBalance())));
            } else {
                tvBalance.setText("");
            }
            // Only type 8 trades not in state 1 show this label. The text switch below runs for
            // every trade whatever the visibility: 0 maps to 未到账 (not yet received), 1 to 已到账
            // (received), 2 to 提现失败 (withdrawal failed) and 3 to 转账中 (transferring).
            tvWithdrawStatus.setVisibility(trade.getType() == 8 && trade.getState() != 1 ? View.VISIBLE : View.GONE);
            switch (trade.getState()) {
                case 0:
                    tvWithdrawStatus.setText("未到账");
                    break;
                case 1:
                    tvWithdrawStatus.setText("已到账");
                    break;
                case 2:
                    tvWithdrawStatus.setText("提现失败");
                    break;
                case 3:
                    tvWithdrawStatus.setText("转账中");
                    break;
            }
            btnDelete.setOnClickListener(v -> {
                onDeleteClick(trade, v);
            });
        }

        /**
         * Type 8 opens TradeDetailWithWithdrawInPublicActivity, 10 opens
         * TradeDetailWithWithdrawPublicFailActivity, 11 TradeDetailWithCommissionActivity, 12
         * TradeDetailWithTaxActivity and 13 TradeDetailWithAllyAmountActivity. Any other type
         * opens TradeDetailWithDetailActivity. Each start passes the trade as an extra through
         * IntentHelper.
         */
        private void openDetail(Trade trade, View v) {
            if (trade.getType() == 8) {
                //余额提现
                IntentHelper.newBuilder(getContext())
                        .putExtra(trade)
                        .setTargetActivity(TradeDetailWithWithdrawInPublicActivity.class)
                        .start();
            } else if (trade.getType() == 10) {
                IntentHelper.newBuilder(getContext())
                        .putExtra(trade)
                        .setTargetActivity(TradeDetailWithWithdrawPublicFailActivity.class)
                        .start();
            }else if (trade.getType() == 11) {
                IntentHelper.newBuilder(getContext())
                        .putExtra(trade)
                        .setTargetActivity(TradeDetailWithCommissionActivity.class)
                        .start();
            }else if (trade.getType() == 12) {
                IntentHelper.newBuilder(getContext())
                        .putExtra(trade)
                        .setTargetActivity(TradeDetailWithTaxActivity.class)
                        .start();
            }else if (trade.getType() == 13) {
                IntentHelper.newBuilder(getContext())
                        .putExtra(trade)
                        .setTargetActivity(TradeDetailWithAllyAmountActivity.class)
                        .start();
            } else {
                IntentHelper.newBuilder(getContext())
                        .putExtra(trade)
                        .setTargetActivity(TradeDetailWithDetailActivity.class)
                        .start();
            }
        }

        /**
         * Precondition: a listener must already be set on the adapter, because it is used here
         * without a null check.
         */
        private void onDeleteClick(Trade trade, View v) {
            adapter.listener.delete(trade.getId());
        }


        @Override
        public int getLayoutId() {
            return R.layout.item_trade_detail;
        }
    }
}
