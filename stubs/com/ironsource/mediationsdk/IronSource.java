// Stand-in for IronSource: nothing ever becomes ready; every load ends in the load-failed (no fill) callback.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT {INTERSTITIAL, REWARDED_VIDEO, BANNER}

    private static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static InterstitialListener interstitialListener;

    /**
     * Does nothing here, while the IronSource SDK starts initialising the listed ad units with the
     * app key.
     */
    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (listener != null) {
            MAIN.post(() -> listener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")));
        }
    }

    public static void showInterstitial() {
        InterstitialListener listener = interstitialListener;
        if (listener != null) {
            MAIN.post(() -> listener.onInterstitialAdShowFailed(new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")));
        }
    }

    /** A rewarded video never becomes available; the new listener is told so. */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        MAIN.post(() -> listener.onRewardedVideoAvailabilityChanged(false));
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    /**
     * The size is ignored here; the SDK builds the banner at the size it is given.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        BannerListener listener = banner.getBannerListener();
        if (listener != null) {
            MAIN.post(() -> listener.onBannerAdLoadFailed(new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show")));
        }
    }

    /**
     * Empty here, while the SDK destroys the banner it is given.
     */
    public static void destroyBanner(IronSourceBannerLayout banner) {
    }
}
