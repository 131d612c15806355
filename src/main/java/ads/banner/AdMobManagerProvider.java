/*
 * Supplier behind BannerAds' lazy adMobManager, so AdMobBannerManager.companion.getInstance() runs
 * only on the first getAdMobManager() call.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;

final class AdMobManagerProvider extends Lambda implements Function0<AdMobBannerManager> {
    static final AdMobManagerProvider INSTANCE = new AdMobManagerProvider();

    AdMobManagerProvider() {
        super(0);
    }

    @Override
    public final AdMobBannerManager invoke() {
        return AdMobBannerManager.companion.getInstance();
    }
}
