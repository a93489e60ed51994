/*
 * ButterKnife binding for the salary-list screen: it finds the back button, tip icon, two tab
 * labels and pager by id, stores them on the delegate, and clears them on unbind.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SalaryListView_ViewBinding implements Unbinder {
  private SalaryListView target;

  @UiThread
  public SalaryListView_ViewBinding(SalaryListView target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.tvSalaryReady = Utils.findRequiredViewAsType(source, R.id.tvSalaryReady, "field 'tvSalaryReady'", TextView.class);
    target.tvSalaryHistory = Utils.findRequiredViewAsType(source, R.id.tvSalaryHistory, "field 'tvSalaryHistory'", TextView.class);
    // The pager's layout id is viewPager, while the field it fills is named mViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryListView target = this.target;
    // Unbinding twice fails, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.ivTip = null;
    target.tvSalaryReady = null;
    target.tvSalaryHistory = null;
    target.mViewPager = null;
  }
}
