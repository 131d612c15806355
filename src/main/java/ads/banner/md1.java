package ads.banner;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background threads ow0 jobs run on. */
public final class md1 {
    private static final Executor IO = Executors.newCachedThreadPool();

    private md1() {
    }

    public static Executor b() {
        return IO;
    }
}
