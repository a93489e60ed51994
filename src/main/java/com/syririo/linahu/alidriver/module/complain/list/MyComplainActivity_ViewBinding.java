package com.syririo.linahu.alidriver.module.complain.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class MyComplainActivity_ViewBinding implements Unbinder {
  private MyComplainActivity target;

  @UiThread
  public MyComplainActivity_ViewBinding(MyComplainActivity target, View source) {
    this.target = target;

    // Resolves the tab views and pager by id from the inflated content view.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComplainActivity target = this.target;
    // Clearing twice is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views after the target is detached.
    target.tvSend = null;
    target.tvAccept = null;
    target.mViewPager = null;
  }
}
