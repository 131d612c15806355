package ads.banner;

/** Marker interface of EmptyMap and ScopedHandle. */
public interface Named {
}
