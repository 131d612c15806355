/*
 * Supplier behind BannerAds' lazy maxManager; BannerAdsMax.companion.getOrCreateInstance() runs
 * only on the first getMaxManager() call.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;

final class MaxManagerProvider extends Lambda implements Function0<BannerAdsMax> {
    static final MaxManagerProvider INSTANCE = new MaxManagerProvider();

    MaxManagerProvider() {
        super(0);
    }

    @Override
    public final BannerAdsMax invoke() {
        return BannerAdsMax.companion.getOrCreateInstance();
    }
}
