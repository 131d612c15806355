package app.common.core;

/** The work of an RxObservable: hands its values to the emitter. */
public interface RxOnSubscribe<T> {
    void subscribe(RxEmitter<T> emitter) throws Exception;
}
