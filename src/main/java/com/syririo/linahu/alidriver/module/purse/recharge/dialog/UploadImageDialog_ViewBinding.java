/*
 * Connects the upload dialog's four layout views to its fields, each lookup failing on a missing
 * or mistyped view, and nulls them on unbind.
 */
package com.syririo.linahu.alidriver.module.purse.recharge.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class UploadImageDialog_ViewBinding implements Unbinder {
  private UploadImageDialog target;

  @UiThread
  public UploadImageDialog_ViewBinding(UploadImageDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadImageDialog target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSure = null;
    target.tvCancel = null;
    target.ivImage = null;
  }
}
