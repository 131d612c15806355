package app.common.core;

/** Receives what an RxObservable produces, on the thread chosen with observeOn. */
public interface RxObserver<T> {
    void onSubscribe(RxDisposable disposable);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
