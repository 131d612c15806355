package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

/**
 * End of a sequential banner chain that got an ad: tells the listener the banner loaded. A chain
 * that runs out of ads reports onLoadFailed from loadSequentialFrom instead.
 */
public final class SequentialCallback extends AdsLoadListener {
    public final AdsCallback listener;
    public final String screen;
    public final String trackingScreen;

    public SequentialCallback(AdsCallback listener, String screen, String trackingScreen) {
        this.listener = listener;
        this.screen = screen;
        this.trackingScreen = trackingScreen;
    }

    @Override
    public void onAdsLoaded() {
        this.listener.onLoaded(this.screen, AdsName.AD_MOB.getValue(), this.trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    }
}
