/*
 * Looks up the seven widgets of the open-vehicle screen by id in the inflated layout and stores
 * them in the OpenCarView fields, then nulls them on unbind. The lookups must succeed before
 * onViewBound uses the fields; findRequiredViewAsType throws when a view is missing or has another
 * type. unbind clears the target reference first, so a second call throws instead of running
 * twice.
 */
package com.syririo.linahu.alidriver.module.carmanager.opencar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class OpenCarView_ViewBinding implements Unbinder {
  private OpenCarView target;

  @UiThread
  public OpenCarView_ViewBinding(OpenCarView target, View source) {
    this.target = target;

    // This status view is the container that the presenter's callbacks switch between loading,
    // content, no-network and error states.
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvSequenceNumber = Utils.findRequiredViewAsType(source, R.id.tvSequenceNumber, "field 'tvSequenceNumber'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    // Declared as Button here, so the layout's btnOpen view must be a Button or one of its
    // subclasses.
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btnOpen, "field 'btnOpen'", Button.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiple_status_view = null;
    target.tvDeviceId = null;
    target.tvSequenceNumber = null;
    target.tvCarInfo = null;
    target.tvCarStatus = null;
    target.btnOpen = null;
    target.tvRemark = null;
  }
}
