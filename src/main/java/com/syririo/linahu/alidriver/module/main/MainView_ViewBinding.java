/*
 * Binds MainView's seven views by id from a source view and clears them again. The constructor
 * looks up each tab label and the badge image with findRequiredViewAsType, which throws if an id
 * is missing or has the wrong type, and writes them into MainView's fields. unbind nulls those
 * fields and the stored target, so a second unbind finds target null and throws
 * IllegalStateException.
 */
package com.syririo.linahu.alidriver.module.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syririo.linahu.alidriver.R;

public class MainView_ViewBinding implements Unbinder {
  private MainView target;

  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    this.target = target;

    target.tvHome = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvEnter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    target.tvOrder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvMine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    target.tvOrderDriver = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOrderDriver, "field 'tvOrderDriver'", TextView.class);
    target.ivNewMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivNewMessage, "field 'ivNewMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the null check above catches any repeat call.
    this.target = null;

    target.tvHome = null;
    target.tvEnter = null;
    target.tvOrder = null;
    target.tvMessage = null;
    target.tvMine = null;
    target.tvOrderDriver = null;
    target.ivNewMessage = null;
  }
}
