package ads.banner;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's in-place list sort (CollectionsKt.sortWith) under the names the ad managers call. */
public final class CollectionSorter {
    private CollectionSorter() {
    }

    public static <T> void sort(List<T> items, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(items, comparator);
    }

    public static <T> void sortWith(List<T> items, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(items, comparator);
    }
}
