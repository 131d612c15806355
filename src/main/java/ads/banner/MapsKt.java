package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapsKt  {

    /**
     * Returns the value for the given key, or throws a {@link NoSuchElementException} if the map doesn't contain the key.
     */
    @SuppressWarnings("unchecked")
    public static final <K, V> V getOrThrow(@NonNull Map<K, ? extends V> map, K k) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Object value = map.get(k);
        // containsKey is checked only when get returns null. A key mapped to null therefore
        // returns null instead of throwing.
        if ((value == null) && (!map.containsKey(k))) {
            throw new NoSuchElementException("Key " + k + " is missing in the map.");
        } else {
            return (V)value;
        }
    }
}
