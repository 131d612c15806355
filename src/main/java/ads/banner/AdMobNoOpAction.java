/*
 * Shared do-nothing action that BannerAds wraps in CommonAdsAction as the first action of AdMob
 * loadWithCallbacks; the second action shows the banner.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class AdMobNoOpAction extends Lambda implements Function0<Unit> {
    static final AdMobNoOpAction INSTANCE = new AdMobNoOpAction();
    AdMobNoOpAction() {
        super(0);
    }

    private void invokeAction() {

    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
