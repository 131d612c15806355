package com.meltato.android.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import ads.common.util.AdsLoadCallback;
import com.google.sdk_bmik.BannerAdsController;
import com.google.sdk_bmik.NativeAdsController;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;

import kotlin.Unit;
import sdk.core.common.AdsCallback;

/**
 * The ads entry of the app's other SDK generation, called by the purchase, photo and mirroring
 * screens. It plays ConfigAds' role, so every request goes to ConfigAds.
 */
public final class SdkEntry {
    public static final SdkEntry instance = new SdkEntry();
    public static final Companion Companion = new Companion();

    private final NativeAdsController nativeAdsController = new NativeAdsController();
    private final BannerAdsController bannerAdsController = new BannerAdsController();

    public static SdkEntry getInstance() {
        return instance;
    }

    public static final class Companion {
        public SdkEntry getInstance() {
            return instance;
        }
    }

    /**
     * Shows the loaded interstitial; the callback hears onAdsDismiss once it is closed. With no
     * ad loaded it hears onAdsShowFail at once, so the screen goes on.
     */
    public void showFullAds(Activity activity, String screen, String trackingScreen, boolean showLoading, AdsCallback callback) {
        ConfigAds configAds = ConfigAds.Companion.getInstance();
        if (!configAds.Q0(null, null)) {
            callback.onAdsShowFail(0);
            return;
        }
        configAds.I1(new CommonAdsAction(() -> {
            callback.onAdsDismiss();
            return Unit.INSTANCE;
        }));
        configAds.L1(activity, screen, trackingScreen, 0L);
    }

    public void showInterScreenMirror(Activity activity, String screen, String trackingScreen, boolean showLoading, AdsCallback callback) {
        showFullAds(activity, screen, trackingScreen, showLoading, callback);
    }

    /** Puts the banner configured for screen into container; a failed load is told to the callback. */
    public void loadBannerAds(Activity activity, ViewGroup container, String screen, String trackingScreen, AdsLoadCallback callback) {
        ConfigAds.Companion.getInstance().N0(activity, container, screen, trackingScreen, AdsLayoutType.NORMAL_LAYOUT, () -> {
            callback.onAdsLoadFail();
            return Unit.INSTANCE;
        }, () -> {
            callback.onAdsLoaded();
            return Unit.INSTANCE;
        });
    }

    /** The vendor SDK's loaders that IkmWidgetAdView puts its native and banner ads through. */
    public NativeAdsController getNativeAdsController() {
        return nativeAdsController;
    }

    public BannerAdsController getBannerAdsController() {
        return bannerAdsController;
    }
}
