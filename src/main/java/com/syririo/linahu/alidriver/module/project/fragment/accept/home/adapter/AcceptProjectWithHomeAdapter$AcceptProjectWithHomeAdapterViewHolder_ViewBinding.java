/*
 * Binds the nine views of one home accept-project row to the fields of its view holder, and later
 * clears them again. The constructor looks up each view by id in the source row view and stores it
 * on the target holder. unbind() must run at most once after that: it drops the holder reference,
 * then nulls every view field so the row's views are no longer held.
 */
package com.syririo.linahu.alidriver.module.project.fragment.accept.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.ExpandableTextView;

public final class AcceptProjectWithHomeAdapter$AcceptProjectWithHomeAdapterViewHolder_ViewBinding implements Unbinder {
  private AcceptProjectWithHomeAdapter.AcceptProjectWithHomeAdapterViewHolder target;

  @UiThread
  public AcceptProjectWithHomeAdapter$AcceptProjectWithHomeAdapterViewHolder_ViewBinding(AcceptProjectWithHomeAdapter.AcceptProjectWithHomeAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with this id or the view has another type,
    // so the layout and these fields must stay in step.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", ExpandableTextView.class);
    target.tvAcceptRange = Utils.findRequiredViewAsType(source, R.id.tvAcceptRange, "field 'tvAcceptRange'", TextView.class);
    target.tvAccepter = Utils.findRequiredViewAsType(source, R.id.tvAccepter, "field 'tvAccepter'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvStaffCount = Utils.findRequiredViewAsType(source, R.id.tvStaffCount, "field 'tvStaffCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AcceptProjectWithHomeAdapter.AcceptProjectWithHomeAdapterViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvContent = null;
    target.tvAcceptRange = null;
    target.tvAccepter = null;
    target.tvCreatedOn = null;
    target.ivPhone = null;
    target.tvAddress = null;
    target.tvStaffCount = null;
  }
}
