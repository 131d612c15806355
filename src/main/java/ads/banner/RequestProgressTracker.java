package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;

import com.facebook.GraphRequest;

/**
 * Counts bytes for a GraphRequest and calls request.o() only when progress has grown by at least
 * notifyIntervalMs since the last notification or has reached maxProgress. lastNotified records
 * the progress at which the last notification fired.
 */
public final class RequestProgressTracker {
    public final Handler handler;
    public final GraphRequest request;
    public final long notifyIntervalMs;
    public long currentProgress;
    public long maxProgress;
    public long lastNotified;

    public RequestProgressTracker(Handler handler, GraphRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.handler = handler;
        this.request = request;
        this.notifyIntervalMs = CrashConfig.INSTANCE.getProgressThreshold();
    }

    /**
     * Example: with an interval of 100, lastNotified 0 and maxProgress 500, adding 60 returns
     * early because 60 is below both limits; adding 50 more reaches 110, which triggers a
     * notification and sets lastNotified to 110.
     */
    public final void addProgress(long bytes) {
        currentProgress = currentProgress + bytes;
        if (currentProgress < lastNotified + notifyIntervalMs) {
            if (currentProgress < maxProgress) {
                return;
            }
        }

        this.notifyListener();
    }

    /**
     * Totals are added, so several capacities together make up the maximum.
     */
    public final void addMaxProgress(long capacity) {
        maxProgress += capacity;
    }

    public final void notifyListener() {
        // Nothing fires unless progress has grown since the last notification, so repeated calls
        // without new bytes do nothing.
        if (currentProgress > lastNotified) {
            request.o();
            lastNotified = currentProgress;
        }
    }
}
