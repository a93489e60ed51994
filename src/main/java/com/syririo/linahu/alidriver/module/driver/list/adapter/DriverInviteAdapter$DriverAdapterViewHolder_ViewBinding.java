/*
 * Connects the seven view fields of DriverInviteAdapter.DriverAdapterViewHolder to a row's views
 * and later clears them. The constructor fills every field from the given view. unbind nulls the
 * same fields and drops its holder reference, so only the first call succeeds and a second one
 * throws. After unbind the holder's fields are null, so nothing may use them.
 */
package com.syririo.linahu.alidriver.module.driver.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class DriverInviteAdapter$DriverAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set in the constructor and nulled by unbind, which treats null as the
   * already-cleared state.
   */
  private DriverInviteAdapter.DriverAdapterViewHolder target;
  
  @UiThread
  public DriverInviteAdapter$DriverAdapterViewHolder_ViewBinding(DriverInviteAdapter.DriverAdapterViewHolder target, View view) {
    this.target = target;
    // Each lookup requires the id to exist with the given type; the quoted field name is only used
    // in the error raised when it does not.
    target.ivHeadImg = Utils.findRequiredViewAsType(view, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(view, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvInviteTime = Utils.findRequiredViewAsType(view, R.id.tvInviteTime, "field 'tvInviteTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(view, R.id.tvSkill, "field 'tvSkill'", TextView.class);
    target.tvWorkContent = Utils.findRequiredViewAsType(view, R.id.tvWorkContent, "field 'tvWorkContent'", TextView.class);
    target.tvContractTerm = Utils.findRequiredViewAsType(view, R.id.tvContractTerm, "field 'tvContractTerm'", TextView.class);
  }
  
  @CallSuper
  public void unbind() {
    DriverInviteAdapter.DriverAdapterViewHolder driverAdapterViewHolder = this.target;
    if (driverAdapterViewHolder != null) {
      this.target = null;
      driverAdapterViewHolder.ivHeadImg = null;
      driverAdapterViewHolder.tvRealName = null;
      driverAdapterViewHolder.tvInviteTime = null;
      driverAdapterViewHolder.tvStatus = null;
      driverAdapterViewHolder.tvSkill = null;
      driverAdapterViewHolder.tvWorkContent = null;
      driverAdapterViewHolder.tvContractTerm = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
