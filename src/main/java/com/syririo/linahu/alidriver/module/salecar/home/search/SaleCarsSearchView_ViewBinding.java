/*
 * Binds the search view's six widget fields by id and releases them, following ButterKnife's
 * binding pattern. The constructor looks up each required view in the given root and assigns it,
 * throwing if an id is missing or the view has another type. unbind nulls every field and drops
 * its target, so it may run only once.
 */
package com.syririo.linahu.alidriver.module.salecar.home.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaleCarsSearchView_ViewBinding implements Unbinder {
  private SaleCarsSearchView target;

  @UiThread
  public SaleCarsSearchView_ViewBinding(SaleCarsSearchView target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when this lookup fails.
    target.multiple_status_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tvSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.rcv_sale_car = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_sale_car, "field 'rcv_sale_car'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SaleCarsSearchView target = this.target;
    // The target is cleared on the first call, so a second unbind throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.ivBack = null;
    target.etTitle = null;
    target.tvSearch = null;
    target.rcv_sale_car = null;
  }
}
