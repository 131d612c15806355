package ads.banner;

import java.util.concurrent.Executor;

/** The main thread, for SingleHelper.observeOn. */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Executor mainThread() {
        return m3.a();
    }
}
