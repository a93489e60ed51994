/*
 * Two int counters that read 0 until set and are stored as given, negatives included; the class
 * does no counting itself.
 */
package com.syririo.linahu.alidriver.bean;

/**
 * 视频数目
 */
public class VideoCount {

    /**
     * 视频总数目
     */
    private int videoCount;

    /**
     * 收藏总数目
     */
    private int collectCount;

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
}
