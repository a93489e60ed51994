/*
 * Wires a row holder's view fields to the views in its inflated layout, and later drops those
 * references. The constructor looks up each id under the source view and stores the typed result
 * on the holder it is given. unbind then clears the same fields and its own link to the holder.
 * The two must stay in step: a field added to the holder with @BindView needs a lookup here and a
 * matching null in unbind. Binding happens once per holder, and unbind may run at most once after
 * it.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implementing Unbinder lets an owner release all of the holder's view references through one
 * call, without knowing the field list.
 */
public final class OrderDriverAdapter$OrderDriverAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it, and unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private OrderDriverAdapter.OrderDriverAdapterViewHolder target;

  /**
   * Runs on the UI thread because it touches views. Each findRequiredViewAsType call searches
   * source for the id and casts the result to the stated class. If the id is absent or the view
   * has another type, the ButterKnife call fails with an exception whose message names the field
   * from the quoted string. A layout change that drops or retypes a view therefore fails here at
   * bind time, not later as a null field.
   */
  @UiThread
  public OrderDriverAdapter$OrderDriverAdapterViewHolder_ViewBinding(OrderDriverAdapter.OrderDriverAdapterViewHolder target,
      View source) {
    // Stored before the lookups so that unbind reaches the same holder.
    this.target = target;

    // Only the holder's @BindView fields are filled here. Its adapter field is set by the holder's
    // own constructor, and leaderAdapter is set on each bind.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
    target.tvUserRealName = Utils.findRequiredViewAsType(source, R.id.tvUserRealName, "field 'tvUserRealName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvRentType = Utils.findRequiredViewAsType(source, R.id.tvRentType, "field 'tvRentType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDayDate = Utils.findRequiredViewAsType(source, R.id.tvDayDate, "field 'tvDayDate'", TextView.class);
    target.tvAMTime = Utils.findRequiredViewAsType(source, R.id.tvAMTime, "field 'tvAMTime'", TextView.class);
    target.tvPMTime = Utils.findRequiredViewAsType(source, R.id.tvPMTime, "field 'tvPMTime'", TextView.class);
    target.tvMonthStartDate = Utils.findRequiredViewAsType(source, R.id.tvMonthStartDate, "field 'tvMonthStartDate'", TextView.class);
    target.tvMonthEndDate = Utils.findRequiredViewAsType(source, R.id.tvMonthEndDate, "field 'tvMonthEndDate'", TextView.class);
    target.clMonthDate = Utils.findRequiredViewAsType(source, R.id.clMonthDate, "field 'clMonthDate'", ConstraintLayout.class);
    target.llDayTime = Utils.findRequiredViewAsType(source, R.id.llDayTime, "field 'llDayTime'", LinearLayout.class);
    target.tvToSetWorkTime = Utils.findRequiredViewAsType(source, R.id.tvToSetWorkTime, "field 'tvToSetWorkTime'", TextView.class);
    target.llOption1 = Utils.findRequiredViewAsType(source, R.id.llOption1, "field 'llOption1'", LinearLayout.class);
    target.ivOption1 = Utils.findRequiredViewAsType(source, R.id.ivOption1, "field 'ivOption1'", ImageView.class);
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tvOption1, "field 'tvOption1'", TextView.class);
    target.llOption2 = Utils.findRequiredViewAsType(source, R.id.llOption2, "field 'llOption2'", LinearLayout.class);
    target.ivOption2 = Utils.findRequiredViewAsType(source, R.id.ivOption2, "field 'ivOption2'", ImageView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tvOption2, "field 'tvOption2'", TextView.class);
    target.llOption3 = Utils.findRequiredViewAsType(source, R.id.llOption3, "field 'llOption3'", LinearLayout.class);
    target.ivOption3 = Utils.findRequiredViewAsType(source, R.id.ivOption3, "field 'ivOption3'", ImageView.class);
    target.tvOption3 = Utils.findRequiredViewAsType(source, R.id.tvOption3, "field 'tvOption3'", TextView.class);
    target.llOption4 = Utils.findRequiredViewAsType(source, R.id.llOption4, "field 'llOption4'", LinearLayout.class);
    target.ivOption4 = Utils.findRequiredViewAsType(source, R.id.ivOption4, "field 'ivOption4'", ImageView.class);
    target.tvOption4 = Utils.findRequiredViewAsType(source, R.id.tvOption4, "field 'tvOption4'", TextView.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.clComment, "field 'clComment'", ConstraintLayout.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tvComplain, "field 'tvComplain'", TextView.class);
    // The nested contacts list is bound like any plain view. Its layout manager and adapter are
    // attached later, each time an order is bound.
    target.rcv_leader = Utils.findRequiredViewAsType(source, R.id.rcv_leader, "field 'rcv_leader'", RecyclerView.class);
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    target.tvApplyOpen = Utils.findRequiredViewAsType(source, R.id.tvApplyOpen, "field 'tvApplyOpen'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    target.tvApplying = Utils.findRequiredViewAsType(source, R.id.tvApplying, "field 'tvApplying'", TextView.class);
    // Each lookup is independent, so this one can sit among the other action views even though the
    // holder declares the field last.
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
    target.clOpen = Utils.findRequiredViewAsType(source, R.id.clOpen, "field 'clOpen'", ConstraintLayout.class);
    target.clOperation = Utils.findRequiredViewAsType(source, R.id.clOperation, "field 'clOperation'", ConstraintLayout.class);
    target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tvDeleteOrder, "field 'tvDeleteOrder'", TextView.class);
    target.tvFinishOrder = Utils.findRequiredViewAsType(source, R.id.tvFinishOrder, "field 'tvFinishOrder'", TextView.class);
    target.llFinishInfo = Utils.findRequiredViewAsType(source, R.id.llFinishInfo, "field 'llFinishInfo'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.tvFinishUser = Utils.findRequiredViewAsType(source, R.id.tvFinishUser, "field 'tvFinishUser'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // TagFlowLayout comes from the flow-layout library. The required-type check accepts that class
    // or a subclass.
    target.tfTools = Utils.findRequiredViewAsType(source, R.id.tfTools, "field 'tfTools'", TagFlowLayout.class);
    target.tvMulitStatus = Utils.findRequiredViewAsType(source, R.id.tvMulitStatus, "field 'tvMulitStatus'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  /**
   * Callable once only. The local copy and the null check make a second call throw
   * IllegalStateException, and the holder link is cleared before the views are.
   */
  @Override
  public void unbind() {
    OrderDriverAdapter.OrderDriverAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's view tree be collected while the holder object may
    // still be referenced. Code that reads these fields after unbind gets null.
    target.tvOrderNo = null;
    target.ivCar = null;
    target.tvUserRealName = null;
    target.tvType = null;
    target.tvPlateNumber = null;
    target.tvWeight = null;
    target.tvRentType = null;
    target.tvAddress = null;
    target.tvDayDate = null;
    target.tvAMTime = null;
    target.tvPMTime = null;
    target.tvMonthStartDate = null;
    target.tvMonthEndDate = null;
    target.clMonthDate = null;
    target.llDayTime = null;
    target.tvToSetWorkTime = null;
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
    target.clComment = null;
    target.ivLevel = null;
    target.tvComment = null;
    target.tvComplain = null;
    target.rcv_leader = null;
    target.clAddress = null;
    target.tvApplyOpen = null;
    target.tvOpen = null;
    target.tvApplying = null;
    target.tvNavigation = null;
    target.clOpen = null;
    target.clOperation = null;
    target.tvDeleteOrder = null;
    target.tvFinishOrder = null;
    target.llFinishInfo = null;
    target.tvFinishTime = null;
    target.tvFinishUser = null;
    target.tvRemark = null;
    target.tfTools = null;
    target.tvMulitStatus = null;
    target.ivMore = null;
  }
}
