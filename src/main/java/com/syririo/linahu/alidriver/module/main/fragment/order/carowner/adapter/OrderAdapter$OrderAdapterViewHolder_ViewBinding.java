package com.syririo.linahu.alidriver.module.main.fragment.order.carowner.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class OrderAdapter$OrderAdapterViewHolder_ViewBinding implements Unbinder {
    private OrderAdapter.OrderAdapterViewHolder target;

    /**
     * Must run on the UI thread because it reads the view tree directly.
     */
    @UiThread
    public OrderAdapter$OrderAdapterViewHolder_ViewBinding(OrderAdapter.OrderAdapterViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the declared type; the field name
        // string is used only in the error message when the view is missing or of the wrong type.
        // Every id here must exist in the item_order layout, and a field added to the holder needs
        // a matching line here, or it stays null and bindItem throws when it touches it.
        target.tvOrderNo = Utils.a(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.ivCar = Utils.a(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
        target.tvUserRealName = Utils.a(source, R.id.tvUserRealName, "field 'tvUserRealName'", TextView.class);
        target.tvType = Utils.a(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvPlateNumber = Utils.a(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
        target.tvWeight = Utils.a(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvCarStatus = Utils.a(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
        target.tvRentType = Utils.a(source, R.id.tvRentType, "field 'tvRentType'", TextView.class);
        target.ivIsNightShift = Utils.a(source, R.id.ivIsNightShift, "field 'ivIsNightShift'", ImageView.class);
        target.gp_isNightShift = Utils.a(source, R.id.gp_isNightShift, "field 'gp_isNightShift'", Group.class);
        target.tvTotalAmount = Utils.a(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.tvAddress = Utils.a(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvDayDate = Utils.a(source, R.id.tvDayDate, "field 'tvDayDate'", TextView.class);
        target.tvAMTime = Utils.a(source, R.id.tvAMTime, "field 'tvAMTime'", TextView.class);
        target.tvPMTime = Utils.a(source, R.id.tvPMTime, "field 'tvPMTime'", TextView.class);
        target.tvMonthStartDate = Utils.a(source, R.id.tvMonthStartDate, "field 'tvMonthStartDate'", TextView.class);
        target.tvMonthEndDate = Utils.a(source, R.id.tvMonthEndDate, "field 'tvMonthEndDate'", TextView.class);
        target.clWorkStatus = Utils.a(source, R.id.clWorkStatus, "field 'clWorkStatus'", ConstraintLayout.class);
        target.tvWorkStatus = Utils.a(source, R.id.tvWorkStatus, "field 'tvWorkStatus'", TextView.class);
        target.clMonthDate = Utils.a(source, R.id.clMonthDate, "field 'clMonthDate'", ConstraintLayout.class);
        target.llDayTime = Utils.a(source, R.id.llDayTime, "field 'llDayTime'", LinearLayout.class);
        target.clDriver = Utils.a(source, R.id.clDriver, "field 'clDriver'", ConstraintLayout.class);
        target.tvDriverCount = Utils.a(source, R.id.tvDriverCount, "field 'tvDriverCount'", TextView.class);
        target.clRefund = Utils.a(source, R.id.clRefund, "field 'clRefund'", ConstraintLayout.class);
        target.tvRefundReason = Utils.a(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundAmount = Utils.a(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
        target.btnRefuseRefund = Utils.a(source, R.id.btnRefuseRefund, "field 'btnRefuseRefund'", TextView.class);
        target.btnAgreeRefund = Utils.a(source, R.id.btnAgreeRefund, "field 'btnAgreeRefund'", TextView.class);
        target.clContinue = Utils.a(source, R.id.clContinue, "field 'clContinue'", ConstraintLayout.class);
        target.tvPostponeTime = Utils.a(source, R.id.tvPostponeTime, "field 'tvPostponeTime'", TextView.class);
        target.tvMulitStatus = Utils.a(source, R.id.tvMulitStatus, "field 'tvMulitStatus'", TextView.class);
        target.ivMore = Utils.a(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        target.btnAgreeContinue = Utils.a(source, R.id.btnAgreeContinue, "field 'btnAgreeContinue'", TextView.class);
        target.btnRefuseContinue = Utils.a(source, R.id.btnRefuseContinue, "field 'btnRefuseContinue'", TextView.class);
        target.clOrder = Utils.a(source, R.id.clOrder, "field 'clOrder'", ConstraintLayout.class);
        target.clCancel = Utils.a(source, R.id.clCancel, "field 'clCancel'", ConstraintLayout.class);
        target.tvCancelReason = Utils.a(source, R.id.tvCancelReason, "field 'tvCancelReason'", TextView.class);
        target.tvCancelAmount = Utils.a(source, R.id.tvCancelAmount, "field 'tvCancelAmount'", TextView.class);
        target.btnRefuseCancel = Utils.a(source, R.id.btnRefuseCancel, "field 'btnRefuseCancel'", TextView.class);
        target.btnAgreeCancel = Utils.a(source, R.id.btnAgreeCancel, "field 'btnAgreeCancel'", TextView.class);
        target.tvToSetWorkTime = Utils.a(source, R.id.tvToSetWorkTime, "field 'tvToSetWorkTime'", TextView.class);
        target.tvDeleteOrder = Utils.a(source, R.id.tvDeleteOrder, "field 'tvDeleteOrder'", TextView.class);
        target.tvRemark = Utils.a(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    }
}
