/*
 * Ties the ImageAdapter row holder to its views: the constructor finds the view with id image
 * inside the row's root view and stores it in ivImage, and unbind drops that reference again.
 */
package com.syririo.linahu.alidriver.module.carmanager.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public final class ImageAdapter$ImageAdapterViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ImageAdapterViewHolder target;

  @UiThread
  public ImageAdapter$ImageAdapterViewHolder_ViewBinding(ImageAdapter.ImageAdapterViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not an ImageView, so a layout mismatch
    // fails early rather than on first use.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.ImageAdapterViewHolder target = this.target;
    // Clearing target before nulling the field makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
