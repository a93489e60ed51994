/*
 * Read-only message with an integer type, a title and content; nothing in the class assigns them.
 */
package com.syririo.linahu.alidriver.bean;

public class MessageWithGT {
    private int type;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
