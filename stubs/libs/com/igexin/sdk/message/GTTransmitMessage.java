// Stand-in for the GeTui push SDK (com.igexin.sdk), which no registry serves. A plain stand-in: a
// pass-through message pushed to the app.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    /**
     * The message body as the server sent it.
     */
    public byte[] getPayload() {
        return mPayload;
    }
}
