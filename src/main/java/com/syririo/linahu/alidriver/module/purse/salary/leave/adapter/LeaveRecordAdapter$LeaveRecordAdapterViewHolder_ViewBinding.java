/*
 * ButterKnife view binding for a leave-record list item: the constructor looks up each view by
 * resource id in the item's root view and stores it on the holder, and unbind later clears those
 * same fields. It must be built once per holder, on the UI thread, and unbind may run only once.
 */
package com.syririo.linahu.alidriver.module.purse.salary.leave.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class LeaveRecordAdapter$LeaveRecordAdapterViewHolder_ViewBinding implements Unbinder {
  private LeaveRecordAdapter.LeaveRecordAdapterViewHolder target;

  @UiThread
  public LeaveRecordAdapter$LeaveRecordAdapterViewHolder_ViewBinding(LeaveRecordAdapter.LeaveRecordAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so an item layout that lacks one of these ids, or has one of a
    // different widget type, fails here instead of leaving a null field.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tvLeaveDate, "field 'tvLeaveDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tvCarOwnerName, "field 'tvCarOwnerName'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRecordAdapter.LeaveRecordAdapterViewHolder target = this.target;
    // A second unbind is rejected because the target reference is already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding holds no path back to
    // the holder once unbinding begins.
    this.target = null;

    target.group = null;
    target.tvLeaveDate = null;
    target.tvDuration = null;
    target.tvReason = null;
    target.tvStatus = null;
    target.tvCarOwnerName = null;
    target.btnDelete = null;
  }
}
