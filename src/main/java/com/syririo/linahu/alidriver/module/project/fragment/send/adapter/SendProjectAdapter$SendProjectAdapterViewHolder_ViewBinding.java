/*
 * Binds the holder's five view fields to their widgets in an item view by resource id, and nulls
 * them on unbind so the holder no longer points at those widgets.
 */
package com.syririo.linahu.alidriver.module.project.fragment.send.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.ExpandableTextView;

public final class SendProjectAdapter$SendProjectAdapterViewHolder_ViewBinding implements Unbinder {
  private SendProjectAdapter.SendProjectAdapterViewHolder target;

  @UiThread
  public SendProjectAdapter$SendProjectAdapterViewHolder_ViewBinding(SendProjectAdapter.SendProjectAdapterViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the widget is not of
    // the given class, and the quoted field name appears in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", ExpandableTextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'tvSender'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    SendProjectAdapter.SendProjectAdapterViewHolder target = this.target;
    // Unbinding works once: target is nulled right after this check, so a second call lands here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSender = null;
    target.tvCreatedOn = null;
    target.ivMore = null;
    target.ivPhone = null;
  }

}
