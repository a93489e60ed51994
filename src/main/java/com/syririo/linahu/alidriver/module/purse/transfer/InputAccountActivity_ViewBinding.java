/*
 * Attaches the eleven views that InputAccountActivity uses to its fields and later detaches them.
 * The constructor finds each view by resource id under the source view and assigns it to the
 * activity field of the same name. unbind nulls those fields and the stored target. A binding
 * object is meant to be unbound once, after construction.
 */
package com.syririo.linahu.alidriver.module.purse.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InputAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is null after unbind, which makes a second call throw.
   */
  private InputAccountActivity target;

  @UiThread
  public InputAccountActivity_ViewBinding(InputAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so the
    // bound layout must contain every one of these ids.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.llAccountInfo = Utils.findRequiredViewAsType(source, R.id.llAccountInfo, "field 'llAccountInfo'", LinearLayout.class);
    target.ivPhoneList = Utils.findRequiredViewAsType(source, R.id.ivPhoneList, "field 'ivPhoneList'", ImageView.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcvRecord, "field 'rcvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.btnNext = null;
    target.etAccount = null;
    target.llDelete = null;
    target.ivDelete = null;
    target.ivHeadImg = null;
    target.tvRealName = null;
    target.llAccountInfo = null;
    target.ivPhoneList = null;
    target.multiple_status_view = null;
    target.refresh_layout = null;
    target.rcvRecord = null;
  }
}
