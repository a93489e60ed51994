/*
 * Binds the ten view fields of EmployAdapter.EmployAdapterViewHolder to views found under a source
 * view, and clears them again on unbind. The constructor looks up each id and casts it to the
 * field's type. unbind releases the holder, so it must follow the constructor and may run only
 * once per binding.
 */
package com.syririo.linahu.alidriver.module.employ.home.fragment.employ.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class EmployAdapter$EmployAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  private EmployAdapter.EmployAdapterViewHolder target;

  @UiThread
  public EmployAdapter$EmployAdapterViewHolder_ViewBinding(
      EmployAdapter.EmployAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing under source or the
    // view has another type. So the row layout must contain all ten ids.
    target.tvPosition =Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvEmployCount =Utils.findRequiredViewAsType(source, R.id.tvEmployCount, "field 'tvEmployCount'", TextView.class);
    target.tvAddressArea =Utils.findRequiredViewAsType(source, R.id.tvAddressArea, "field 'tvAddressArea'", TextView.class);
    target.tvSkillDesc =Utils.findRequiredViewAsType(source, R.id.tvSkillDesc, "field 'tvSkillDesc'", TextView.class);
    target.tvCreatedOn =Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.ivPhone =Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    target.ivHeadImg =Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName =Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvCompanyName =Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvDot =Utils.findRequiredViewAsType(source, R.id.tvDot, "field 'tvDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployAdapter.EmployAdapterViewHolder target = this.target;
    // A second unbind throws, so the owner must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled, so this binding no longer
    // keeps the holder reachable.
    this.target = null;

    target.tvPosition = null;
    target.tvEmployCount = null;
    target.tvAddressArea = null;
    target.tvSkillDesc = null;
    target.tvCreatedOn = null;
    target.ivPhone = null;
    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvCompanyName = null;
    target.tvDot = null;
  }

}
