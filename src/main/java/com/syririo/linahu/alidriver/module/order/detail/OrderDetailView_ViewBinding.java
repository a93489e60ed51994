/*
 * Binds each view field of an OrderDetailView to the matching widget under a root View, and clears
 * those fields again on unbind. The constructor looks up each widget by its resource id and casts
 * it to the field's declared type, one after another. unbind is the only other member. It must run
 * at most once per instance, and it sets to null every field the constructor assigned.
 */
package com.syririo.linahu.alidriver.module.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Butter Knife's Unbinder so the owner can release all widget references through one
 * unbind call. All binding happens eagerly in the constructor, with no lookups later.
 */
public class OrderDetailView_ViewBinding implements Unbinder {
  /**
   * The view being populated. It stays non-null from construction until the first unbind, and its
   * null value is what marks the binding as already cleared.
   */
  private OrderDetailView target;

  /**
   * Runs on the UI thread, as the annotation marks, because it reads the view hierarchy. source is
   * the root searched for every id, and target receives the results.
   */
  @UiThread
  public OrderDetailView_ViewBinding(OrderDetailView target, View source) {
    // Stored before any lookup so unbind can later reach the same instance. If a lookup below
    // throws, the constructor fails, but the fields already assigned on target stay assigned.
    this.target = target;

    // Each call finds the view with the given id inside source and casts it to the class passed
    // last. The quoted description only appears in the exception raised when the id is absent or
    // the view has another type, so a layout missing any of these ids makes the whole binding
    // fail.
    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tvOrderStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvRefundDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRefundDetail, "field 'tvRefundDetail'", TextView.class);
    target.tvConsultativeHistory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvConsultativeHistory, "field 'tvConsultativeHistory'", TextView.class);
    target.tvUserRealName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvUserRealName, "field 'tvUserRealName'", TextView.class);
    target.tvMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    // ivPhone is typed ImageView, so the widget with this id must be an ImageView or a subclass; a
    // view of any other type fails the check.
    target.ivPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvCarType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvWeight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvCarStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvPlateNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    // Each of the four option groups binds a LinearLayout, an ImageView and a TextView, in the
    // same order for 1 through 4. Adding a fifth group needs a new trio here and the three
    // matching nulls in unbind.
    target.llOption1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llOption1, "field 'llOption1'", LinearLayout.class);
    target.ivOption1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivOption1, "field 'ivOption1'", ImageView.class);
    target.tvOption1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOption1, "field 'tvOption1'", TextView.class);
    target.llOption2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llOption2, "field 'llOption2'", LinearLayout.class);
    target.ivOption2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivOption2, "field 'ivOption2'", ImageView.class);
    target.tvOption2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOption2, "field 'tvOption2'", TextView.class);
    target.llOption3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llOption3, "field 'llOption3'", LinearLayout.class);
    target.ivOption3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivOption3, "field 'ivOption3'", ImageView.class);
    target.tvOption3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOption3, "field 'tvOption3'", TextView.class);
    target.llOption4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llOption4, "field 'llOption4'", LinearLayout.class);
    target.ivOption4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivOption4, "field 'ivOption4'", ImageView.class);
    target.tvOption4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOption4, "field 'tvOption4'", TextView.class);
    target.tvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The date widgets sit under two container types: LinearLayout here and ConstraintLayout for
    // clMonthDate. A layout change that swaps either container type breaks the cast.
    target.llDayDateTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDayDateTime, "field 'llDayDateTime'", LinearLayout.class);
    target.tvDayDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDayDate, "field 'tvDayDate'", TextView.class);
    target.tvAMTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAMTime, "field 'tvAMTime'", TextView.class);
    target.tvPMTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPMTime, "field 'tvPMTime'", TextView.class);
    target.clMonthDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.clMonthDate, "field 'clMonthDate'", ConstraintLayout.class);
    target.tvMonthStartDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMonthStartDate, "field 'tvMonthStartDate'", TextView.class);
    target.tvMonthEndDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMonthEndDate, "field 'tvMonthEndDate'", TextView.class);
    target.tvOrderNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCopyOrderNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCopyOrderNo, "field 'tvCopyOrderNo'", TextView.class);
    target.tvCreatedOn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvRemark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvBillInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBillInfo, "field 'tvBillInfo'", TextView.class);
    // Fee rows follow one pairing: a LinearLayout field is bound just before the TextView of the
    // same fee. This covers nine fees, from llClassFee to llOverTimeFee.
    target.llClassFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llClassFee, "field 'llClassFee'", LinearLayout.class);
    target.tvClassFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvClassFee, "field 'tvClassFee'", TextView.class);
    target.llSuperUpFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llSuperUpFee, "field 'llSuperUpFee'", LinearLayout.class);
    target.tvSuperUpFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSuperUpFee, "field 'tvSuperUpFee'", TextView.class);
    target.llTowerFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTowerFee, "field 'llTowerFee'", LinearLayout.class);
    target.tvTowerFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTowerFee, "field 'tvTowerFee'", TextView.class);
    target.llCommanderFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCommanderFee, "field 'llCommanderFee'", LinearLayout.class);
    target.tvCommanderFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCommanderFee, "field 'tvCommanderFee'", TextView.class);
    target.llInOutFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llInOutFee, "field 'llInOutFee'", LinearLayout.class);
    target.tvInOutFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInOutFee, "field 'tvInOutFee'", TextView.class);
    target.llDriverFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDriverFee, "field 'llDriverFee'", LinearLayout.class);
    target.tvDriverFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDriverFee, "field 'tvDriverFee'", TextView.class);
    target.llSectionFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llSectionFee, "field 'llSectionFee'", LinearLayout.class);
    target.tvSectionFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSectionFee, "field 'tvSectionFee'", TextView.class);
    target.llFreightFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llFreightFee, "field 'llFreightFee'", LinearLayout.class);
    target.tvFreightFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFreightFee, "field 'tvFreightFee'", TextView.class);
    target.llOverTimeFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llOverTimeFee, "field 'llOverTimeFee'", LinearLayout.class);
    target.tvOverTimeFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOverTimeFee, "field 'tvOverTimeFee'", TextView.class);
    // Unlike the fee rows above, tvDistance and tvTotalAmount have no LinearLayout partner.
    target.tvDistance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvToSetWorkTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvToSetWorkTime, "field 'tvToSetWorkTime'", TextView.class);
    target.ivDriver = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDriver, "field 'ivDriver'", ImageView.class);
    target.tvDriver = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.ivDriver2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDriver2, "field 'ivDriver2'", ImageView.class);
    target.tvDriver2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDriver2, "field 'tvDriver2'", TextView.class);
    target.ivMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    // rcv_driver is the only RecyclerView in the binding. Its adapter and layout manager are not
    // set here, so the target has to supply them before the list can show items.
    target.rcv_driver = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_driver, "field 'rcv_driver'", RecyclerView.class);
    target.ivDown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'ivDown'", ImageView.class);
    target.tvWorkTonnage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWorkTonnage, "field 'tvWorkTonnage'", TextView.class);
    // This is the last lookup. Only after it succeeds is every field on target non-null, which is
    // the state the target can rely on once the constructor returns.
    target.cl_leader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cl_leader, "field 'cl_leader'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so that the null check and all the clearing below act on one
    // reference after this.target is cleared.
    OrderDetailView target = this.target;
    // A second unbind call hits this check and throws IllegalStateException, so the owner must
    // call unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the target before any
    // widget field is reset.
    this.target = null;

    // Each field bound in the constructor is set back to null in the same order. This drops the
    // target's references to widgets of the old view tree, so they can be garbage collected once
    // nothing else holds them.
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.tvOrderStatus = null;
    target.tvRefundDetail = null;
    target.tvConsultativeHistory = null;
    target.tvUserRealName = null;
    target.tvMobile = null;
    target.ivPhone = null;
    target.tvCarType = null;
    target.tvWeight = null;
    target.tvCarStatus = null;
    target.tvPlateNumber = null;
    // The option trios are cleared in the order they were bound. A field added to the constructor
    // without a line here would keep its old widget after unbind.
    target.llOption1 = null;
    target.ivOption1 = null;
    target.tvOption1 = null;
    target.llOption2 = null;
    target.ivOption2 = null;
    target.tvOption2 = null;
    target.llOption3 = null;
    target.ivOption3 = null;
    target.tvOption3 = null;
    target.llOption4 = null;
    target.ivOption4 = null;
    target.tvOption4 = null;
    target.tvAddress = null;
    target.llDayDateTime = null;
    target.tvDayDate = null;
    target.tvAMTime = null;
    target.tvPMTime = null;
    target.clMonthDate = null;
    target.tvMonthStartDate = null;
    target.tvMonthEndDate = null;
    target.tvOrderNo = null;
    target.tvCopyOrderNo = null;
    target.tvCreatedOn = null;
    target.tvRemark = null;
    target.tvBillInfo = null;
    // Fee containers and their text fields are cleared in pairs, mirroring the binding order.
    target.llClassFee = null;
    target.tvClassFee = null;
    target.llSuperUpFee = null;
    target.tvSuperUpFee = null;
    target.llTowerFee = null;
    target.tvTowerFee = null;
    target.llCommanderFee = null;
    target.tvCommanderFee = null;
    target.llInOutFee = null;
    target.tvInOutFee = null;
    target.llDriverFee = null;
    target.tvDriverFee = null;
    target.llSectionFee = null;
    target.tvSectionFee = null;
    target.llFreightFee = null;
    target.tvFreightFee = null;
    target.llOverTimeFee = null;
    target.tvOverTimeFee = null;
    target.tvDistance = null;
    target.tvTotalAmount = null;
    target.tvToSetWorkTime = null;
    target.ivDriver = null;
    target.tvDriver = null;
    target.ivDriver2 = null;
    target.tvDriver2 = null;
    target.ivMore = null;
    // Only the field on target is dropped here; nothing in this method detaches the RecyclerView's
    // adapter.
    target.rcv_driver = null;
    target.ivDown = null;
    target.tvWorkTonnage = null;
    // After this last assignment the target holds no widget from this binding, and reading any of
    // these fields afterwards yields null.
    target.cl_leader = null;
  }
}
