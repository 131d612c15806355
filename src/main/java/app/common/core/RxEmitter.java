package app.common.core;

/** Where an RxOnSubscribe hands its values. */
public interface RxEmitter<T> {
    void onNext(T value);

    void onComplete();
}
