/*
 * Binds the nine annotated view fields of ApplyQRCodeView to views looked up by id in the given
 * root, and sets them back to null on unbind. The constructor has to run before onViewBound uses
 * any of these fields. unbind can run once, and a second call throws IllegalStateException because
 * target is already cleared.
 */
package com.syririo.linahu.alidriver.module.carmanager.applyqrcode;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class ApplyQRCodeView_ViewBinding implements Unbinder {
  private ApplyQRCodeView target;

  @UiThread
  public ApplyQRCodeView_ViewBinding(ApplyQRCodeView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or its view has a different
    // type, and names the field in the error message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.etPlateNo = Utils.findRequiredViewAsType(source, R.id.etPlateNo, "field 'etPlateNo'", EditText.class);
    target.tvPlateNoPre = Utils.findRequiredViewAsType(source, R.id.tvPlateNoPre, "field 'tvPlateNoPre'", TextView.class);
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyQRCodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tvPrice = null;
    target.etPlateNo = null;
    target.tvPlateNoPre = null;
    target.clAddress = null;
    target.tvRealName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvApply = null;
    target.tvDesc = null;
  }
}
