package com.connectsdk.util;

import android.content.Context;

import ads.banner.RequestWrapper;

import java.util.concurrent.Callable;

/** The same request as RequestTask, as a Callable for the Rx helpers; the answer is returned, never thrown. */
public class RxRequestTask implements Callable<RequestTask.Result> {
    private final Context context;
    private final RequestWrapper wrapper;
    private final RokuRequestTypes type;

    public RxRequestTask(Context context, RequestWrapper wrapper, RokuRequestTypes type) {
        this.context = context;
        this.wrapper = wrapper;
        this.type = type;
    }

    @Override
    public RequestTask.Result call() {
        return RequestTask.send(wrapper);
    }
}
