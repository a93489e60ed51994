/*
 * Copies each view out of the source hierarchy into the matching field of a
 * TradeDetailWithDetailActivity, and later nulls every one of them. The constructor does all
 * lookups at once, so a layout that lacks any of these ids, or holds one of a different view type,
 * fails at bind time rather than on first use. target links the two steps: the constructor sets it
 * and unbind clears it, which makes a second unbind throw. The fields are assigned directly, so
 * they must stay visible to this package.
 */
package com.syririo.linahu.alidriver.module.purse.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

/**
 * Finds the trade detail views by the ids of their @BindView fields and releases them on unbind.
 */
public class TradeDetailWithDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity: non-null from construction until unbind, then null for good.
     */
    private TradeDetailWithDetailActivity target;

    @UiThread
    public TradeDetailWithDetailActivity_ViewBinding(TradeDetailWithDetailActivity target, View source) {
        this.target = target;

        // The quoted text is used only in that error message, so keep it in step with the field
        // name when renaming.
        target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvPayTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_desc, "field 'tvPayTypeDesc'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTradeNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_number, "field 'tvTradeNumber'", TextView.class);
        // Most values come in pairs: an ll row container and the tv inside it, looked up
        // separately so the row and its text can each be reached on their own.
        target.llOriginalNumber = Utils.findRequiredViewAsType(source, R.id.ll_original_number, "field 'llOriginalNumber'", LinearLayout.class);
        target.tvOriginalNumber = Utils.findRequiredViewAsType(source, R.id.tv_original_number, "field 'tvOriginalNumber'", TextView.class);
        target.llOrderNumber = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'llOrderNumber'", LinearLayout.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.llToAccountMoney = Utils.findRequiredViewAsType(source, R.id.ll_to_account_money, "field 'llToAccountMoney'", LinearLayout.class);
        target.tvToAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_account_money, "field 'tvToAccountMoney'", TextView.class);
        target.llProceduresMoney = Utils.findRequiredViewAsType(source, R.id.ll_procedures_money, "field 'llProceduresMoney'", LinearLayout.class);
        target.tvProceduresMoney = Utils.findRequiredViewAsType(source, R.id.tv_procedures_money, "field 'tvProceduresMoney'", TextView.class);
        // Here, and from tvAllyAmount on, the tv is listed before its ll; the order has no effect
        // because each lookup is independent.
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        target.llRechargeStatus = Utils.findRequiredViewAsType(source, R.id.ll_recharge_status, "field 'llRechargeStatus'", LinearLayout.class);
        target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status, "field 'tvRechargeStatus'", TextView.class);
        target.llPayImage = Utils.findRequiredViewAsType(source, R.id.ll_pay_image, "field 'llPayImage'", LinearLayout.class);
        target.tvNoPayImage = Utils.findRequiredViewAsType(source, R.id.tv_no_pay_image, "field 'tvNoPayImage'", TextView.class);
        target.ivPayImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_image, "field 'ivPayImage'", ImageView.class);
        // Both buttons are only found and stored; this binding sets no click handling on them.
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.btnReRecharge = Utils.findRequiredViewAsType(source, R.id.btn_re_recharge, "field 'btnReRecharge'", Button.class);
        target.llRejectReason = Utils.findRequiredViewAsType(source, R.id.ll_reject_reason, "field 'llRejectReason'", LinearLayout.class);
        target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.llOrderTotalAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_total_amount, "field 'llOrderTotalAmount'", LinearLayout.class);
        target.tvOrderTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_total_amount, "field 'tvOrderTotalAmount'", TextView.class);
        target.llRealAmount = Utils.findRequiredViewAsType(source, R.id.ll_real_amount, "field 'llRealAmount'", LinearLayout.class);
        target.tvRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_amount, "field 'tvRealAmount'", TextView.class);
        target.tvAllyAmount = Utils.findRequiredViewAsType(source, R.id.tv_ally_amount, "field 'tvAllyAmount'", TextView.class);
        target.llAllyAmount = Utils.findRequiredViewAsType(source, R.id.ll_ally_amount, "field 'llAllyAmount'", LinearLayout.class);
        target.tvPlatformSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_platform_subsidy, "field 'tvPlatformSubsidy'", TextView.class);
        target.llPlatformSubsidy = Utils.findRequiredViewAsType(source, R.id.ll_platform_subsidy, "field 'llPlatformSubsidy'", LinearLayout.class);
        target.tvDeductCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_deduct_coupon_amount, "field 'tvDeductCouponAmount'", TextView.class);
        target.llDeductCouponAmount = Utils.findRequiredViewAsType(source, R.id.ll_deduct_coupon_amount, "field 'llDeductCouponAmount'", LinearLayout.class);
        target.tvDeductEquipmentFee = Utils.findRequiredViewAsType(source, R.id.tv_deduct_equipment_fee, "field 'tvDeductEquipmentFee'", TextView.class);
        target.llDeductEquipmentFee = Utils.findRequiredViewAsType(source, R.id.ll_deduct_equipment_fee, "field 'llDeductEquipmentFee'", LinearLayout.class);
        target.tvAgentBonus = Utils.findRequiredViewAsType(source, R.id.tv_agent_bonus, "field 'tvAgentBonus'", TextView.class);
        target.llAgentBonus = Utils.findRequiredViewAsType(source, R.id.ll_agent_bonus, "field 'llAgentBonus'", LinearLayout.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.llRefundMoney = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'llRefundMoney'", LinearLayout.class);
        target.tvTaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_tax_amount, "field 'tvTaxAmount'", TextView.class);
        target.llTaxAmount = Utils.findRequiredViewAsType(source, R.id.ll_tax_amount, "field 'llTaxAmount'", LinearLayout.class);
        target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no, "field 'tvInvoiceNo'", TextView.class);
        // Last lookup. A view added here needs a matching null line at the end of unbind.
        target.llInvoiceNo = Utils.findRequiredViewAsType(source, R.id.ll_invoice_no, "field 'llInvoiceNo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is read into a local and this.target is cleared before the views, so the binding
        // holds no reference to the activity afterwards.
        TradeDetailWithDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, in the same order, so the activity
        // keeps no views after unbind. A field added to one list must be added to the other.
        target.multiple_status_view = null;
        target.tvAmount = null;
        target.tvTradeType = null;
        target.tvDescribe = null;
        target.tvPayTypeDesc = null;
        target.tvPayType = null;
        target.tvTimeType = null;
        target.tvTime = null;
        target.tvTradeNumber = null;
        target.llOriginalNumber = null;
        target.tvOriginalNumber = null;
        target.llOrderNumber = null;
        target.tvOrderNumber = null;
        target.llToAccountMoney = null;
        target.tvToAccountMoney = null;
        target.llProceduresMoney = null;
        target.tvProceduresMoney = null;
        target.tvAccount = null;
        target.llAccount = null;
        target.llRechargeStatus = null;
        target.tvRechargeStatus = null;
        target.llPayImage = null;
        target.tvNoPayImage = null;
        target.ivPayImage = null;
        target.btnRecharge = null;
        target.btnReRecharge = null;
        target.llRejectReason = null;
        target.tvRejectReason = null;
        target.llBalance = null;
        target.tvBalance = null;
        target.llOrderTotalAmount = null;
        target.tvOrderTotalAmount = null;
        target.llRealAmount = null;
        target.tvRealAmount = null;
        target.tvAllyAmount = null;
        target.llAllyAmount = null;
        target.tvPlatformSubsidy = null;
        target.llPlatformSubsidy = null;
        target.tvDeductCouponAmount = null;
        target.llDeductCouponAmount = null;
        target.tvDeductEquipmentFee = null;
        target.llDeductEquipmentFee = null;
        target.tvAgentBonus = null;
        target.llAgentBonus = null;
        target.tvRefundMoney = null;
        target.llRefundMoney = null;
        target.tvTaxAmount = null;
        target.llTaxAmount = null;
        target.tvInvoiceNo = null;
        target.llInvoiceNo = null;
    }
}
