/*
 * Connects CarDetailView's sixteen view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each resource id under source, checks the view's class and
 * assigns the view straight to the field. That direct assignment needs those fields to be visible
 * within the package, not private. unbind reverses every assignment and forgets the target, so a
 * second call throws instead of doing nothing.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.view.MyGridView;

public class CarDetailView_ViewBinding implements Unbinder {
  private CarDetailView target;

  @UiThread
  public CarDetailView_ViewBinding(CarDetailView target, View source) {
    this.target = target;

    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tvPlateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tvDeviceId, "field 'tvDeviceId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvIsStart = Utils.findRequiredViewAsType(source, R.id.tvIsStart, "field 'tvIsStart'", TextView.class);
    target.tvIsUpperShelf = Utils.findRequiredViewAsType(source, R.id.tvIsUpperShelf, "field 'tvIsUpperShelf'", TextView.class);
    target.tvSuperUp = Utils.findRequiredViewAsType(source, R.id.tvSuperUp, "field 'tvSuperUp'", TextView.class);
    target.tvTowerCondition = Utils.findRequiredViewAsType(source, R.id.tvTowerCondition, "field 'tvTowerCondition'", TextView.class);
    // The weight list and the three picture grids are looked up with their concrete classes,
    // RecyclerView and MyGridView. If the layout changes one of them to another class, binding
    // fails here instead of at a later use.
    target.rcv_weight = Utils.findRequiredViewAsType(source, R.id.rcv_weight, "field 'rcv_weight'", RecyclerView.class);
    target.gv_car_picture = Utils.findRequiredViewAsType(source, R.id.gv_car_picture, "field 'gv_car_picture'", MyGridView.class);
    target.gv_safe_picture = Utils.findRequiredViewAsType(source, R.id.gv_safe_picture, "field 'gv_safe_picture'", MyGridView.class);
    target.gv_drivinglicense_picture = Utils.findRequiredViewAsType(source, R.id.gv_drivinglicense_picture, "field 'gv_drivinglicense_picture'", MyGridView.class);
    // CarDetailView.bindClicks calls setOnClickListener on both rows, so it needs this binding
    // done first.
    target.llUpdateCarStatus = Utils.findRequiredViewAsType(source, R.id.llUpdateCarStatus, "field 'llUpdateCarStatus'", LinearLayout.class);
    target.llSelectWeight = Utils.findRequiredViewAsType(source, R.id.llSelectWeight, "field 'llSelectWeight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the target field can be cleared before the views are nulled through
    // the copy.
    CarDetailView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the delegate no longer references any view of the old layout, and
    // reading these fields returns null until the views are bound again.
    target.tvCarType = null;
    target.tvPlateNumber = null;
    target.tvWeight = null;
    target.tvDeviceId = null;
    target.tvAddress = null;
    target.tvCarStatus = null;
    target.tvIsStart = null;
    target.tvIsUpperShelf = null;
    target.tvSuperUp = null;
    target.tvTowerCondition = null;
    target.rcv_weight = null;
    target.gv_car_picture = null;
    target.gv_safe_picture = null;
    target.gv_drivinglicense_picture = null;
    target.llUpdateCarStatus = null;
    target.llSelectWeight = null;
  }
}
