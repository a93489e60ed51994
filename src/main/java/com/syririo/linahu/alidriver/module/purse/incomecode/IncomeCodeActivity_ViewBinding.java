/*
 * ButterKnife binder that looks up the five views of IncomeCodeActivity by id and assigns them to
 * its fields, then clears them on unbind. findRequiredViewAsType throws if an id is missing from
 * the layout or refers to another view type, so the layout and the field declarations must agree.
 */
package com.syririo.linahu.alidriver.module.purse.incomecode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class IncomeCodeActivity_ViewBinding implements Unbinder {
  private IncomeCodeActivity target;

  @UiThread
public IncomeCodeActivity_ViewBinding(IncomeCodeActivity target, View source) {
    this.target = target;
target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
target.tvSetMoney = Utils.findRequiredViewAsType(source, R.id.tvSetMoney, "field 'tvSetMoney'", TextView.class);
target.tvClearMoney = Utils.findRequiredViewAsType(source, R.id.tvClearMoney, "field 'tvClearMoney'", TextView.class);}

  public void unbind() {
    IncomeCodeActivity target = this.target;
    // A second unbind is an error rather than a no-op, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
target.ivBack = null;
target.tvMoney = null;
target.ivQrCode = null;
target.tvSetMoney = null;
target.tvClearMoney = null;}
}
