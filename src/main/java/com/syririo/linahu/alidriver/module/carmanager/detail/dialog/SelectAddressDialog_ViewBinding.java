/*
 * Wires SelectAddressDialog's five view fields to views found by id in the dialog's content root,
 * and clears them on unbind. ButterKnife.bind in the dialog's onCreate leads here, which is why
 * its click listeners can only be set after that call.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectAddressDialog_ViewBinding implements Unbinder {
  private SelectAddressDialog target;

  @UiThread
  public SelectAddressDialog_ViewBinding(SelectAddressDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the dialog fails
    // on creation rather than on a click.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressDialog target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog object drop its views.
    target.tvCancel = null;
    target.tvSure = null;
    target.etAddress = null;
    target.etAddressDetail = null;
    target.llMap = null;
  }
}
