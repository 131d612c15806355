package app.common.core;

/** The subscription an RxObserver is given when it subscribes. */
public interface RxDisposable {
}
