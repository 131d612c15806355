package com.connectsdk.util;

/** Answer of a RequestTask, on the main thread. */
public abstract class RequestCallback {
    public abstract void requestResult(RokuRequestTypes type, RequestTask.Result result);

    public abstract void onErrorResponse(RequestTask.Result result);
}
