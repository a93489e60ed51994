/*
 * Connects a CertificateDriverView to the views of its layout and later lets go of them, following
 * ButterKnife's Unbinder contract. The constructor finds each view in source by resource id and
 * writes it straight into the matching field of the target. Those fields must therefore stay
 * reachable from this package and keep their declared types. unbind resets the same fields to null
 * so the target no longer holds the views.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.certificate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class CertificateDriverView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind runs; null afterwards marks the bindings as already cleared.
   */
  private CertificateDriverView target;

  @UiThread
  public CertificateDriverView_ViewBinding(CertificateDriverView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that message. A layout change that drops
    // or retypes one of these views therefore fails here, when binding happens.
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etIDCardNo = Utils.findRequiredViewAsType(source, R.id.etIDCardNo, "field 'etIDCardNo'", EditText.class);
    target.etSkill = Utils.findRequiredViewAsType(source, R.id.etSkill, "field 'etSkill'", EditText.class);
    target.etTonnageModel = Utils.findRequiredViewAsType(source, R.id.etTonnageModel, "field 'etTonnageModel'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
    target.gv_idCardImage = Utils.findRequiredViewAsType(source, R.id.gv_idCardImage, "field 'gv_idCardImage'", MyGridView.class);
    target.gv_operationCertificateImage = Utils.findRequiredViewAsType(source, R.id.gv_operationCertificateImage, "field 'gv_operationCertificateImage'", MyGridView.class);
    target.gv_driverCertificateImage = Utils.findRequiredViewAsType(source, R.id.gv_driverCertificateImage, "field 'gv_driverCertificateImage'", MyGridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.cl_driver_license = Utils.findRequiredViewAsType(source, R.id.cl_driver_license, "field 'cl_driver_license'", ConstraintLayout.class);
    target.rlToMap = Utils.findRequiredViewAsType(source, R.id.rlToMap, "field 'rlToMap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateDriverView target = this.target;
    // A second call to unbind throws rather than doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; adding a binding means adding both
    // the lookup above and its reset here.
    target.llRefuseReason = null;
    target.tvReason = null;
    target.etRealName = null;
    target.etIDCardNo = null;
    target.etSkill = null;
    target.etTonnageModel = null;
    target.etMobile = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.llMap = null;
    target.gv_idCardImage = null;
    target.gv_operationCertificateImage = null;
    target.gv_driverCertificateImage = null;
    target.btnSubmit = null;
    target.cl_driver_license = null;
    target.rlToMap = null;
  }
}
