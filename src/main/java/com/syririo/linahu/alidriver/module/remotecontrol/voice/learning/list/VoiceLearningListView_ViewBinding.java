/*
 * Connects VoiceLearningListView's @BindView fields to views in the inflated layout and releases
 * them again. The constructor fills each field from source by id, and unbind sets them back to
 * null; unbind can succeed only once.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceLearningListView_ViewBinding implements Unbinder {
  private VoiceLearningListView target;

  @UiThread
  public VoiceLearningListView_ViewBinding(VoiceLearningListView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type, so the layout must contain all eight ids.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.llVehicleType = Utils.findRequiredViewAsType(source, R.id.llVehicleType, "field 'llVehicleType'", LinearLayout.class);
    target.llLearningStatus = Utils.findRequiredViewAsType(source, R.id.llLearningStatus, "field 'llLearningStatus'", LinearLayout.class);
    target.rcv_voice = Utils.findRequiredViewAsType(source, R.id.rcv_voice, "field 'rcv_voice'", RecyclerView.class);
    target.rcv_vehicle_type = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle_type, "field 'rcv_vehicle_type'", RecyclerView.class);
    target.rcv_learning_status = Utils.findRequiredViewAsType(source, R.id.rcv_learning_status, "field 'rcv_learning_status'", RecyclerView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoiceLearningListView target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared before the fields, so this binder no longer holds the
    // view object.
    this.target = null;

    // After unbind, any code that reads these fields gets null, so it must run only while the
    // views are bound.
    target.refresh_layout = null;
    target.multiple_status_view = null;
    target.llVehicleType = null;
    target.llLearningStatus = null;
    target.rcv_voice = null;
    target.rcv_vehicle_type = null;
    target.rcv_learning_status = null;
    target.llSelect = null;
  }
}
