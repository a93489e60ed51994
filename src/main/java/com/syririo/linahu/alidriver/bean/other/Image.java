package com.syririo.linahu.alidriver.bean.other;

/**
 * Exactly one kind is filled: a server image has only imgUrl, and a local one only name and path.
 */
public class Image {
    private String imgUrl;
    private String path;
    private String name;

    /**
     * An image already on the server, shown from its URL.
     */
    public Image(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * A local image to upload: name is the form field it goes under, path the file on the device.
     */
    public Image(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
