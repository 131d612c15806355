package app.common.core;

import java.util.concurrent.Executor;

/** Background threads for RxObservable.subscribeOn (the ones ads.banner.md1 runs jobs on). */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static Executor io() {
        return ads.banner.md1.b();
    }
}
