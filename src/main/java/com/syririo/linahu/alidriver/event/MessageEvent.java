package com.syririo.linahu.alidriver.event;

/**
 * EventBus event that carries one message string naming what happened, e.g. "refresh",
 * "logout" or "rechargeSuccess"; subscribers compare it against the names they handle.
 * getMessage, getType and getTag all return that same string.
 */
public class MessageEvent {

    private final String message;

    /**
     * Subscribers match on the exact string, so a name must be spelled the same on both sides.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return message;
    }

    public String getTag() {
        return message;
    }
}
