/*
 * Fills the six view fields of TaskWithDriverFragment by looking up their ids in the source view,
 * each through Utils.findRequiredViewAsType, which requires a view with that id and type. unbind
 * sets all six fields to null and drops the target, so the fragment stops holding the views.
 */
package com.syririo.linahu.alidriver.module.main.fragment.order.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class TaskWithDriverFragment_ViewBinding implements Unbinder {
  private TaskWithDriverFragment target;

  @UiThread
  public TaskWithDriverFragment_ViewBinding(TaskWithDriverFragment target, View source) {
    this.target = target;

    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvEmergency = Utils.findRequiredViewAsType(source, R.id.tvEmergency, "field 'tvEmergency'", TextView.class);
    target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tvRepair, "field 'tvRepair'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWithDriverFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvEmergency = null;
    target.tvRepair = null;
    target.mViewPager = null;
    target.ivSearch = null;
    target.ivMore = null;
  }
}
