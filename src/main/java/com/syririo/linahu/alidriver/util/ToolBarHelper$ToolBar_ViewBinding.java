/*
 * Binds each ToolBar view field by its ID in the given root view and clears them all again on
 * unbind; ButterKnife.bind in ToolBarHelper.create uses this class for ToolBar targets.
 */
package com.syririo.linahu.alidriver.util;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class ToolBarHelper$ToolBar_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private ToolBarHelper.ToolBar target;

  @UiThread
  public ToolBarHelper$ToolBar_ViewBinding(ToolBarHelper.ToolBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an ID is absent from source or has
    // the wrong view type, so the layout passed in must contain all twelve views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivServicer = Utils.findRequiredViewAsType(source, R.id.ivServicer, "field 'ivServicer'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  @UiThread
  public void unbind() {
    ToolBarHelper.ToolBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind throw instead of clearing the fields
    // again.
    this.target = null;

    // Nulling the fields releases the views, so ToolBar setters called after unbind throw
    // NullPointerException.
    target.ivBack = null;
    target.ivClose = null;
    target.ivServicer = null;
    target.tbTitle = null;
    target.ivSearch = null;
    target.ivAdd = null;
    target.ivTip = null;
    target.tvSure = null;
    target.tvDetail = null;
    target.tvText = null;
    target.ivScan = null;
    target.ivMore = null;
  }
}
