/*
 * Connects a video row holder's seven view fields (avatar, name, publish time, collect icon,
 * description, thumbnail and row container) to their layout ids and releases them again. The
 * constructor looks up each id under the row's source view with a type check and stores it on the
 * holder. unbind drops the holder and nulls each field, and throws IllegalStateException if called
 * a second time.
 */
package com.syririo.linahu.alidriver.module.main.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class HomeVideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private HomeVideoAdapter.VideoViewHolder target;

  @UiThread
  public HomeVideoAdapter$VideoViewHolder_ViewBinding(HomeVideoAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row layout lacks the id or the view has another type,
    // and the quoted text names the field.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tvPublishTime, "field 'tvPublishTime'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.clVideo, "field 'clVideo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoAdapter.VideoViewHolder target = this.target;
    // The stored holder is cleared next, so any later unbind hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvRealName = null;
    target.tvPublishTime = null;
    target.ivCollect = null;
    target.tvDesc = null;
    target.ivThumbnail = null;
    target.clVideo = null;
  }
}
