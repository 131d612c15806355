package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a native ad manager: the cached ad views and the loading flag.
 */
public abstract class BaseNativeAds<T> {
    private final List<BaseLoadedAdsDto<T>> loadedAds = new ArrayList<>();
    private boolean loading;

    public final List<BaseLoadedAdsDto<T>> getLoadedAds() {
        return loadedAds;
    }

    public final void addLoadedAd(BaseLoadedAdsDto<T> dto) {
        loadedAds.add(dto);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Called once a cached ad is put on screen. */
    public void onAdShown(BaseLoadedAdsDto<T> dto) {
    }
}
