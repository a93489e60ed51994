/*
 * Binds PlayVideoSingleActivity's player view and back button by id and clears both in unbind;
 * target is cleared first, so a repeated unbind throws.
 */
package com.syririo.linahu.alidriver.module.video.play;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.MyJzvdStd;

public class PlayVideoSingleActivity_ViewBinding implements Unbinder {
  private PlayVideoSingleActivity target;

  @UiThread
  public PlayVideoSingleActivity_ViewBinding(PlayVideoSingleActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a MyJzvdStd, throws at bind time with the field named.
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", MyJzvdStd.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayVideoSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jz_video = null;
    target.ivBack = null;
  }
}
