/*
 * Butter Knife binding for RedPacketActivity. The constructor looks up three required views in
 * source and writes them into the activity's fields. unbind nulls those fields and then forgets
 * the activity.
 */
package com.syririo.linahu.alidriver.module.order.redpacket;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the view is missing from the
    // layout or has a different type.
    target.tvUnReceive = Utils.findRequiredViewAsType(source, R.id.tvUnReceive, "field 'tvUnReceive'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tvReceived, "field 'tvReceived'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvUnReceive = null;
    target.tvReceived = null;
    target.mViewPager = null;
    // Drops the target reference after nulling the views it held.
    target = null;
  }

}
