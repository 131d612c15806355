package ads.banner;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * The one-shot background job CastMediaActivity runs a request with (its obfuscated name kept):
 * h(job) wraps it, q(executor) picks where it runs (md1.b(): a background thread), j(executor)
 * where the result is delivered (m3.a(): the main thread), n(consumer) starts it.
 */
public class ow0<T> {
    private final Callable<T> job;
    private Executor runOn = Runnable::run;
    private Executor deliverOn = Runnable::run;

    private ow0(Callable<T> job) {
        this.job = job;
    }

    public static <T> ow0<T> h(Callable<T> job) {
        return new ow0<>(job);
    }

    public ow0<T> q(Executor executor) {
        runOn = executor;
        return this;
    }

    public ow0<T> j(Executor executor) {
        deliverOn = executor;
        return this;
    }

    public void n(Consumer<? super T> consumer) {
        runOn.execute(() -> {
            try {
                T result = job.call();
                deliverOn.execute(() -> consumer.accept(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
