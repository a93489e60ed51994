/*
 * Binds the SalaryReadyView fields marked with @BindView to views found by id in the given root
 * view, and clears them again on unbind. The constructor fills every field; unbind nulls them and
 * can run only once.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.ready;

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

public class SalaryReadyView_ViewBinding implements Unbinder {
  private SalaryReadyView target;

  @UiThread
  public SalaryReadyView_ViewBinding(SalaryReadyView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain all nine ids.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.llDriver, "field 'llDriver'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.rcv_salary = Utils.findRequiredViewAsType(source, R.id.rcv_salary, "field 'rcv_salary'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalaryReadyView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first keeps the one-time rule even before the fields are reset.
    this.target = null;

    // Nulling the fields drops the view references held by SalaryReadyView.
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.llDate = null;
    target.llDriver = null;
    target.llStatus = null;
    target.tvDriver = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.rcv_salary = null;
  }
}
