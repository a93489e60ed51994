/*
 * Binds the ten view fields of LeaveManagerAdapter's row view holder to views found by id under a
 * source view, and sets them back to null on unbind. Each binding instance can be unbound only
 * once, because unbind clears target first and throws if it is already null.
 */
package com.syririo.linahu.alidriver.module.leave.carowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class LeaveManagerAdapter$LeaveManagerAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, which is how a repeated unbind is detected.
   */
  private LeaveManagerAdapter.LeaveManagerAdapterViewHolder target;

  @UiThread
  public LeaveManagerAdapter$LeaveManagerAdapterViewHolder_ViewBinding(
      LeaveManagerAdapter.LeaveManagerAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated row or the view is not
    // of the given class, so a layout change that drops or retypes a view fails here at binding,
    // not later when a field is used.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tvLeaveDate, "field 'tvLeaveDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveManagerAdapter.LeaveManagerAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call, even one made while the
    // fields are still being nulled.
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvSkill = null;
    target.tvCreatedOn = null;
    target.tvLeaveDate = null;
    target.tvDuration = null;
    target.tvReason = null;
    target.tvStatus = null;
    target.tvReject = null;
    target.tvAccept = null;
  }
}
