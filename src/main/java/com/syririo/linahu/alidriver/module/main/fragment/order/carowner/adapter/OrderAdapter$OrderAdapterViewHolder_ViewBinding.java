/*
 * Connects each view field of an OrderAdapter.OrderAdapterViewHolder to the matching view inside
 * an order row, and later disconnects them. The constructor looks up each id under the given
 * source view, casts the result to the field's type and stores it straight into the holder's
 * package-private fields. It keeps the holder in target so that unbind can reach it later. unbind
 * nulls the same fields and forgets the holder, and it may run only once per binding. After unbind
 * the holder's view fields read as null until a new binding is created.
 */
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

/**
 * Implements butterknife Unbinder, so whoever creates this binding can release the holder's views
 * through unbind.
 */
public final class OrderAdapter$OrderAdapterViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; it is non-null from construction until unbind, which uses
     * null here to detect a second call.
     */
    private OrderAdapter.OrderAdapterViewHolder target;

    /**
     * Resolves every view eagerly. A layout missing one of these ids, or holding a view of another
     * type under one, fails here with an exception from Utils rather than later with a null field.
     * The quoted field names only appear in that exception's message.
     */
    @UiThread
    public OrderAdapter$OrderAdapterViewHolder_ViewBinding(OrderAdapter.OrderAdapterViewHolder target, View source) {
        this.target = target;

        // Each lookup searches the subtree under source by id and is independent of the others, so
        // the order of these assignments does not matter.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
        target.tvUserRealName = Utils.findRequiredViewAsType(source, R.id.tvUserRealName, "field 'tvUserRealName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
        target.tvRentType = Utils.findRequiredViewAsType(source, R.id.tvRentType, "field 'tvRentType'", TextView.class);
        target.ivIsNightShift = Utils.findRequiredViewAsType(source, R.id.ivIsNightShift, "field 'ivIsNightShift'", ImageView.class);
        target.gp_isNightShift = Utils.findRequiredViewAsType(source, R.id.gp_isNightShift, "field 'gp_isNightShift'", Group.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvDayDate = Utils.findRequiredViewAsType(source, R.id.tvDayDate, "field 'tvDayDate'", TextView.class);
        target.tvAMTime = Utils.findRequiredViewAsType(source, R.id.tvAMTime, "field 'tvAMTime'", TextView.class);
        target.tvPMTime = Utils.findRequiredViewAsType(source, R.id.tvPMTime, "field 'tvPMTime'", TextView.class);
        target.tvMonthStartDate = Utils.findRequiredViewAsType(source, R.id.tvMonthStartDate, "field 'tvMonthStartDate'", TextView.class);
        target.tvMonthEndDate = Utils.findRequiredViewAsType(source, R.id.tvMonthEndDate, "field 'tvMonthEndDate'", TextView.class);
        target.clWorkStatus = Utils.findRequiredViewAsType(source, R.id.clWorkStatus, "field 'clWorkStatus'", ConstraintLayout.class);
        target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tvWorkStatus, "field 'tvWorkStatus'", TextView.class);
        target.clMonthDate = Utils.findRequiredViewAsType(source, R.id.clMonthDate, "field 'clMonthDate'", ConstraintLayout.class);
        target.llDayTime = Utils.findRequiredViewAsType(source, R.id.llDayTime, "field 'llDayTime'", LinearLayout.class);
        target.clDriver = Utils.findRequiredViewAsType(source, R.id.clDriver, "field 'clDriver'", ConstraintLayout.class);
        target.tvDriverCount = Utils.findRequiredViewAsType(source, R.id.tvDriverCount, "field 'tvDriverCount'", TextView.class);
        target.clRefund = Utils.findRequiredViewAsType(source, R.id.clRefund, "field 'clRefund'", ConstraintLayout.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
        target.btnRefuseRefund = Utils.findRequiredViewAsType(source, R.id.btnRefuseRefund, "field 'btnRefuseRefund'", TextView.class);
        target.btnAgreeRefund = Utils.findRequiredViewAsType(source, R.id.btnAgreeRefund, "field 'btnAgreeRefund'", TextView.class);
        target.clContinue = Utils.findRequiredViewAsType(source, R.id.clContinue, "field 'clContinue'", ConstraintLayout.class);
        target.tvPostponeTime = Utils.findRequiredViewAsType(source, R.id.tvPostponeTime, "field 'tvPostponeTime'", TextView.class);
        target.tvMulitStatus = Utils.findRequiredViewAsType(source, R.id.tvMulitStatus, "field 'tvMulitStatus'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        target.btnAgreeContinue = Utils.findRequiredViewAsType(source, R.id.btnAgreeContinue, "field 'btnAgreeContinue'", TextView.class);
        target.btnRefuseContinue = Utils.findRequiredViewAsType(source, R.id.btnRefuseContinue, "field 'btnRefuseContinue'", TextView.class);
        target.clOrder = Utils.findRequiredViewAsType(source, R.id.clOrder, "field 'clOrder'", ConstraintLayout.class);
        target.clCancel = Utils.findRequiredViewAsType(source, R.id.clCancel, "field 'clCancel'", ConstraintLayout.class);
        target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tvCancelReason, "field 'tvCancelReason'", TextView.class);
        target.tvCancelAmount = Utils.findRequiredViewAsType(source, R.id.tvCancelAmount, "field 'tvCancelAmount'", TextView.class);
        target.btnRefuseCancel = Utils.findRequiredViewAsType(source, R.id.btnRefuseCancel, "field 'btnRefuseCancel'", TextView.class);
        target.btnAgreeCancel = Utils.findRequiredViewAsType(source, R.id.btnAgreeCancel, "field 'btnAgreeCancel'", TextView.class);
        target.tvToSetWorkTime = Utils.findRequiredViewAsType(source, R.id.tvToSetWorkTime, "field 'tvToSetWorkTime'", TextView.class);
        target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tvDeleteOrder, "field 'tvDeleteOrder'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    }

    /**
     * Releases the holder's references to the row's views so they are not kept alive through the
     * holder.
     */
    @Override
    public void unbind() {
        OrderAdapter.OrderAdapterViewHolder target = this.target;
        // A second call finds target already null and fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own link first; the local copy above is what the following lines
        // write through.
        this.target = null;

        // Every field the constructor set is nulled here in the same order. A field added to one
        // list must also be added to the other, or it is either never filled or stays bound after
        // unbind.
        target.tvOrderNo = null;
        target.ivCar = null;
        target.tvUserRealName = null;
        target.tvType = null;
        target.tvPlateNumber = null;
        target.tvWeight = null;
        target.tvCarStatus = null;
        target.tvRentType = null;
        target.ivIsNightShift = null;
        target.gp_isNightShift = null;
        target.tvTotalAmount = null;
        target.tvAddress = null;
        target.tvDayDate = null;
        target.tvAMTime = null;
        target.tvPMTime = null;
        target.tvMonthStartDate = null;
        target.tvMonthEndDate = null;
        target.clWorkStatus = null;
        target.tvWorkStatus = null;
        target.clMonthDate = null;
        target.llDayTime = null;
        target.clDriver = null;
        target.tvDriverCount = null;
        target.clRefund = null;
        target.tvRefundReason = null;
        target.tvRefundAmount = null;
        target.btnRefuseRefund = null;
        target.btnAgreeRefund = null;
        target.clContinue = null;
        target.tvPostponeTime = null;
        target.tvMulitStatus = null;
        target.ivMore = null;
        target.btnAgreeContinue = null;
        target.btnRefuseContinue = null;
        target.clOrder = null;
        target.clCancel = null;
        target.tvCancelReason = null;
        target.tvCancelAmount = null;
        target.btnRefuseCancel = null;
        target.btnAgreeCancel = null;
        target.tvToSetWorkTime = null;
        target.tvDeleteOrder = null;
        target.tvRemark = null;
    }
}
