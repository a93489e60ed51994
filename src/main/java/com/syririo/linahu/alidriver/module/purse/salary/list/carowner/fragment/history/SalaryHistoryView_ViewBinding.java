/*
 * Binds the nine annotated view fields of SalaryHistoryView to views found by id in a source view,
 * and clears them again on unbind. The constructor assigns all of the fields at once. unbind sets
 * each field back to null and drops the target, so it can run only once.
 */
package com.syririo.linahu.alidriver.module.purse.salary.list.carowner.fragment.history;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryHistoryView_ViewBinding implements Unbinder {
  private SalaryHistoryView target;

  @UiThread
  public SalaryHistoryView_ViewBinding(SalaryHistoryView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that message.
    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.llDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.llDriver = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDriver, "field 'llDriver'", LinearLayout.class);
    target.llStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.tvDriver = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.rcv_salary = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_salary, "field 'rcv_salary'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalaryHistoryView target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the target's references to these views.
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
