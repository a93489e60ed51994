package com.syririo.linahu.alidriver.module.video.media;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the video players are set to: JiaoZi's own MediaPlayer-backed interface.
 */
public class PlayerMediaInterface extends JZMediaSystem {

    /**
     * Hands the player this engine serves to JZMediaSystem.
     */
    public PlayerMediaInterface(Jzvd jzvd) {
        super(jzvd);
    }
}
