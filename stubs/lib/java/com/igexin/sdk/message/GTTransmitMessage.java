/* Stand-in for the Getui push SDK (com.igexin.sdk), a closed SDK whose service talks to Getui's push
 * servers: a plain stand-in written from its callers in this project (getui/MyIntentService). A pass-through message and its payload bytes. */
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * Holds only the payload. The real message also carries task and message ids.
 */
public class GTTransmitMessage implements Serializable {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
