/*
 * Read-only holder for a banner ad's title, link and thumbnail string; the class itself never
 * assigns any field.
 */
package com.syririo.linahu.alidriver.bean;

public class BannerImage {
    private String ad_title;
    private String ad_link;
    private String ad_thumb;

    public String getAd_title() {
        return ad_title;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getAd_thumb() {
        return ad_thumb;
    }
}
