/*
 * Connects the six views of a job-wanted row to the holder's fields and releases them again. The
 * constructor finds each view by id inside the row's root view and casts it to the field's type.
 * unbind clears the same fields and the stored target, so it may run only once per binding.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class MyJobWantedAdapter$MyJobWantedAdapterViewHolder_ViewBinding implements Unbinder {
  private MyJobWantedAdapter.MyJobWantedAdapterViewHolder target;

  @UiThread
  public MyJobWantedAdapter$MyJobWantedAdapterViewHolder_ViewBinding(
      MyJobWantedAdapter.MyJobWantedAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout, and the quoted field name appears in
    // the message.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvWorkYear = Utils.findRequiredViewAsType(source, R.id.tvWorkYear, "field 'tvWorkYear'", TextView.class);
    target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tvAddressArea, "field 'tvAddressArea'", TextView.class);
    target.tvSkillDesc = Utils.findRequiredViewAsType(source, R.id.tvSkillDesc, "field 'tvSkillDesc'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyJobWantedAdapter.MyJobWantedAdapterViewHolder target = this.target;
    // A second unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvWorkYear = null;
    target.tvAddressArea = null;
    target.tvSkillDesc = null;
    target.tvCreatedOn = null;
    target.ivMore = null;
  }
}
