package com.syririo.linahu.alidriver.event;

import com.google.gson.JsonArray;

/**
 * EventBus event posted by the image preview after a delete: the remaining image list and the
 * type string the preview was opened with, which tells the subscriber which of its lists to
 * replace. getType, getTag and getKey all return that same type string.
 */
public class DataEvent {

    /**
     * The same array passed in, not a copy, so a subscriber that changes it changes it for every
     * other subscriber of this event.
     */
    private final JsonArray data;
    private final String type;

    public DataEvent(JsonArray data, String type) {
        this.data = data;
        this.type = type;
    }

    public JsonArray getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return type;
    }

    public String getKey() {
        return type;
    }
}
