/*
 * Deferred fallback that BannerAds.loadBannerAds builds when the backup network is Facebook and
 * passes to loadFanBanner. FanBannerListener invokes it first in onError, before logging the
 * failure and destroying the view.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

final class FanDefaultAction extends Lambda implements Function0<Unit> {
    /**
     * Captured so the later onDefault report carries the screen labels of the original request.
     */
    private final AdsCallback callback;
    private final String screen;
    private final String trackingScreen;
    FanDefaultAction(AdsCallback callback, String screen, String trackingScreen) {
        super(0);
        this.callback = callback;
        this.screen = screen;
        this.trackingScreen = trackingScreen;
    }

    private void invokeAction() {
        callback.onDefault(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_FAN_DEFAULT);
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
