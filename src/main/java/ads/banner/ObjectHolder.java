package ads.banner;

/** Kotlin's Ref.ObjectRef (a mutable box a lambda shares with its maker) under the name ads.banner uses. */
public final class ObjectHolder<T> {
    public T value;
}
