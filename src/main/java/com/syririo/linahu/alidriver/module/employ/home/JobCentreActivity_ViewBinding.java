/*
 * Connects JobCentreActivity's three view fields to views found by id in a source view, and clears
 * them again on unbind.
 */
package com.syririo.linahu.alidriver.module.employ.home;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class JobCentreActivity_ViewBinding implements Unbinder {
  private JobCentreActivity target;

  @UiThread
  public JobCentreActivity_ViewBinding(JobCentreActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here rather than
    // leaving a null field.
    target.tvEmploy = Utils.findRequiredViewAsType(source, R.id.tvEmploy, "field 'tvEmploy'", TextView.class);
    target.tvJobWanted = Utils.findRequiredViewAsType(source, R.id.tvJobWanted, "field 'tvJobWanted'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JobCentreActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmploy = null;
    target.tvJobWanted = null;
    target.mViewPager = null;
  }
}
