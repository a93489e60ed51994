/*
 * Connects the view fields of ReRechargeWithPublicView to widgets in an inflated layout and later
 * releases them. The constructor looks up each id under source with Butter Knife's
 * findRequiredViewAsType, which throws if an id is absent or has another type, so every listed
 * field is non-null once it returns.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.rerecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class ReRechargeWithPublicView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private ReRechargeWithPublicView target;

  @UiThread
  public ReRechargeWithPublicView_ViewBinding(ReRechargeWithPublicView target, View source) {
    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tvTradeNo, "field 'tvTradeNo'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tvBankCardNo, "field 'tvBankCardNo'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReRechargeWithPublicView target = this.target;
    // A second unbind throws instead of silently passing, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the widgets; any use of them after
    // unbind meets null.
    target.multiple_status_view = null;
    target.tvAmount = null;
    target.tvModify = null;
    target.tvTradeNo = null;
    target.tvCompanyName = null;
    target.tvBankCardNo = null;
    target.tvBankName = null;
    target.ivImage = null;
    target.btnSubmit = null;
  }
}
