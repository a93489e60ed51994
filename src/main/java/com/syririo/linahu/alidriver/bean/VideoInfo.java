/*
 * Read-only pair of path strings, a video path and an image path, with no setters.
 */
package com.syririo.linahu.alidriver.bean;

public class VideoInfo {
    private String videoPath;
    private String imagePath;

    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
