package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;

import java.util.Comparator;

// Orders banner config entries by descending priority, so the best ad is requested first
public class ParallelAdsComparator<T> implements Comparator<AdsDetail> {
    @Override
    public final int compare(AdsDetail a, AdsDetail b) {
        return Integer.compare(b.getPriority(), a.getPriority());
    }
}
