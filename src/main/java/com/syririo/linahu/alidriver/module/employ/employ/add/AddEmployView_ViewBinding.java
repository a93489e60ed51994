/*
 * Wires the fourteen view fields of AddEmployView to views found by id under a source view, and
 * releases them again. The constructor assigns every field, and unbind nulls each field and the
 * stored target, so a second unbind throws.
 */
package com.syririo.linahu.alidriver.module.employ.employ.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syririo.linahu.alidriver.R;

public class AddEmployView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings are already cleared.
   */
  private AddEmployView target;

  /**
   * Must run on the UI thread. Each lookup fails with an exception if the id is missing or the
   * view has the wrong type.
   */
  @UiThread
  public AddEmployView_ViewBinding(AddEmployView target, View source) {
    this.target = target;

    // The quoted description is the text used in that failure message.
    target.rg_identity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'rg_identity'", RadioGroup.class);
    target.rb_personal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rb_personal'", RadioButton.class);
    target.rb_company = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rb_company'", RadioButton.class);
    target.etRealName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etPosition = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etPosition, "field 'etPosition'", EditText.class);
    target.etEmployCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etEmployCount, "field 'etEmployCount'", EditText.class);
    target.etWorkYear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etWorkYear, "field 'etWorkYear'", EditText.class);
    target.etMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etRemark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.llCompanyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
    target.etCompanyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etAddressArea = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddressArea, "field 'etAddressArea'", EditText.class);
    target.btnSubmit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  /**
   * Any subclass overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddEmployView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    // After this the view's fields are null, so handlers that use them must not run.
    target.rg_identity = null;
    target.rb_personal = null;
    target.rb_company = null;
    target.etRealName = null;
    target.etPosition = null;
    target.etEmployCount = null;
    target.etWorkYear = null;
    target.etMobile = null;
    target.etRemark = null;
    target.tvCount = null;
    target.llCompanyName = null;
    target.etCompanyName = null;
    target.etAddressArea = null;
    target.btnSubmit = null;
  }
}
