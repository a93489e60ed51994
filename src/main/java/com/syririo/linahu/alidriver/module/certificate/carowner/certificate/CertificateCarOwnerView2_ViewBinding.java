/*
 * Binds the view fields of CertificateCarOwnerView2 to views found by id under a root view, in the
 * ButterKnife style, and releases them on unbind. The constructor fills every bound field in one
 * pass, and unbind nulls those same fields. When a binding is added or removed, both lists must
 * change together.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.certificate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class CertificateCarOwnerView2_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind; null afterwards marks the bindings as cleared.
   */
  private CertificateCarOwnerView2 target;

  /**
   * Each lookup requires a view of the given type to exist under that id; the quoted text names
   * the field in the error raised when it does not.
   */
  @UiThread
  public CertificateCarOwnerView2_ViewBinding(CertificateCarOwnerView2 target, View source) {
    this.target = target;

    target.llRefuseReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvReason = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.btnSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.etRealName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etCompanyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etIdCardNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etIdCardNo, "field 'etIdCardNo'", EditText.class);
    target.tvAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llToMap = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llToMap, "field 'llToMap'", LinearLayout.class);
    target.rg_identity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'rg_identity'", RadioGroup.class);
    target.rb_personal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rb_personal'", RadioButton.class);
    target.rb_company = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rb_company'", RadioButton.class);
    target.tvIdCardImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvIdCardImg, "field 'tvIdCardImg'", TextView.class);
    target.clBusinessLicence = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.clBusinessLicence, "field 'clBusinessLicence'", ConstraintLayout.class);
    target.llCompanyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
    target.tvRealNamePre = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRealNamePre, "field 'tvRealNamePre'", TextView.class);
    // This field is bound from the tvIdCardPre id, so its name and its id differ.
    target.tvIdCardNoPre = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvIdCardPre, "field 'tvIdCardNoPre'", TextView.class);
    target.tvMobilePre = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMobilePre, "field 'tvMobilePre'", TextView.class);
    target.gv_idCardImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_idCardImage, "field 'gv_idCardImage'", MyGridView.class);
    target.gv_businessLicenceImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gv_businessLicenceImage, "field 'gv_businessLicenceImage'", MyGridView.class);
  }

  /**
   * May run only once: the first call clears the target and every bound field, and a second call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CertificateCarOwnerView2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call sees null and fails at the
    // check above.
    this.target = null;

    target.llRefuseReason = null;
    target.tvReason = null;
    target.btnSubmit = null;
    target.etRealName = null;
    target.etCompanyName = null;
    target.etMobile = null;
    target.etIdCardNo = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.llToMap = null;
    target.rg_identity = null;
    target.rb_personal = null;
    target.rb_company = null;
    target.tvIdCardImg = null;
    target.clBusinessLicence = null;
    target.llCompanyName = null;
    target.tvRealNamePre = null;
    target.tvIdCardNoPre = null;
    target.tvMobilePre = null;
    target.gv_idCardImage = null;
    target.gv_businessLicenceImage = null;
  }
}
