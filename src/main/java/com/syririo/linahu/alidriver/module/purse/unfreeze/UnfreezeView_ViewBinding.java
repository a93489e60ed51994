/*
 * Binds five views of an UnfreezeView (the message field, image grid, submit button, refusal panel
 * and reason text) from a source view into its fields, and clears them on unbind. The constructor
 * must run on the UI thread.
 */
package com.syririo.linahu.alidriver.module.purse.unfreeze;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class UnfreezeView_ViewBinding implements Unbinder {
  private UnfreezeView target;

  @UiThread
  public UnfreezeView_ViewBinding(UnfreezeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found has another class; the
    // quoted text names the field in that error.
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.etMsg, "field 'etMsg'", EditText.class);
    target.gv_image =Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gv_image'", MyGridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.llRefuseReason =Utils.findRequiredViewAsType(source, R.id.llRefuseReason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvReason =Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    UnfreezeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes unbind one-shot, and a repeat call throws at the check above.
    this.target = null;

    target.etMsg = null;
    target.gv_image = null;
    target.btnSubmit = null;
    target.llRefuseReason = null;
    target.tvReason = null;
  }
}
