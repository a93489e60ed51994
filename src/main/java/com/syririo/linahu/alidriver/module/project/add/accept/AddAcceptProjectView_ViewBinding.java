/*
 * Binds the ten form views of AddAcceptProjectView from the inflated layout into its fields, and
 * sets them back to null in unbind. Each view is looked up by id within the given root.
 */
package com.syririo.linahu.alidriver.module.project.add.accept;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class AddAcceptProjectView_ViewBinding implements Unbinder {
  private AddAcceptProjectView target;

  @UiThread
  public AddAcceptProjectView_ViewBinding(AddAcceptProjectView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type does not match, and the quoted
    // field name is used in the error.
    target.etAccepter = Utils.findRequiredViewAsType(source, R.id.etAccepter, "field 'etAccepter'", TextView.class);
    // The staff count field is bound as a plain TextView, matching the field's declared type.
    target.etStaffCount = Utils.findRequiredViewAsType(source, R.id.etStaffCount, "field 'etStaffCount'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etAddressRange = Utils.findRequiredViewAsType(source, R.id.etAddressRange, "field 'etAddressRange'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAcceptProjectView target = this.target;
    // Calling unbind a second time throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields.
    this.target = null;

    target.etAccepter = null;
    target.etStaffCount = null;
    target.etContent = null;
    target.tvCount = null;
    target.etMobile = null;
    target.etAddressRange = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.llMap = null;
    target.btnSubmit = null;
  }
}
