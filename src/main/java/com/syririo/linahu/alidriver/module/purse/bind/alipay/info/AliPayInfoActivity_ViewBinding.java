/*
 * Finds the name, account and unbind views in the given root by id and stores them in the
 * activity's fields. On unbind it drops the activity and sets those fields to null.
 */
package com.syririo.linahu.alidriver.module.purse.bind.alipay.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class AliPayInfoActivity_ViewBinding implements Unbinder {
  private AliPayInfoActivity target;

  @UiThread
  public AliPayInfoActivity_ViewBinding(AliPayInfoActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once, naming the field, if the layout lacks the id or holds a
    // different view type there.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.btnUnBind = Utils.findRequiredViewAsType(source, R.id.btnUnBind, "field 'btnUnBind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliPayInfoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAccount = null;
    target.btnUnBind = null;
  }
}
