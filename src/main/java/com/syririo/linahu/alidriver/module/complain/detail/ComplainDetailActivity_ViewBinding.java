package com.syririo.linahu.alidriver.module.complain.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class ComplainDetailActivity_ViewBinding implements Unbinder {
  private ComplainDetailActivity target;

  @UiThread
  public ComplainDetailActivity_ViewBinding(ComplainDetailActivity target, View source) {
    this.target = target;

    target.tvComplainType = Utils.findRequiredViewAsType(source, R.id.tvComplainType, "field 'tvComplainType'", TextView.class);
    target.tvComplainRealName = Utils.findRequiredViewAsType(source, R.id.tvComplainRealName, "field 'tvComplainRealName'", TextView.class);
    target.tvComplainDate = Utils.findRequiredViewAsType(source, R.id.tvComplainDate, "field 'tvComplainDate'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplainType = null;
    target.tvComplainRealName = null;
    target.tvComplainDate = null;
    target.tvReason = null;
  }
}
