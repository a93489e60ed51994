/*
 * Binds the five views of a payment-way row to PayWayAdapterViewHolder and releases them again.
 * The constructor finds each view by id inside the row root and stores it in the holder's fields,
 * and unbind clears the fields after first dropping its own reference.
 */
package com.syririo.linahu.alidriver.module.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class PayWayAdapter$PayWayAdapterViewHolder_ViewBinding implements Unbinder {
  private PayWayAdapter.PayWayAdapterViewHolder target;

  @UiThread
  public PayWayAdapter$PayWayAdapterViewHolder_ViewBinding(PayWayAdapter.PayWayAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    // clPayWay is the row container that bind later makes clickable.
    target.clPayWay = Utils.findRequiredViewAsType(source, R.id.clPayWay, "field 'clPayWay'", ConstraintLayout.class);
    target.ivPayWayLogo = Utils.findRequiredViewAsType(source, R.id.ivPayWayLogo, "field 'ivPayWayLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayAdapter.PayWayAdapterViewHolder target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.ivRight = null;
    target.tvPayWay = null;
    target.clPayWay = null;
    target.ivPayWayLogo = null;
  }
}
