/*
 * Binds the list screen's eleven widget fields by id and releases them, following ButterKnife's
 * binding pattern. The constructor finds each required view in the given root and assigns it,
 * throwing if an id is missing or the view has another type. onViewBound uses these fields
 * directly, so this binding has to happen before it runs. unbind nulls every field and drops its
 * target, so it may run only once, and the fields must not be used after it.
 */
package com.syririo.linahu.alidriver.module.salecarnew;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySaleCarsNewView_ViewBinding implements Unbinder {
  private MySaleCarsNewView target;

  @UiThread
  public MySaleCarsNewView_ViewBinding(MySaleCarsNewView target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when this lookup fails.
    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcv_sale_car = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_sale_car, "field 'rcv_sale_car'", RecyclerView.class);
    target.tvAddSaleCar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddSaleCar, "field 'tvAddSaleCar'", TextView.class);
    target.llCarType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCarType, "field 'llCarType'", LinearLayout.class);
    target.llAuditState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llAuditState, "field 'llAuditState'", LinearLayout.class);
    target.llUpDown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llUpDown, "field 'llUpDown'", LinearLayout.class);
    target.rcv_audit_state = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_audit_state, "field 'rcv_audit_state'", RecyclerView.class);
    target.rcv_car_type = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_car_type, "field 'rcv_car_type'", RecyclerView.class);
    target.rcv_up_down = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_up_down, "field 'rcv_up_down'", RecyclerView.class);
    target.llSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySaleCarsNewView target = this.target;
    // The target is cleared on the first call, so a second unbind throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding keeps no hold
    // on the view afterwards.
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcv_sale_car = null;
    target.tvAddSaleCar = null;
    target.llCarType = null;
    target.llAuditState = null;
    target.llUpDown = null;
    target.rcv_audit_state = null;
    target.rcv_car_type = null;
    target.rcv_up_down = null;
    target.llSelect = null;
  }
}
