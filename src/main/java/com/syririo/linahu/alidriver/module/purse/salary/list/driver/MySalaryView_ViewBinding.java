/*
 * Connects MySalaryView's widget fields to the views inside the inflated layout and disconnects
 * them again. The constructor looks up each id in source and stores the typed view in the matching
 * field of target; findRequiredViewAsType throws when an id is missing or has another type. unbind
 * clears its stored target before anything else, so a second call throws IllegalStateException,
 * and then nulls every bound field so the delegate keeps no references to the views afterwards.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySalaryView_ViewBinding implements Unbinder {
  private MySalaryView target;

  @UiThread
  public MySalaryView_ViewBinding(MySalaryView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.llCarOwner = Utils.findRequiredViewAsType(source, R.id.llCarOwner, "field 'llCarOwner'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tvCarOwner, "field 'tvCarOwner'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.rcv_salary = Utils.findRequiredViewAsType(source, R.id.rcv_salary, "field 'rcv_salary'", RecyclerView.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    MySalaryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.llDate = null;
    target.llCarOwner = null;
    target.llStatus = null;
    target.tvCarOwner = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.rcv_salary = null;
  }
}
