/*
 * Links the form's eight views to AddJobWantedView by id and releases them on unbind. The
 * constructor looks up each required view in the screen's root view and casts it to the field's
 * type. unbind nulls every field and the target, so a second call fails.
 */
package com.syririo.linahu.alidriver.module.employ.jobwanted.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class AddJobWantedView_ViewBinding implements Unbinder {
  private AddJobWantedView target;

  @UiThread
  public AddJobWantedView_ViewBinding(AddJobWantedView target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, and the message names the field.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.etPosition, "field 'etPosition'", EditText.class);
    target.etWorkYear = Utils.findRequiredViewAsType(source, R.id.etWorkYear, "field 'etWorkYear'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    // The etRemark field is bound to the etSkillDesc id, so renaming either side must keep this
    // pairing.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etSkillDesc, "field 'etRemark'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.etAddressArea = Utils.findRequiredViewAsType(source, R.id.etAddressArea, "field 'etAddressArea'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AddJobWantedView target = this.target;
    // Thrown on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etPosition = null;
    target.etWorkYear = null;
    target.etMobile = null;
    target.etRemark = null;
    target.tvCount = null;
    target.etAddressArea = null;
    target.btnSubmit = null;
  }
}
