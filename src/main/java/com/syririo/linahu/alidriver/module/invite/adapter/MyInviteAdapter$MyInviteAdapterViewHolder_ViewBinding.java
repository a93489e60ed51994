/*
 * Binds the twelve row views of an invite list item onto the fields of a
 * MyInviteAdapter.MyInviteAdapterViewHolder and releases them again. The constructor looks up each
 * view by id in the given source view and assigns it to the holder, and unbind clears those same
 * fields, so the two must be kept in step whenever the holder gains or loses a field. The target
 * field is the only state: the constructor sets it once and the first unbind nulls it.
 */
package com.syririo.linahu.alidriver.module.invite.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class MyInviteAdapter$MyInviteAdapterViewHolder_ViewBinding implements Unbinder {
  private MyInviteAdapter.MyInviteAdapterViewHolder target;

  @UiThread
  public MyInviteAdapter$MyInviteAdapterViewHolder_ViewBinding(MyInviteAdapter.MyInviteAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view found there has another type, so a layout missing any of these twelve ids cannot be
    // bound.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvInviteInfo = Utils.findRequiredViewAsType(source, R.id.tvInviteInfo, "field 'tvInviteInfo'", TextView.class);
    target.tvContractTermStart = Utils.findRequiredViewAsType(source, R.id.tvContractTermStart, "field 'tvContractTermStart'", TextView.class);
    target.tvContractTermEnd = Utils.findRequiredViewAsType(source, R.id.tvContractTermEnd, "field 'tvContractTermEnd'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteAdapter.MyInviteAdapterViewHolder target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvCreatedOn = null;
    target.tvInviteInfo = null;
    target.tvContractTermStart = null;
    target.tvContractTermEnd = null;
    target.ivMessage = null;
    target.ivPhone = null;
    target.tvStatus = null;
    target.tvReject = null;
    target.tvAccept = null;
    target.btnDelete = null;
  }
}
