/*
 * Each call forwards to ads.banner.m3.a() and returns its result unchanged.
 */
package app.common.core;

import java.util.concurrent.Executor;

/** The main thread, for RxObservable.observeOn. */
public final class RxAndroidSchedulers {
    private RxAndroidSchedulers() {
    }

    public static Executor mainThread() {
        return ads.banner.m3.a();
    }
}
