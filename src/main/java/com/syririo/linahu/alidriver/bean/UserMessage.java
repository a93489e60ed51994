/*
 * Immutable entry with an image resource int, a title, a count, a Message object and an int type,
 * all fixed by the constructor.
 */
package com.syririo.linahu.alidriver.bean;

public class UserMessage {
    private int type;
    private int count;
    private String title;
    private Message message;
    private int imageResource;

    /**
     * Parameters come in the order imageResource, title, count, message, type, unlike the field
     * order; none is checked, so message may be null.
     */
    public UserMessage(int imageResource, String title, int count, Message message, int type) {
        this.imageResource = imageResource;
        this.title = title;
        this.count = count;
        this.message = message;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public Message getMessage() {
        return message;
    }

    public int getImageResource() {
        return imageResource;
    }
}
