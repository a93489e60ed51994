/*
 * Connects a job-wanted list row's seven views to the fields of its view holder and releases them
 * again. The constructor looks each view up by id in the row's root view and assigns it to the
 * holder. unbind clears the same fields so the holder no longer points at those views.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.jobwanted.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

/**
 * The target is kept so that unbind can reach the holder. It is set to null once unbinding has
 * happened.
 */
public final class JobWantedAdapter$JobWantedAdapterViewHolder_ViewBinding implements Unbinder {
  private JobWantedAdapter.JobWantedAdapterViewHolder target;

  @UiThread
  public JobWantedAdapter$JobWantedAdapterViewHolder_ViewBinding(
      JobWantedAdapter.JobWantedAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing from source or has
    // the wrong view type, so a layout missing one of these ids fails here rather than at the
    // first setText.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tvAddressArea, "field 'tvAddressArea'", TextView.class);
    target.tvSkillDesc = Utils.findRequiredViewAsType(source, R.id.tvSkillDesc, "field 'tvSkillDesc'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
  }

  @Override
  public void unbind() {
    JobWantedAdapter.JobWantedAdapterViewHolder target = this.target;
    // A second unbind call is refused. Target is cleared before the fields, so a repeated call
    // always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields set in the constructor are nulled here in the same order, so the holder
    // keeps no reference to the row's views.
    target.tvPosition = null;
    target.tvAddressArea = null;
    target.tvSkillDesc = null;
    target.tvCreatedOn = null;
    target.ivPhone = null;
    target.ivHeadImg = null;
    target.tvRealName = null;
  }

}
