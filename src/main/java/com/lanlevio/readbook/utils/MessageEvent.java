package com.lanlevio.readbook.utils;

/**
 * EventBus event carrying only a code; each subscriber acts on the codes it knows.
 */
public class MessageEvent {

    /**
     * Set only in the constructor; subscribers cannot change a posted event.
     */
    private int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
