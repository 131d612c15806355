package ads.banner;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds null, a real future, or one of two sentinels. Once DISPOSED or CANCELLED is stored,
 * setFuture never replaces it.
 */
public abstract class DisposableFuture extends AtomicReference<Future<?>> implements Disposable {
    private static final long serialVersionUID = 1811839108042568751L;

    public static final FutureTask<Void> DISPOSED;
    public static final FutureTask<Void> CANCELLED;

    /** The runnable supplied to the constructor. */
    public final Runnable runnable;

    /** The thread that runs the runnable; a future cancelled from another thread may be interrupted. */
    public Thread runner;

    static {
        Runnable emptyRunnable;
        // Both sentinels wrap the same runnable but are separate objects, and they are compared by
        // identity.
        DISPOSED = new FutureTask<>(emptyRunnable = Functions.EMPTY_RUNNABLE, null);
        CANCELLED = new FutureTask<>(emptyRunnable, null);
    }

    /**
     * Call this constructor with an appropriate runnable to execute by subclass implementations.
     * @param runnable the runnable to execute, not null (not verified)
     */
    public DisposableFuture(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Sets the future respecting the cancellation state of this AtomicReference.
     * @param future the future to set, not null
     */
    public final void setFuture(Future<?> future) {
        // Retries only when another thread changed the reference between get and compareAndSet.
        for (;;) {
            Future<?> current = get();
            if (current == DISPOSED) {
                return;
            }
            if (current == CANCELLED) {
                // Disposal came first, so the new future is cancelled at once. It is interrupted
                // only when the caller is not runner.
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(current, future)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        if (f != DISPOSED && f != CANCELLED) {
            // The CAS ensures only one caller cancels the stored future. If it fails, dispose
            // returns without retrying.
            if (compareAndSet(f, CANCELLED)) {
                if (f != null) {
                    // f is null when no future was set yet. A later setFuture sees CANCELLED and
                    // cancels its future.
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        return f == DISPOSED || f == CANCELLED;
    }
}
