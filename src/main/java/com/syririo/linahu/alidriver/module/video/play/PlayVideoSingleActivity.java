/*
 * Plays one video whose cover URL and path come from the intent extras. The cover loads into the
 * player's poster, the path is turned into a proxy URL, and playback starts at once with
 * PlayerMediaInterface as the media backend. Pausing releases all players.
 */
package com.syririo.linahu.alidriver.module.video.play;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.app.AliOwnerApplication;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.module.video.media.PlayerMediaInterface;
import com.syririo.linahu.alidriver.util.GlideUtil;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.widget.MyJzvdStd;

public class PlayVideoSingleActivity extends BaseActivitySimple {

    @BindView(R.id.jz_video)
    MyJzvdStd jz_video;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    JsonObject extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_single);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this::onBackClick);
        loadVideo();
    }

    private void onBackClick(View view) {
        finish();
    }

    public void loadVideo() {
        // The extras must hold "cover" and "path" strings.
        extras = IntentHelper.newBuilder(this).getExtra(JsonObject.class);
        GlideUtil.loadUrl(this, extras.get("cover").getAsString(), jz_video.posterImageView);
        String path = extras.get("path").getAsString();
        // The player receives the URL the proxy returns for this path, not the path itself.
        String proxyUrl = AliOwnerApplication.getProxy(this).getProxyUrl(path);
        // The media interface is set before startVideo, so playback of this source uses it.
        jz_video.setMediaInterface(PlayerMediaInterface.class);
        jz_video.setUp(proxyUrl, "");
        jz_video.startVideo();
    }


    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
