/*
 * Binds the seven row views of a send-project list item into the view holder's fields, and can
 * release them again. The constructor looks up each id inside the given source view with Butter
 * Knife's Utils.findRequiredViewAsType, which throws if a view is missing or has another type.
 * unbind nulls the same fields and works only once per binding object.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.ExpandableTextView;

public final class SendProjectWithHomeAdapter$SendProjectWithHomeAdapterViewHolder_ViewBinding implements Unbinder {
  private SendProjectWithHomeAdapter.SendProjectWithHomeAdapterViewHolder target;

  @UiThread
  public SendProjectWithHomeAdapter$SendProjectWithHomeAdapterViewHolder_ViewBinding(SendProjectWithHomeAdapter.SendProjectWithHomeAdapterViewHolder target,
      View source) {
    // The holder is kept so that unbind can later clear the fields on the same object.
    this.target = target;

    // The string names the field in the exception thrown when the id is missing from the inflated
    // row layout.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    // tvContent must be an ExpandableTextView in the layout, not a plain TextView, or the typed
    // lookup fails.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", ExpandableTextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'tvSender'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SendProjectWithHomeAdapter.SendProjectWithHomeAdapterViewHolder target = this.target;
    // The first call nulls target, so a second call reaches this check and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvContent = null;
    target.tvSender = null;
    target.tvCreatedOn = null;
    target.ivPhone = null;
    target.tvAddress = null;
  }
}
