/*
 * Connects ModifyUserInfoView's layout to its fields. The constructor looks up each of the sixteen
 * bound views by id in source and assigns it to the target, and unbind sets them all back to null
 * so the delegate no longer holds the views. One binding object serves one bind and one unbind; a
 * second unbind is rejected.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.modify;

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

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class ModifyUserInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private ModifyUserInfoView target;

  @UiThread
  public ModifyUserInfoView_ViewBinding(ModifyUserInfoView target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field if the id is absent
    // from source or the view has another type.
    target.llRefuseReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.etRealName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etIDCardNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etIDCardNo, "field 'etIDCardNo'", EditText.class);
    target.etSkill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etSkill, "field 'etSkill'", EditText.class);
    target.etTonnageModel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etTonnageModel, "field 'etTonnageModel'", EditText.class);
    target.etMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.tvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llMap = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
    target.gv_idCardImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_idCardImage, "field 'gv_idCardImage'", MyGridView.class);
    target.gv_operationCertificateImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_operationCertificateImage, "field 'gv_operationCertificateImage'", MyGridView.class);
    target.gv_driverCertificateImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_driverCertificateImage, "field 'gv_driverCertificateImage'", MyGridView.class);
    target.btnSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.cl_driver_license = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cl_driver_license, "field 'cl_driver_license'", ConstraintLayout.class);
    target.rlToMap = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlToMap, "field 'rlToMap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    // Every field set in the constructor is reset here, so the target holds no views after
    // unbinding.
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
