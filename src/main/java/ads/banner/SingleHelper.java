package ads.banner;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * One job with one result: create(job), subscribeOn(where the job runs), observeOn(where the
 * result is handed over), subscribe(consumer) starts it. A job that throws hands nothing over.
 */
public class SingleHelper<T> {
    private final Callable<T> source;
    private Executor subscribeOn = Runnable::run;
    private Executor observeOn = Runnable::run;

    private SingleHelper(Callable<T> source) {
        this.source = source;
    }

    public static <T> SingleHelper<T> create(Callable<T> source) {
        return new SingleHelper<>(source);
    }

    public SingleHelper<T> subscribeOn(Executor executor) {
        subscribeOn = executor;
        return this;
    }

    public SingleHelper<T> observeOn(Executor executor) {
        observeOn = executor;
        return this;
    }

    public void subscribe(Consumer<? super T> onSuccess) {
        subscribeOn.execute(() -> {
            try {
                T result = source.call();
                observeOn.execute(() -> onSuccess.accept(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
