/*
 * Binds CustomerView's seven annotated fields to views found by id in its layout, and clears them
 * again. The constructor looks up each id, casting to the declared widget class where one is
 * given. unbind nulls every field once; a second call throws, because the target reference is
 * already gone.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerView_ViewBinding implements Unbinder {
  private CustomerView target;

  @UiThread
  public CustomerView_ViewBinding(CustomerView target, View source) {
    this.target = target;

    // viewHead is a plain View, so it is found without a type cast; each later lookup casts to its
    // field's widget class.
    target.viewHead = Utils.findRequiredView(source, R.id.viewHead, "field 'viewHead'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.rcvCustomer = Utils.findRequiredViewAsType(source, R.id.rcvCustomer, "field 'rcvCustomer'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check above.
    this.target = null;

    target.viewHead = null;
    target.ivBack = null;
    target.refresh_layout = null;
    target.multiple_status_view = null;
    target.rcvCustomer = null;
    target.etSearch = null;
    target.tvSearch = null;
  }
}
