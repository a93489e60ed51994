/*
 * Wires the six view fields of a message-list row holder to views found by id in the row's view,
 * and clears them again on unbind. The constructor fills every field. unbind nulls the same fields
 * and drops the holder reference, so a second unbind call throws.
 */
package com.syririo.linahu.alidriver.module.message.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class MessageListAdapter$MessageListAdapterViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.MessageListAdapterViewHolder target;

  @UiThread
  public MessageListAdapter$MessageListAdapterViewHolder_ViewBinding(
      MessageListAdapter.MessageListAdapterViewHolder target, View source) {
    // Kept so that unbind can reach the same holder later; a null value here means the bindings
    // are already cleared.
    this.target = target;

    // Each lookup requires a view with this id and type to exist in the source; when it does not,
    // the quoted field name appears in the failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.cl_message = Utils.findRequiredViewAsType(source, R.id.cl_message, "field 'cl_message'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.MessageListAdapterViewHolder target = this.target;
    // Guards against unbinding twice: the first call nulls the reference, so any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCreatedOn = null;
    target.tvContent = null;
    target.llCheck = null;
    target.cb_check = null;
    target.cl_message = null;
  }
}
