/*
 * Reverses a list in place; a null list fails the Intrinsics check before Collections.reverse
 * runs.
 */
package ads.banner;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public abstract class ListUtils extends CollectionBase {
    public static final <T> void reverse(List<T> $this$reversed) {
        Intrinsics.checkNotNull($this$reversed, "<this>");
        Collections.reverse($this$reversed);
    }
}
