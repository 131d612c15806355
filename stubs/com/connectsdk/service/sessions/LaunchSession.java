// Replacement for the Connect SDK: LaunchSession, the media session a TV opened for a cast; close() ends it on the device.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

import org.json.JSONObject;

public class LaunchSession {
    private final DeviceService service;
    private final String sessionId;

    public LaunchSession(DeviceService service, String sessionId) {
        this.service = service;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void close(ResponseListener<Object> listener) {
        service.send("LaunchSession", "close", DeviceService.params("sessionId", sessionId), listener, json -> json);
    }
}
