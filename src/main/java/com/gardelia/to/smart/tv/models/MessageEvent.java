package com.gardelia.to.smart.tv.models;

import app.shared.helpers.MessageType;

/**
 * The EventBus message the screens post and read: a name such as "connect", "disconnect",
 * "payment" or "tab_touch", and for a playback duration event the position in seconds.
 */
public class MessageEvent {
    private final String message;
    private long duration;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(MessageType type) {
        this(type.getValue());
    }

    public MessageEvent(String message, long duration) {
        this(message);
        this.duration = duration;
    }

    public String getMessage() {
        return message;
    }

    public long getDuration() {
        return duration;
    }
}
