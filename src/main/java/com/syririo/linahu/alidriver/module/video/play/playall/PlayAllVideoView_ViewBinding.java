/*
 * Connects the delegate's four view fields to widgets in the bound layout and clears them again.
 * The constructor looks up each id in the source view and checks its type, failing if a widget is
 * absent or of another class. unbind nulls the fields and works only once; a second call throws
 * because the stored target has already been cleared.
 */
package com.syririo.linahu.alidriver.module.video.play.playall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syririo.linahu.alidriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayAllVideoView_ViewBinding implements Unbinder {
    private PlayAllVideoView target;

    @UiThread
    public PlayAllVideoView_ViewBinding(PlayAllVideoView target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        target.rcv_video = Utils.findRequiredViewAsType(source, R.id.rcv_video, "field 'rcv_video'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlayAllVideoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call trips the check above.
        this.target = null;

        target.refresh_layout = null;
        target.ivBack = null;
        target.ivAdd = null;
        target.rcv_video = null;
    }
}
