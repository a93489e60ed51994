/*
 * Looks up the four views of one video row inside a given root view and stores them on that row's
 * holder, then clears those fields again on unbind. The constructor fills every field at once, and
 * unbind can run only once, because it clears the stored holder reference first.
 */
package com.syririo.linahu.alidriver.module.video.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class MyVideoAdapter$MyVideoAdapterViewHolder_ViewBinding implements Unbinder {
  private MyVideoAdapter.MyVideoAdapterViewHolder target;

  @UiThread
  public MyVideoAdapter$MyVideoAdapterViewHolder_ViewBinding(
      MyVideoAdapter.MyVideoAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, so a row layout missing any of these ids fails here when the holder is
    // built, not later in bindItem.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.cl_video = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'cl_video'", ConstraintLayout.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MyVideoAdapter.MyVideoAdapterViewHolder target = this.target;
    // Because target is nulled just below, a second unbind call reaches this check and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.cl_video = null;
    target.llCheck = null;
    target.cb_check = null;
  }
}
