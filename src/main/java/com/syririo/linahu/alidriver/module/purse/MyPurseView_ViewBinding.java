/*
 * Binds the wallet screen's fifteen views, from the refresh layout to the unfreeze status label,
 * into the fields of MyPurseView and releases them again. The constructor looks up each id in the
 * given source view with Utils.findRequiredViewAsType. That call throws if a view is absent or has
 * a different type, so the layout must contain every id. unbind nulls the same fifteen fields and
 * can run only once, because it clears its own target first.
 */
package com.syririo.linahu.alidriver.module.purse;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPurseView_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null.
   */
  private MyPurseView target;

  @UiThread
  public MyPurseView_ViewBinding(MyPurseView target, View source) {
    this.target = target;

    // refresh_layout must be a SmartRefreshLayout, because the view calls setOnRefreshListener and
    // finishRefresh on it.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tvTransfer, "field 'tvTransfer'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    target.clPayQRCode = Utils.findRequiredViewAsType(source, R.id.clPayQRCode, "field 'clPayQRCode'", ConstraintLayout.class);
    target.clResetPayPwd = Utils.findRequiredViewAsType(source, R.id.clResetPayPwd, "field 'clResetPayPwd'", ConstraintLayout.class);
    target.tvResetPassword = Utils.findRequiredViewAsType(source, R.id.tvResetPassword, "field 'tvResetPassword'", TextView.class);
    target.clCountDown = Utils.findRequiredViewAsType(source, R.id.clCountDown, "field 'clCountDown'", ConstraintLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.clSalary = Utils.findRequiredViewAsType(source, R.id.clSalary, "field 'clSalary'", ConstraintLayout.class);
    target.tvSalaryInfo = Utils.findRequiredViewAsType(source, R.id.tvSalaryInfo, "field 'tvSalaryInfo'", TextView.class);
    // cl_bankcard and cl_alipay are typed as ConstraintLayout, so changing the root type of either
    // tile in the layout breaks this lookup.
    target.cl_bankcard = Utils.findRequiredViewAsType(source, R.id.cl_bankcard, "field 'cl_bankcard'", ConstraintLayout.class);
    target.cl_alipay = Utils.findRequiredViewAsType(source, R.id.cl_alipay, "field 'cl_alipay'", ConstraintLayout.class);
    target.clUnFreeze = Utils.findRequiredViewAsType(source, R.id.clUnFreeze, "field 'clUnFreeze'", ConstraintLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPurseView target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any late callback in MyPurseView that touches them, such as a
    // reload finishing, would throw a NullPointerException.
    target.refresh_layout = null;
    target.tvRecharge = null;
    target.tvTransfer = null;
    target.tvWithdraw = null;
    target.clPayQRCode = null;
    target.clResetPayPwd = null;
    target.tvResetPassword = null;
    target.clCountDown = null;
    target.tvBalance = null;
    target.clSalary = null;
    target.tvSalaryInfo = null;
    target.cl_bankcard = null;
    target.cl_alipay = null;
    target.clUnFreeze = null;
    target.tvStatus = null;
  }
}
