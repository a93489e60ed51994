/*
 * Connects MineView to its inflated layout: the constructor looks up each widget by id and stores
 * it in the matching MineView field, and unbind releases all of them. The binding keeps the target
 * between those two calls, so unbind can run only once. The fields are assigned directly, so
 * MineView cannot declare them private.
 */
package com.syririo.linahu.alidriver.module.main.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign that it has already run.
   */
  private MineView target;

  /**
   * Runs on the UI thread; source is the root view, and its hierarchy must contain every id looked
   * up below.
   */
  @UiThread
  public MineView_ViewBinding(MineView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent from source or
    // the view has a different type, and the quoted text names the field in that message, so a
    // layout that lacks any of these ids cannot be bound.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // A ConstraintLayout Group, which sets the visibility of all the views it references at once.
    target.groupUserInfo = Utils.findRequiredViewAsType(source, R.id.groupUserInfo, "field 'groupUserInfo'", Group.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvDriverNum = Utils.findRequiredViewAsType(source, R.id.tvDriverNum, "field 'tvDriverNum'", TextView.class);
    target.tvLeaveNum = Utils.findRequiredViewAsType(source, R.id.tvLeaveNum, "field 'tvLeaveNum'", TextView.class);
    target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tvCarOwnerName, "field 'tvCarOwnerName'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tvInviteNum, "field 'tvInviteNum'", TextView.class);
    // The cl_ fields and clSaleCar are bound as ConstraintLayout containers, not as the individual
    // widgets inside them.
    target.cl_complain = Utils.findRequiredViewAsType(source, R.id.cl_complain, "field 'cl_complain'", ConstraintLayout.class);
    target.cl_userInfo = Utils.findRequiredViewAsType(source, R.id.cl_userInfo, "field 'cl_userInfo'", ConstraintLayout.class);
    target.cl_car = Utils.findRequiredViewAsType(source, R.id.cl_car, "field 'cl_car'", ConstraintLayout.class);
    target.cl_driver = Utils.findRequiredViewAsType(source, R.id.cl_driver, "field 'cl_driver'", ConstraintLayout.class);
    target.cl_purse = Utils.findRequiredViewAsType(source, R.id.cl_purse, "field 'cl_purse'", ConstraintLayout.class);
    target.cl_leave = Utils.findRequiredViewAsType(source, R.id.cl_leave, "field 'cl_leave'", ConstraintLayout.class);
    target.cl_carowner = Utils.findRequiredViewAsType(source, R.id.cl_carowner, "field 'cl_carowner'", ConstraintLayout.class);
    target.cl_invite = Utils.findRequiredViewAsType(source, R.id.cl_invite, "field 'cl_invite'", ConstraintLayout.class);
    target.cl_job_want = Utils.findRequiredViewAsType(source, R.id.cl_job_want, "field 'cl_job_want'", ConstraintLayout.class);
    target.cl_employ = Utils.findRequiredViewAsType(source, R.id.cl_employ, "field 'cl_employ'", ConstraintLayout.class);
    target.cl_switch_identity = Utils.findRequiredViewAsType(source, R.id.cl_switch_identity, "field 'cl_switch_identity'", ConstraintLayout.class);
    target.tvIdentity2 = Utils.findRequiredViewAsType(source, R.id.tvIdentity2, "field 'tvIdentity2'", TextView.class);
    target.clSaleCar = Utils.findRequiredViewAsType(source, R.id.clSaleCar, "field 'clSaleCar'", ConstraintLayout.class);
    target.cl_service = Utils.findRequiredViewAsType(source, R.id.cl_service, "field 'cl_service'", ConstraintLayout.class);
    target.cl_set = Utils.findRequiredViewAsType(source, R.id.cl_set, "field 'cl_set'", ConstraintLayout.class);
    target.cl_project = Utils.findRequiredViewAsType(source, R.id.cl_project, "field 'cl_project'", ConstraintLayout.class);
    target.cl_video = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'cl_video'", ConstraintLayout.class);
    target.cl_increase_business = Utils.findRequiredViewAsType(source, R.id.cl_increase_business, "field 'cl_increase_business'", ConstraintLayout.class);
    target.tvSwitchTitle = Utils.findRequiredViewAsType(source, R.id.tvSwitchTitle, "field 'tvSwitchTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.cl_dishonest_user = Utils.findRequiredViewAsType(source, R.id.cl_dishonest_user, "field 'cl_dishonest_user'", ConstraintLayout.class);
    target.cl_red_packet = Utils.findRequiredViewAsType(source, R.id.cl_red_packet, "field 'cl_red_packet'", ConstraintLayout.class);
    // Last lookup; because the lookups run in order, the first missing id is the one reported.
    target.tvBreakFaithUser = Utils.findRequiredViewAsType(source, R.id.tvBreakFaithUser, "field 'tvBreakFaithUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the check and the field clearing below use the same reference.
    MineView target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the view afterwards.
    this.target = null;

    // Nulls each field the constructor set, so MineView no longer references the views after
    // unbind.
    target.refresh_layout = null;
    target.groupUserInfo = null;
    target.tvLogin = null;
    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvIdentity = null;
    target.tvMobile = null;
    target.tvDriverNum = null;
    target.tvLeaveNum = null;
    target.tvCarOwnerName = null;
    target.tvInviteNum = null;
    target.cl_complain = null;
    target.cl_userInfo = null;
    target.cl_car = null;
    target.cl_driver = null;
    target.cl_purse = null;
    target.cl_leave = null;
    target.cl_carowner = null;
    target.cl_invite = null;
    target.cl_job_want = null;
    target.cl_employ = null;
    target.cl_switch_identity = null;
    target.tvIdentity2 = null;
    target.clSaleCar = null;
    target.cl_service = null;
    target.cl_set = null;
    target.cl_project = null;
    target.cl_video = null;
    target.cl_increase_business = null;
    target.tvSwitchTitle = null;
    target.tvStatus = null;
    target.cl_dishonest_user = null;
    target.cl_red_packet = null;
    target.tvBreakFaithUser = null;
  }
}
