package ads.banner;

/** Something that holds a resource (a running task, an open socket) until it is disposed. */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
