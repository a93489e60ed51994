/*
 * Connects the seven fields of an employment row holder to the views of its item layout by id, and
 * clears them on unbind. Each lookup is required, so a row layout that lacks any of these ids, or
 * holds one as another view type, fails when the holder is bound.
 */
package com.syririo.linahu.alidriver.module.employ.employ.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class MyEmploymentAdapter$MyEmploymentAdapterViewHolder_ViewBinding implements Unbinder {
  private MyEmploymentAdapter.MyEmploymentAdapterViewHolder target;

  @UiThread
  public MyEmploymentAdapter$MyEmploymentAdapterViewHolder_ViewBinding(MyEmploymentAdapter.MyEmploymentAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each field matches the id of the same name; tvPosition through tvCreatedOn are text views
    // and ivMore is an image view.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvEmployCount = Utils.findRequiredViewAsType(source, R.id.tvEmployCount, "field 'tvEmployCount'", TextView.class);
    target.tvWorkYear = Utils.findRequiredViewAsType(source, R.id.tvWorkYear, "field 'tvWorkYear'", TextView.class);
    target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tvAddressArea, "field 'tvAddressArea'", TextView.class);
    target.tvSkillDesc = Utils.findRequiredViewAsType(source, R.id.tvSkillDesc, "field 'tvSkillDesc'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEmploymentAdapter.MyEmploymentAdapterViewHolder target = this.target;
    // Each binding can be unbound only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvEmployCount = null;
    target.tvWorkYear = null;
    target.tvAddressArea = null;
    target.tvSkillDesc = null;
    target.tvCreatedOn = null;
    // After this the holder's fields are null, so bindItem would fail on this holder.
    target.ivMore = null;
  }
}
