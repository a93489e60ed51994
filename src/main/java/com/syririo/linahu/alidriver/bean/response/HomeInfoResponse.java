/*
 * Groups an int showJobCentre value, a list of BannerImage ads and a list of Video entries, each
 * stored and returned as given.
 */
package com.syririo.linahu.alidriver.bean.response;

import com.syririo.linahu.alidriver.bean.BannerImage;
import com.syririo.linahu.alidriver.bean.Video;

import java.util.List;

public class HomeInfoResponse {

    /**
     * Reads 0 until it is set.
     */
    private int showJobCentre;
    /**
     * 广告
     */
    private List<BannerImage> adList;
    /**
     * 视频
     */
    private List<Video> videoList;

    /**
     * The accessor pair for adList is named AdverList, and these two methods are the only way to
     * reach the field.
     */
    public List<BannerImage> getAdverList() {
        return adList;
    }

    public void setAdverList(List<BannerImage> bannerImageList) {
        this.adList = bannerImageList;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }

    public int getShowJobCentre() {
        return showJobCentre;
    }

    public void setShowJobCentre(int showJobCentre) {
        this.showJobCentre = showJobCentre;
    }
}
