/*
 * Deferred fallback that BannerAds.loadBannerAds builds when the backup network is Ad Manager and
 * passes as onDefault to loadAdManagerBanner. That method hands it to AdManagerBannerListener;
 * when invoked, it reports the Ad Manager name with BANNER_ADMANAGER_DEFAULT to the captured
 * callback.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

final class AdManagerDefaultAction extends Lambda implements Function0<Unit> {
    /**
     * Screen labels are captured at construction, so a later report carries the labels of the
     * original request.
     */
    private final AdsCallback callback;
    private final String screen;
    private final String trackingScreen;
    AdManagerDefaultAction(AdsCallback callback, String screen, String trackingScreen) {
        super(0);
        this.callback = callback;
        this.screen = screen;
        this.trackingScreen = trackingScreen;
    }

    private void invokeAction() {
        callback.onDefault(screen, AdsName.AD_MANAGER.getValue(), trackingScreen, AdsScriptName.BANNER_ADMANAGER_DEFAULT);
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
