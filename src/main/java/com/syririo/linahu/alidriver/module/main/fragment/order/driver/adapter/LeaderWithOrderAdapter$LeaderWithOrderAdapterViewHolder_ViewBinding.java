/*
 * Wires the three views of a leader row holder to widgets found in a given view and clears them
 * again; the holder's fields are null until this constructor runs and after unbind.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class LeaderWithOrderAdapter$LeaderWithOrderAdapterViewHolder_ViewBinding implements Unbinder {
  private LeaderWithOrderAdapter.LeaderWithOrderAdapterViewHolder target;

  @UiThread
  public LeaderWithOrderAdapter$LeaderWithOrderAdapterViewHolder_ViewBinding(
      LeaderWithOrderAdapter.LeaderWithOrderAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source or its
    // view has another type, so a layout mismatch surfaces at binding time.
    target.tvUserRealName = Utils.findRequiredViewAsType(source, R.id.tvUserRealName, "field 'tvUserRealName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeaderWithOrderAdapter.LeaderWithOrderAdapterViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserRealName = null;
    target.tvMobile = null;
    target.ivPhone = null;
  }
}
