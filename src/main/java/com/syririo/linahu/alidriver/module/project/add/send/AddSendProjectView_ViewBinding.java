/*
 * Connects the view's annotated widget fields to the inflated layout and clears them again. The
 * constructor looks up each id under the source view, checks its type and assigns it; a missing id
 * fails with the quoted field name. unbind sets every field to null and works only once, since a
 * second call finds target already cleared and throws.
 */
package com.syririo.linahu.alidriver.module.project.add.send;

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

public class AddSendProjectView_ViewBinding implements Unbinder {
  private AddSendProjectView target;

  @UiThread
  public AddSendProjectView_ViewBinding(AddSendProjectView target, View source) {
    this.target = target;

    // Each lookup fails on a missing or wrongly typed view, so the layout must contain every id
    // below.
    target.etSender = Utils.findRequiredViewAsType(source, R.id.etSender, "field 'etSender'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSendProjectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.etSender = null;
    target.etContent = null;
    target.tvCount = null;
    target.etMobile = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.llMap = null;
    target.btnSubmit = null;
  }
}
