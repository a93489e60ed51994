package com.syririo.linahu.alidriver.bean;

/**
 * Read-only version-check result: a boolean isState, the version string, content, a type string
 * and a url.
 */
public class Version {
    /**
     * Defaults to false when never set, so a missing value reads the same as an explicit false.
     */
    private boolean isState;
    private String version;
    private String content;
    private String type;
    private String url;

    public boolean isState() {
        return isState;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
