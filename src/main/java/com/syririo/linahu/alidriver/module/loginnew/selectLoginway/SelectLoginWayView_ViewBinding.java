/*
 * Connects each layout view to its field on SelectLoginWayView and later releases them. The
 * constructor looks up eighteen ids in the given source view, each required and cast to the
 * field's declared type. unbind nulls the same eighteen fields and drops the target, so the
 * delegate no longer holds the views.
 */
package com.syririo.linahu.alidriver.module.loginnew.selectLoginway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class SelectLoginWayView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SelectLoginWayView target;

  @UiThread
  public SelectLoginWayView_ViewBinding(SelectLoginWayView target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails at once; the quoted text names the field in
    // that failure message.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.llBtnWay = Utils.findRequiredViewAsType(source, R.id.llBtnWay, "field 'llBtnWay'", LinearLayout.class);
    target.btnFace = Utils.findRequiredViewAsType(source, R.id.btnFace, "field 'btnFace'", Button.class);
    target.btnFinger = Utils.findRequiredViewAsType(source, R.id.btnFinger, "field 'btnFinger'", Button.class);
    target.btnVerificationCode = Utils.findRequiredViewAsType(source, R.id.btnVerificationCode, "field 'btnVerificationCode'", Button.class);
    target.llPasswordOrVerificationLogin = Utils.findRequiredViewAsType(source, R.id.llPasswordOrVerificationLogin, "field 'llPasswordOrVerificationLogin'", LinearLayout.class);
    target.clVerificationCode = Utils.findRequiredViewAsType(source, R.id.clVerificationCode, "field 'clVerificationCode'", ConstraintLayout.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    target.clPassword = Utils.findRequiredViewAsType(source, R.id.clPassword, "field 'clPassword'", ConstraintLayout.class);
    // etPassword is bound as a TextView to match its field type, so any TextView, including an
    // EditText, satisfies this id.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvSwitchLoginWay = Utils.findRequiredViewAsType(source, R.id.tvSwitchLoginWay, "field 'tvSwitchLoginWay'", TextView.class);
    target.tvSwitchAccount = Utils.findRequiredViewAsType(source, R.id.tvSwitchAccount, "field 'tvSwitchAccount'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvGetVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local lets the field be reset first while its views are still
    // cleared below.
    SelectLoginWayView target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, one for one; a newly bound view needs a
    // matching line in both places.
    target.ivHeadImg = null;
    target.tvMobile = null;
    target.llBtnWay = null;
    target.btnFace = null;
    target.btnFinger = null;
    target.btnVerificationCode = null;
    target.llPasswordOrVerificationLogin = null;
    target.clVerificationCode = null;
    target.etVerificationCode = null;
    target.clPassword = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvSwitchLoginWay = null;
    target.tvSwitchAccount = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.tvGetVerifyCode = null;
    target.tvTips = null;
  }
}
