package com.syririo.linahu.alidriver.bean;

public class UserMessage {
    private int type;
    private int count;
    private String title;
    private Message message;
    private int imageResource;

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
