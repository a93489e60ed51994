/*
 * Read-only comment entry with the author's header and name, a creation time string and the
 * comment content; no method assigns them.
 */
package com.syririo.linahu.alidriver.bean;

public class CommentWithVideo {
    private String header;
    private String name;
    private String createTime;
    private String content;

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
