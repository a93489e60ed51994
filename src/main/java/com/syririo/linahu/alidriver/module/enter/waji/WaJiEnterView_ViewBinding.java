/*
 * Looks up each bound view by id in the given root and assigns it to the matching field of the
 * entry view, throwing if a view is missing or has the wrong type. unbind clears the same fields
 * and can run only once.
 */
package com.syririo.linahu.alidriver.module.enter.waji;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class WaJiEnterView_ViewBinding implements Unbinder {
  private WaJiEnterView target;

  @UiThread
  public WaJiEnterView_ViewBinding(WaJiEnterView target, View source) {
    this.target = target;

    // Ten fields are set here and the same ten cleared in unbind, so a field added to one list
    // must be added to the other.
    target.etCarTypeNo = Utils.findRequiredViewAsType(source, R.id.etCarTypeNo, "field 'etCarTypeNo'", EditText.class);
    target.etBNK = Utils.findRequiredViewAsType(source, R.id.etBNK, "field 'etBNK'", EditText.class);
    target.gv_coverImage = Utils.findRequiredViewAsType(source, R.id.gv_coverImage, "field 'gv_coverImage'", GridView.class);
    target.gv_certificate_img = Utils.findRequiredViewAsType(source, R.id.gv_certificate_img, "field 'gv_certificate_img'", GridView.class);
    target.gv_sw = Utils.findRequiredViewAsType(source, R.id.gv_sw, "field 'gv_sw'", GridView.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.etEngineNo, "field 'etEngineNo'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaJiEnterView target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarTypeNo = null;
    target.etBNK = null;
    target.gv_coverImage = null;
    target.gv_certificate_img = null;
    target.gv_sw = null;
    target.etEngineNo = null;
    target.btnSubmit = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.llMap = null;
  }
}
