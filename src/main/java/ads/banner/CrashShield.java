/*
 * Records throwables caught elsewhere and marks their related objects so callers can test them
 * later with isIgnored. handle acts only after enable() has been called. It adds the object to a
 * weakly held set, logs the error and saves an error report once the SDK config is initialized,
 * and then offers the error to postCrash.
 */
package ads.banner;

import android.os.Handler;
import kotlin.jvm.internal.Intrinsics;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShield {

    public static final CrashShield instance = new CrashShield();

    public static boolean enabled = false;

    /**
     * Backed by a WeakHashMap, so being marked does not keep an object alive; membership follows
     * the objects' equals and hashCode.
     */
    public static final Set<Object> ignored = Collections.newSetFromMap(new WeakHashMap<>());

    public static final void enable() {
        enabled = true;
    }

    public static final void handle(Throwable t, Object o) {
        // A null object fails this check even while the shield is disabled.
        Intrinsics.checkNotNull(o, "o");
        if (!enabled) {
            return;
        }
        ignored.add(o);
        SdkConfig sdkConfig = SdkConfig.INSTANCE;
        // Logging and the report depend on SdkConfig, so before initialization only the mark and
        // postCrash happen.
        if (SdkConfig.isInitialized()) {
            Logger2 logger = Logger2.INSTANCE;
            Logger2.log(t);
            ErrorReport.Builder builder = ErrorReport.Builder.INSTANCE;
            ErrorReport.Builder.create(t, ErrorReport.Kind.CrashShield).save();
        }
        postCrash(t);
    }

    public static final boolean isIgnored(Object o) {
        Intrinsics.checkNotNull(o, "o");
        return ignored.contains(o);
    }

    public static final void postCrash(final Throwable t) {
        boolean rethrow = shouldRethrow();
        if (!rethrow) {
            return;
        }
        // Throwing inside a Runnable posted to the main looper raises the wrapped error as an
        // uncaught exception on the main thread, not on the caller's thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                throw new RuntimeException(t);
            }
        });
    }

    /**
     * Controls whether postCrash rethrows; returning false means handled errors stop after
     * marking, logging and reporting.
     */
    public static final boolean shouldRethrow() {
        return false;
    }
}
