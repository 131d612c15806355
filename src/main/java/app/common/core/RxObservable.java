package app.common.core;

import java.util.concurrent.Executor;

/**
 * A one-shot job with its result delivered to an observer: create(work), subscribeOn(where the
 * work runs), observeOn(where the observer is called), subscribe(observer) starts it.
 */
public class RxObservable<T> {
    private final RxOnSubscribe<T> source;
    /**
     * Both default to running inline on the calling thread, so without subscribeOn the work runs
     * inside subscribe itself.
     */
    private Executor subscribeOn = Runnable::run;
    private Executor observeOn = Runnable::run;

    private RxObservable(RxOnSubscribe<T> source) {
        this.source = source;
    }

    public static <T> RxObservable<T> create(RxOnSubscribe<T> source) {
        return new RxObservable<>(source);
    }

    /**
     * Mutates this instance and returns it; a later call replaces the executor for every
     * subsequent subscribe.
     */
    public RxObservable<T> subscribeOn(Executor executor) {
        subscribeOn = executor;
        return this;
    }

    public RxObservable<T> observeOn(Executor executor) {
        observeOn = executor;
        return this;
    }

    /**
     * onSubscribe is called on the caller's thread before any work starts. Each subscribe runs the
     * source again, and onComplete reaches the observer only if the source calls it.
     */
    public void subscribe(RxObserver<T> observer) {
        observer.onSubscribe(new RxDisposable() {
        });
        subscribeOn.execute(() -> {
            try {
                source.subscribe(new RxEmitter<T>() {
                    @Override
                    public void onNext(T value) {
                        observeOn.execute(() -> observer.onNext(value));
                    }

                    @Override
                    public void onComplete() {
                        observeOn.execute(observer::onComplete);
                    }
                });
            } catch (Exception e) {
                // An exception from the source, after any values already emitted, reaches the
                // observer as onError on the observeOn executor.
                observeOn.execute(() -> observer.onError(e));
            }
        });
    }
}
