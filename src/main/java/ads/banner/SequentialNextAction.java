package ads.banner;

import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;

import java.util.Iterator;

/**
 * Result of one ad in a sequential chain: a loaded ad ends the chain, a failed one moves on to the
 * next ad of the iterator.
 */
public final class SequentialNextAction extends AdsLoadListener {
    public SequentialNextAction(AdsLoadListener sequentialCallback, AdMobBannerManager manager, Iterator<AdsDetail> adsIterator, Activity context, String screen, String trackingScreen, AdsCallback adsListener) {
        this.sequentialCallback = sequentialCallback;
        this.manager = manager;
        this.adsIterator = adsIterator;
        this.context = context;
        this.screen = screen;
        this.trackingScreen = trackingScreen;
        this.adsListener = adsListener;
    }

    @Override
    public void onAdsLoaded() {
        this.manager.setOnAdsLoading(false);
        this.sequentialCallback.onAdsLoaded();
    }

    @Override
    public void onResult(boolean loaded) {
        if (loaded) {
            return;
        }
        // With no ad left the chain ends here and loadSequentialFrom reports the failure.
        if (!this.adsIterator.hasNext()) {
            this.manager.setOnAdsLoading(false);
        }
        AdMobBannerManager.loadNextAd(this.manager, this.adsIterator, this.context, this.screen, this.trackingScreen, this.adsListener, this.sequentialCallback);
    }

    public final AdsLoadListener sequentialCallback;
    public final AdMobBannerManager manager;
    public final Iterator<AdsDetail> adsIterator;
    public final Activity context;
    public final String screen;
    public final String trackingScreen;
    public final AdsCallback adsListener;
}
