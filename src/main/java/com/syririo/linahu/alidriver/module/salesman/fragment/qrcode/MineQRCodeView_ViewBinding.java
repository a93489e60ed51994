/*
 * Binds MineQRCodeView's seven annotated fields to views found by id in its layout, and clears
 * them again. The constructor looks up each id, casting to the declared widget class where one is
 * given. unbind nulls every field once; a second call throws, because the target reference is
 * already gone.
 */
package com.syririo.linahu.alidriver.module.salesman.fragment.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;

public class MineQRCodeView_ViewBinding implements Unbinder {
  private MineQRCodeView target;

  @UiThread
  public MineQRCodeView_ViewBinding(MineQRCodeView target, View source) {
    this.target = target;

    // viewHead is a plain View, so it is found without a type cast; each later lookup casts to its
    // field's widget class.
    target.viewHead = Utils.findRequiredView(source, R.id.viewHead, "field 'viewHead'");
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.ivHeadImage, "field 'ivHeadImage'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineQRCodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check above.
    this.target = null;

    target.viewHead = null;
    target.multiple_status_view = null;
    target.tvName = null;
    target.tvMobile = null;
    target.ivQRCode = null;
    target.ivHeadImage = null;
    target.ivBack = null;
  }
}
