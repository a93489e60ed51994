/*
 * Connects HomeView's seventeen view fields to their layout ids and releases them again. These
 * include a Banner, a SmartRefreshLayout, a RecyclerView, a PageMenuLayout, an IndicatorView,
 * several icons, link rows and two text labels. The constructor looks up each id under the source
 * view with a type check and assigns it to the target. unbind clears the stored target and nulls
 * every field, and a second call throws IllegalStateException.
 */
package com.syririo.linahu.alidriver.module.main.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.widget.IndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.youth.banner.Banner;

public class HomeView_ViewBinding implements Unbinder {
  private HomeView target;

  @UiThread
  public HomeView_ViewBinding(HomeView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has a different type, and the
    // quoted text names the field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivServicer = Utils.findRequiredViewAsType(source, R.id.ivServicer, "field 'ivServicer'", ImageView.class);
    target.ivNewMessage = Utils.findRequiredViewAsType(source, R.id.ivNewMessage, "field 'ivNewMessage'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    target.llBuyCar = Utils.findRequiredViewAsType(source, R.id.llBuyCar, "field 'llBuyCar'", LinearLayout.class);
    target.llFBProject = Utils.findRequiredViewAsType(source, R.id.llFBProject, "field 'llFBProject'", LinearLayout.class);
    target.llCJProject = Utils.findRequiredViewAsType(source, R.id.llCJProject, "field 'llCJProject'", LinearLayout.class);
    target.llTalentMarkets = Utils.findRequiredViewAsType(source, R.id.llTalentMarkets, "field 'llTalentMarkets'", LinearLayout.class);
    // Here the field name and id differ: refreshLayout reads refresh_layout. Further down, rv
    // reads rlv_video and pageMenu reads pagemenu.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llMoreVideo = Utils.findRequiredViewAsType(source, R.id.llMoreVideo, "field 'llMoreVideo'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rlv_video, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMoreVideo = Utils.findRequiredViewAsType(source, R.id.tvMoreVideo, "field 'tvMoreVideo'", TextView.class);
    target.ivRemoteControl = Utils.findRequiredViewAsType(source, R.id.ivRemoteControl, "field 'ivRemoteControl'", ImageView.class);
    target.pageMenu = Utils.findRequiredViewAsType(source, R.id.pagemenu, "field 'pageMenu'", PageMenuLayout.class);
    target.main_home_entrance_indicator = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'main_home_entrance_indicator'", IndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeView target = this.target;
    // The stored target is nulled right after this check, making unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field nulled here must match one assigned in the constructor, so a field added to
    // HomeView needs a line in both places.
    target.banner = null;
    target.ivServicer = null;
    target.ivNewMessage = null;
    target.ivScan = null;
    target.ivEnter = null;
    target.llBuyCar = null;
    target.llFBProject = null;
    target.llCJProject = null;
    target.llTalentMarkets = null;
    target.refreshLayout = null;
    target.llMoreVideo = null;
    target.rv = null;
    target.tvTitle = null;
    target.tvMoreVideo = null;
    target.ivRemoteControl = null;
    target.pageMenu = null;
    target.main_home_entrance_indicator = null;
  }
}
