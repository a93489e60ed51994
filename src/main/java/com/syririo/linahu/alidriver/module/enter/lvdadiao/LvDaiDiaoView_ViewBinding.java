/*
 * Binds sixteen view fields of a LvDaiDiaoView to widgets found by resource id under a root View,
 * and clears them again. The constructor looks up each required widget and casts it to the field's
 * declared type. unbind nulls the same fields, so the target no longer holds on to the widget
 * tree. Each binding can be unbound only once.
 */
package com.syririo.linahu.alidriver.module.enter.lvdadiao;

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
import com.syririo.linahu.alidriver.view.MyGridView;

public class LvDaiDiaoView_ViewBinding implements Unbinder {
  private LvDaiDiaoView target;

  /**
   * Runs on the UI thread. If an id is missing from the layout, or its widget has another type,
   * findRequiredViewAsType throws, and the quoted field description appears in the error.
   */
  @UiThread
  public LvDaiDiaoView_ViewBinding(LvDaiDiaoView target, View source) {
    this.target = target;

    target.llSuperUp = Utils.findRequiredViewAsType(source, R.id.llSuperUp, "field 'llSuperUp'", LinearLayout.class);
    target.llTowerCondition = Utils.findRequiredViewAsType(source, R.id.llTowerCondition, "field 'llTowerCondition'", LinearLayout.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.etEngineNo, "field 'etEngineNo'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.etSuperUp = Utils.findRequiredViewAsType(source, R.id.etSuperUp, "field 'etSuperUp'", EditText.class);
    target.etTowerCondition = Utils.findRequiredViewAsType(source, R.id.etTowerCondition, "field 'etTowerCondition'", EditText.class);
      // The layout must also contain all six MyGridView image grids. A layout without one of them
      // fails here at bind time, not later when the view uses that field.
      target.gv_coverImage = Utils.findRequiredViewAsType(source, R.id.gv_coverImage, "field 'gv_coverImage'", MyGridView.class);
      target.gv_swImage = Utils.findRequiredViewAsType(source, R.id.gv_swImage, "field 'gv_swImage'", MyGridView.class);
      target.gv_certificateImage = Utils.findRequiredViewAsType(source, R.id.gv_certificateImage, "field 'gv_certificateImage'", MyGridView.class);
      target.gv_safeImage = Utils.findRequiredViewAsType(source, R.id.gv_safeImage, "field 'gv_safeImage'", MyGridView.class);
      target.gv_checkImage = Utils.findRequiredViewAsType(source, R.id.gv_checkImage, "field 'gv_checkImage'", MyGridView.class);
      target.gv_specialImage = Utils.findRequiredViewAsType(source, R.id.gv_specialImage, "field 'gv_specialImage'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local lets this.target be cleared first while the target's fields
    // are still nulled through the local.
    LvDaiDiaoView target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every reset here must match an assignment in the constructor. A field bound there but not
    // cleared here keeps its widget referenced after unbind.
    target.llSuperUp = null;
    target.llTowerCondition = null;
    target.etEngineNo = null;
    target.etWeight = null;
    target.llMap = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.btnSubmit = null;
    target.etSuperUp = null;
    target.etTowerCondition = null;
      target.gv_coverImage = null;
      target.gv_swImage = null;
      target.gv_certificateImage = null;
      target.gv_safeImage = null;
      target.gv_checkImage = null;
      target.gv_specialImage = null;
  }
}
