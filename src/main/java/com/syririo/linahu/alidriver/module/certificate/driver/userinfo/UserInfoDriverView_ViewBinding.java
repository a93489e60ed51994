/*
 * Connects the profile screen's fourteen view fields to its layout. The constructor finds each
 * required view in the source by id and casts it to the field's type. unbind drops every reference
 * and forgets the target.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class UserInfoDriverView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private UserInfoDriverView target;

  @UiThread
  public UserInfoDriverView_ViewBinding(UserInfoDriverView target, View source) {
    this.target = target;

    // findRequiredViewAsType stops binding at once if an id is missing or has another type, and
    // names the quoted field in the error.
    target.tvLevel1Num = Utils.findRequiredViewAsType(source, R.id.tvLevel1Num, "field 'tvLevel1Num'", TextView.class);
    target.tvLevel2Num = Utils.findRequiredViewAsType(source, R.id.tvLevel2Num, "field 'tvLevel2Num'", TextView.class);
    target.tvLevel3Num = Utils.findRequiredViewAsType(source, R.id.tvLevel3Num, "field 'tvLevel3Num'", TextView.class);
    target.tvLevel4Num = Utils.findRequiredViewAsType(source, R.id.tvLevel4Num, "field 'tvLevel4Num'", TextView.class);
    target.btnCertificate = Utils.findRequiredViewAsType(source, R.id.btnCertificate, "field 'btnCertificate'", Button.class);
    target.tvSwitchSkill = Utils.findRequiredViewAsType(source, R.id.tvSwitchSkill, "field 'tvSwitchSkill'", TextView.class);
    target.tvCurrentSkill = Utils.findRequiredViewAsType(source, R.id.tvCurrentSkill, "field 'tvCurrentSkill'", TextView.class);
    // Bound as a ConstraintLayout; the screen only changes its visibility.
    target.cl_comment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'cl_comment'", ConstraintLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tvCertificate, "field 'tvCertificate'", TextView.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btnModify, "field 'btnModify'", Button.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvOperateTonnageModel = Utils.findRequiredViewAsType(source, R.id.tvOperateTonnageModel, "field 'tvOperateTonnageModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDriverView target = this.target;
    // Calling unbind twice throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references held by the screen object.
    target.tvLevel1Num = null;
    target.tvLevel2Num = null;
    target.tvLevel3Num = null;
    target.tvLevel4Num = null;
    target.btnCertificate = null;
    target.tvSwitchSkill = null;
    target.tvCurrentSkill = null;
    target.cl_comment = null;
    target.tvRealName = null;
    target.tvCertificate = null;
    target.btnModify = null;
    target.ivHeadImg = null;
    target.tvMobile = null;
    target.tvOperateTonnageModel = null;
  }
}
