/*
 * Fills UploadSafePictureActivity's image view and upload button by id and expected type from a
 * root view, and nulls them on unbind. A missing or mismatched id makes binding fail.
 */
package com.syririo.linahu.alidriver.module.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class UploadSafePictureActivity_ViewBinding implements Unbinder {
  private UploadSafePictureActivity target;

  @UiThread
  public UploadSafePictureActivity_ViewBinding(UploadSafePictureActivity target, View source) {
    this.target = target;

    target.ivSafePicture = Utils.findRequiredViewAsType(source, R.id.ivSafePicture, "field 'ivSafePicture'", ImageView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'btnUpload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadSafePictureActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSafePicture = null;
    target.btnUpload = null;
  }
}
