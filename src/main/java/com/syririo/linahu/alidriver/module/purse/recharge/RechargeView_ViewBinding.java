/*
 * Connects RechargeView's five layout views to its fields and releases them again. The constructor
 * looks up each id in the source view and casts it to the field's type, failing if a view is
 * missing; unbind nulls the fields and clears the target, so a second unbind throws.
 */
package com.syririo.linahu.alidriver.module.purse.recharge;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class RechargeView_ViewBinding implements Unbinder {
  private RechargeView target;

  @UiThread
  public RechargeView_ViewBinding(RechargeView target, View source) {
    this.target = target;

    target.clPayWay = Utils.findRequiredViewAsType(source, R.id.clPayWay, "field 'clPayWay'", ConstraintLayout.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.ivPayWayLogo = Utils.findRequiredViewAsType(source, R.id.ivPayWayLogo, "field 'ivPayWayLogo'", ImageView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeView target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind visible instead of
    // silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clPayWay = null;
    target.etAmount = null;
    target.btnNext = null;
    target.ivPayWayLogo = null;
    target.tvPayWay = null;
  }
}
