/*
 * Binds the four view fields of the sent-complaint row holder to views found under a row's root
 * view, and clears them again on unbind. The constructor looks up each id, casts the view to the
 * field's type and stores it in the holder. unbind drops its own holder reference before nulling
 * the fields, so only the first call succeeds.
 */
package com.syririo.linahu.alidriver.module.complain.list.fragment.send.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.ExpandableTextView;

public final class SendComplainAdapter$SendComplainAdapterViewHolder_ViewBinding implements Unbinder {
  private SendComplainAdapter.SendComplainAdapterViewHolder target;

  @UiThread
  public SendComplainAdapter$SendComplainAdapterViewHolder_ViewBinding(
      SendComplainAdapter.SendComplainAdapterViewHolder target, View source) {
    // Kept so that unbind later clears the fields of this same holder.
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", ExpandableTextView.class);
    target.tvComplainDate = Utils.findRequiredViewAsType(source, R.id.tvComplainDate, "field 'tvComplainDate'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvComplainRealName = Utils.findRequiredViewAsType(source, R.id.tvComplainRealName, "field 'tvComplainRealName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendComplainAdapter.SendComplainAdapterViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, so each binding may be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvComplainDate = null;
    target.tvDetail = null;
    target.tvComplainRealName = null;
  }
}
