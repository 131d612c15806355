/*
 * Comparator that orders BaseLoadedAdsDto entries by descending priority, for showAds' sort.
 */
package ads.banner;

import kotlin.comparisons.ComparisonsKt;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;

import java.util.Comparator;

// Orders loaded ads by descending priority
public final class PriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        BaseLoadedAdsDto it = (BaseLoadedAdsDto) b;
        Integer valueOf = Integer.valueOf(it.getPriority());
        BaseLoadedAdsDto it2 = (BaseLoadedAdsDto) a;
        // Compares b's priority against a's, which reverses the natural order. Example: a=0, b=5
        // gives compareValues(5,0) > 0, so 0 sorts after 5, and [0,5,3] becomes [5,3,0]. Equal
        // priorities compare as 0.
        return ComparisonsKt.compareValues(valueOf, Integer.valueOf(it2.getPriority()));
    }
}
