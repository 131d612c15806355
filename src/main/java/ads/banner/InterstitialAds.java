/*
 * Loads and shows full-screen interstitial ads from five networks (AppLovin MAX, Facebook Audience
 * Network, AdMob, IronSource and Google Ad Manager) and reports each step to an AdsListener and to
 * AdTracker. The four entry points, loadWithIdAds, loadInAppAds, loadCustomAds and
 * loadFirstFullAds, run the same gates in order: an ad is on screen, a load started within 60
 * seconds, no usable config, no connectivity, an ad already cached. Only then do they pick one
 * network loader. Each loader keeps its loaded ad in a per-network field, which a matching show
 * method uses and clears. The shared isAdsShowing, isLoading and lastLoadTime flags tie loads and
 * shows together.
 */
package ads.banner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDetails;
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Holds at most one cached ad per network in maxAd, fanAd, admobAd and adManagerAd. IronSource
 * keeps its ad inside its SDK, so it is only queried through IronSource.isInterstitialReady.
 * Instances are normally taken from the Companion singletons. All state fields are public and no
 * field is guarded by a lock, so loaders, show methods and SDK callbacks all read and write the
 * same flags directly.
 */
public final class InterstitialAds {
    /**
     * Static holder that exposes the two lazily created singletons through getInstance and
     * getInstance2.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * First singleton, created by Companion.getInstance on its first call and kept for the life of
     * the process unless accessSetInstance replaces it.
     */
    public static InterstitialAds instance;
    /**
     * Second, fully independent singleton with its own flags and ad slots. IronSource calls are
     * static, so both instances still see the same IronSource readiness and share the SDK's single
     * interstitial listener.
     */
    public static InterstitialAds instance2;

    /**
     * Receives onLoadStart, onLoaded, onLoadFailed, onShowFailed and onClosed from every loader
     * and show callback. It is fixed by the constructor, so a singleton keeps the listener passed
     * on its first creation.
     */
    public AdsListener listener;
    /**
     * True from the moment an entry point marks a load as started until a network callback or an
     * early exit clears it. Entry points read it together with lastLoadTime to refuse a new load
     * within 60 seconds.
     */
    public boolean isLoading;
    /**
     * Write this only through setAdsShowing, which also schedules or cancels the 60-second reset.
     * Every loader and entry point refuses to start a load while it is true.
     */
    public boolean isAdsShowing;
    public int adCount;
    /**
     * Incremented once each time an entry point hands a request to a network loader, and written
     * to the log together with showCount.
     */
    public int loadCount;
    public int showCount;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, stamped whenever an entry point sets
     * isLoading. The throttle compares the current time against it.
     */
    public long lastLoadTime;

    /**
     * Screen and tracking-screen names of the latest showMaxAd or showIronAd call. The IronSource
     * listener is registered at load time, before the showing screen is known, so its show, click
     * and close callbacks read this pair instead of captured values.
     */
    public KeyValuePair<String, String> screenPair;

    /**
     * Created on the first getHandler call and reused afterwards. Its only job here is to run
     * timeoutRunnable after a delay.
     */
    public final Lazy handlerLazy = LazyKt.lazy(MainHandlerProvider.INSTANCE);
    /**
     * One object per instance, so removeCallbacks in setAdsShowing cancels exactly the runnable
     * that postDelayed scheduled.
     */
    public Runnable timeoutRunnable;

    /**
     * Created by trackMaxAds and cleared by showMaxAd. While it is non-null, trackMaxAds reuses it
     * instead of building a new MaxInterstitialAd.
     */
    public MaxInterstitialAd maxAd;
    /**
     * Assigned as soon as a FAN load begins, before it finishes, so readiness checks must also
     * call isAdLoaded. It is cleared on load error and by showFanAd.
     */
    public InterstitialAd fanAd;
    /**
     * Set only from a successful load callback, so a non-null value is treated as a ready ad by
     * hasExistAds and checkAdsReady. It is cleared on load failure and by showAdmobAd.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    /**
     * Set only from a successful Ad Manager load and cleared on failure or by showAdManagerAd.
     * hasExistAds does not consult it, but loadAdManagerAds does.
     */
    public AdManagerInterstitialAd adManagerAd;

    /**
     * Starts with nothing loading and nothing showing, and with the placeholder screen pair
     * ("unknown", "unknown") until a MAX or IronSource show records a real one.
     */
    public InterstitialAds(AdsListener iListener) {
        // The listener must be non-null; the Kotlin intrinsic throws at once instead of failing
        // later inside an SDK callback.
        Intrinsics.checkNotNullParameter(iListener, "iListener");
        this.isLoading = false;
        this.isAdsShowing = false;
        this.adCount = 0;
        this.listener = iListener;
        this.screenPair = new KeyValuePair<>("unknown", "unknown");
        // Fires only if an ad stays marked as showing for 60 seconds without a close or error
        // callback. Calling setAdsShowing(false) also removes any remaining copy of itself from
        // the handler.
        this.timeoutRunnable = new Runnable() {
            @Override
            public final void run() {
                InterstitialAds.this.setAdsShowing(false);
            }
        };
    }

    /**
     * Forwards one MAX paid-impression event to Adjust and to AdTracker's impression and
     * paid-impression logs. It is static so the revenue lambda in trackMaxAds can call it with the
     * activity and ad-unit id it captured. The revenue is passed through unchanged in USD, with no
     * micros conversion as the Google paths need.
     */
    public static final void trackMaxRevenue(Activity activity, String finalMaxAdId, MaxAd it) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        String adValue = "applovin_max_sdk";
        AdjustAdRevenue adRevenue = new AdjustAdRevenue(adValue);
        adRevenue.setRevenue(it.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(it.getNetworkName());
        adRevenue.setAdRevenueUnit(it.getAdUnitId());
        adRevenue.setAdRevenuePlacement(it.getPlacement());
        Adjust.trackAdRevenue(adRevenue);
        // The trailing 4 and null follow Kotlin's default-argument call form: bit 2 of the mask
        // makes the third parameter take its declared default.
        AdTracker.trackAdjustRevenue$default(AdTracker.INSTANCE, it.getRevenue(), "USD", null, 4, null);

        AdTracker adTracker = AdTracker.INSTANCE;
        String adUnitId = it.getAdUnitId();
        Intrinsics.checkNotNullExpressionValue(adUnitId, "it.adUnitId");
        String label = it.getFormat().getLabel();
        Intrinsics.checkNotNullExpressionValue(label, "it.format.label");
        String networkName = it.getNetworkName();
        Intrinsics.checkNotNullExpressionValue(networkName, "it.networkName");
        // Logs under the fixed platform label "appLovin". The ad unit id, format label and network
        // name come from the MaxAd, each checked non-null first.
        adTracker.logAdImpression(activity, "appLovin", adUnitId, label, networkName, it.getRevenue());

        AdsPlatformName platform = AdsPlatformName.AD_MAX;
        double revenue = it.getRevenue();
        String currency = "USD";
        String adName2 = finalMaxAdId;
        String sourceNetworkName = it.getNetworkName();
        // Falls back to "unknown" so the paid-impression log always gets a non-null ad source.
        String adSource = sourceNetworkName != null ? sourceNetworkName : "unknown";
        AdsPlatformFormatName format = AdsPlatformFormatName.INTERSTITIAL;

        adTracker.logPaidAdImpression(
                activity,
                platform,
                revenue,
                currency,
                adName2,
                adSource,
                format
        );

    }

    public static final InterstitialAds accessGetInstance() {
        return instance;
    }

    public static final InterstitialAds accessGetInstance2() {
        return instance2;
    }

    public static final int accessGetAdCount(InterstitialAds ads) {
        return ads.adCount;
    }

    /**
     * Goes through setAdsShowing rather than writing the field, so the 60-second timeout is still
     * scheduled or cancelled.
     */
    public static final void accessSetAdsShowing(InterstitialAds ads, boolean showing) {
        ads.setAdsShowing(showing);
    }

    /**
     * Replaces the first singleton outright. The next getInstance call returns whatever is stored
     * here, including a new listener.
     */
    public static final void accessSetInstance(InterstitialAds ads) {
        instance = ads;
    }

    public static final void accessSetInstance2(InterstitialAds ads) {
        instance2 = ads;
    }

    /**
     * Writes isLoading directly without touching lastLoadTime. Setting true this way leaves the
     * throttle comparing against the previous timestamp.
     */
    public static final void accessSetLoading(InterstitialAds ads, boolean loading) {
        ads.isLoading = loading;
    }

    public static final void accessSetAdCount(InterstitialAds ads, int count) {
        ads.adCount = count;
    }

    /**
     * Reports one AdMob paid event to Adjust and AdTracker. AdValue gives revenue in micros, so it
     * is divided by 1E06: 1,250,000 micros becomes 1.25 in the event's currency. The mediation
     * adapter class name is used as the ad source, or "unknown" when the response has none.
     */
    public static final void trackAdmobRevenue(Activity activity,
            com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd, AdValue adValue) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(interstitialAd, "$interstitialAd");
        Intrinsics.checkNotNullParameter(adValue, "it");
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        // The Adjust record and the paid-impression log use the same converted amount, computed
        // twice from getValueMicros.
        adRevenue.setRevenue(adValue.getValueMicros() / 1E06, adValue.getCurrencyCode());
        AdTracker adTracker = AdTracker.INSTANCE;
        AdsPlatformName platform = AdsPlatformName.AD_MOB;
        double revenue = adValue.getValueMicros() / 1E06;
        String currencyCode = adValue.getCurrencyCode();
        String adUnitId = interstitialAd.getAdUnitId();
        String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        adTracker.logPaidAdImpression(activity, platform, revenue, currencyCode, adUnitId,
                mediationAdapterClassName == null ? "unknown" : mediationAdapterClassName,
                AdsPlatformFormatName.INTERSTITIAL);
        Adjust.trackAdRevenue(adRevenue);
        long valueMicros = adValue.getValueMicros();
        String microsCurrencyCode = adValue.getCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(microsCurrencyCode, "it.currencyCode");
        // Unlike the Adjust record, this AdTracker call takes the raw micros value and the
        // currency code, with its third parameter left at its default.
        AdTracker.trackAdjustRevenueMicros$default(adTracker, valueMicros, microsCurrencyCode, null, 4, null);
    }

    /**
     * Same three-way reporting as trackAdmobRevenue, but the paid-impression log is tagged
     * AD_MANAGER and only needs a Context. The Adjust revenue source label stays "admob_sdk".
     */
    public static final void trackAdManagerRevenue(Context context, AdManagerInterstitialAd interstitialAd,
            AdValue adValue) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(interstitialAd, "$interstitialAd");
        Intrinsics.checkNotNullParameter(adValue, "it");
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        adRevenue.setRevenue(adValue.getValueMicros() / 1E06, adValue.getCurrencyCode());
        AdTracker adTracker = AdTracker.INSTANCE;
        AdsPlatformName platform = AdsPlatformName.AD_MANAGER;
        double revenue = adValue.getValueMicros() / 1E06;
        String currencyCode = adValue.getCurrencyCode();
        String adUnitId = interstitialAd.getAdUnitId();
        String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        adTracker.logPaidAdImpression(context, platform, revenue, currencyCode, adUnitId,
                mediationAdapterClassName == null ? "unknown" : mediationAdapterClassName,
                AdsPlatformFormatName.INTERSTITIAL);
        Adjust.trackAdRevenue(adRevenue);
        long valueMicros = adValue.getValueMicros();
        String microsCurrencyCode = adValue.getCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(microsCurrencyCode, "it.currencyCode");
        AdTracker.trackAdjustRevenueMicros$default(adTracker, valueMicros, microsCurrencyCode, null, 4, null);
    }

    // While an ad is showing, the flag clears itself after a minute if no close callback arrives.
    public final void setAdsShowing(boolean b) {
        // Removing the pending runnable before posting keeps at most one timeout queued. For
        // example, shown at t=0 and marked showing again at t=30 s, the reset fires at t=90 s, not
        // t=60 s.
        Log3.INSTANCE.log("InterstitialAds FullAds: set isAdsShowing=" + b);
        if (b) {
            Handler handler = getHandler();
            // getHandler returns whatever the lazy provider built, so each use is null-checked.
            // With no handler, the flag still changes but no automatic reset happens.
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
            Handler delayHandler = getHandler();
            if (delayHandler != null) {
                delayHandler.postDelayed(timeoutRunnable, 60000L);
            }
        } else {
            // Clearing the flag also cancels the pending reset, so a later show starts a fresh
            // 60-second window.
            Handler handler = getHandler();
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
        }
        // The field is written after the handler work, so a caller reading it afterwards sees the
        // new value.
        isAdsShowing = b;
    }

    /**
     * The first call runs the lazy initializer; later calls return the same Handler object.
     */
    public final Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }

    /**
     * Returns the pair recorded by the last showMaxAd or showIronAd, or the constructor's
     * ("unknown", "unknown").
     */
    public final KeyValuePair<String, String> getScreenPair() {
        return screenPair;
    }

    // ---------------------- MAX ----------------------
    public final void trackMaxAds(final Activity activity, final String screen, final String id,
        final String trackingScreen, final AdsScriptName scriptName) {
        // Wrapping the activity in a WeakReference and reading it straight back gives the same
        // activity, so context is null only when activity itself is null.
        final Activity context = activity != null ? (Activity) new WeakReference(activity).get() : null;
        AdTracker adTracker = AdTracker.INSTANCE;
        ActionAdsName actionAdsName = ActionAdsName.FULL;
        StatusAdsResult statusAdsResult = StatusAdsResult.BEFORE_LOAD;
        ActionWithAds actionWithAds = ActionWithAds.LOAD_ADS;
        AdsName adsName = AdsName.AD_MAX;
        // Logs BEFORE_LOAD first, so every attempt leaves a trace even when one of the branches
        // below exits early.
        adTracker.logAdTrackSimple(activity, actionAdsName, statusAdsResult, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());

        // Without an activity no MAX ad can be built. isLoading is reset and onLoadFailed is sent
        // so the caller's 60-second throttle does not keep blocking.
        if (context == null) {
            isLoading = false;
            adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
            listener.onLoadFailed(screen, adsName.getValue(), trackingScreen);
            return;
        }
        try {
            // While any interstitial is on screen, this only logs. No listener callback is made
            // and no SDK object is touched.
            if (isAdsShowing) {
                adTracker.logAdStatus(activity, actionAdsName, StatusAdsResult.EXIST, adsName.getValue(), screen);
                adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.ADS_SHOWING, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                Log3.INSTANCE.log("InterstitialAds loadMAXIntertial: is exist ads,isAdsShowing=" + isAdsShowing);
            } else {
                // A cached MaxInterstitialAd is reused instead of creating another. When isReady
                // is true the caller gets onLoaded immediately; otherwise onLoadFailed is sent and
                // the same object is kept for the next call.
                if (maxAd != null) {
                    MaxInterstitialAd localMaxAd = maxAd;
                    if (localMaxAd.isReady()) {
                        isLoading = false;
                        listener.onLoaded(screen, adsName.getValue(), trackingScreen);
                        adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.SHOW_ADS, adsName.getValue(), scriptName.getValue());
                        return;
                    } else {
                        adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_NOT_VALID, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                        listener.onLoadFailed(screen, adsName.getValue(), trackingScreen);
                        return;
                    }
                } else {
                    adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.START_LOAD, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                    // A new MAX ad is built for the given ad-unit id on the activity. Storing it
                    // in maxAd before loadAd makes later calls take the reuse branch above.
                    maxAd = new MaxInterstitialAd(id, context);
                    MaxInterstitialAd finalTempMax = maxAd;
                    if (finalTempMax != null) {
                        String finalMaxAdId = id;
                        // The lambda captures the activity and ad-unit id, so each paid event is
                        // reported through trackMaxRevenue with the values from this load call.
                        finalTempMax.setRevenueListener(ad -> {
                            trackMaxRevenue(activity, finalMaxAdId, ad);
                        });
                    }
                    MaxInterstitialAd maxInterstitialAd = maxAd;
                    if (maxInterstitialAd != null) {
                        // Load and show outcomes for MAX arrive through MaxInterstitialListener,
                        // which is given this instance along with the screen names and script name
                        // used for tracking.
                        maxInterstitialAd.setListener(new MaxInterstitialListener(activity, screen, this, trackingScreen, scriptName));
                    }
                    Log3.INSTANCE.log("InterstitialAds loadMAXIntertial: start load full ads");
                    listener.onLoadStart(screen, adsName.getValue(), trackingScreen);
                    MaxInterstitialAd maxInterstitialAd2 = maxAd;
                    if (maxInterstitialAd2 != null) {
                        // Only starts the asynchronous load. onLoadStart has already been sent,
                        // and the result arrives later through the listener set above.
                        maxInterstitialAd2.loadAd();
                    }
                }
            }
        } catch (Exception e) {
            // An exception from any step above is reported as both onLoadFailed and an EXCEPTION
            // track event, with the exception message appended to the screen name in the status
            // log.
            e.printStackTrace();
            AdTracker adTracker2 = AdTracker.INSTANCE;
            adTracker2.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MAX.getValue(), scriptName.getValue());
            listener.onLoadFailed(screen, AdsName.AD_MAX.getValue(), trackingScreen);
            AdTracker adTracker3 = AdTracker.INSTANCE;
            Activity activity2 = activity;
            ActionAdsName actionAdsName2 = ActionAdsName.FULL;
            StatusAdsResult status = StatusAdsResult.EXCEPTION;
            String type = AdsName.AD_MAX.getValue();
            adTracker3.logAdStatus(activity2, actionAdsName2, status, type, screen + ": " + e.getMessage());
        }
    }

    // ---------------------- FAN ----------------------
    public final void loadFanAds(final Activity activity, final String screen, final String fanId,
        final String trackingScreen, final AdsScriptName scriptName) {
        // activity, screen, trackingScreen and scriptName must be non-null or the intrinsic
        // throws. fanId may be null and is only trimmed when present.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        final Activity context = activity != null ? (Activity) new WeakReference(activity).get() : null;
        AdTracker adTracker = AdTracker.INSTANCE;
        ActionAdsName actionAdsName = ActionAdsName.FULL;
        StatusAdsResult statusAdsResult = StatusAdsResult.BEFORE_LOAD;
        ActionWithAds actionWithAds = ActionWithAds.LOAD_ADS;
        AdsName adsName = AdsName.AD_FAN;
        adTracker.logAdTrackSimple(activity, actionAdsName, statusAdsResult, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());

        if (context == null) {
            adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
            listener.onLoadFailed(screen, adsName.getValue(), trackingScreen);
            return;
        }

        try {
            // While an ad is showing, the method returns after logging, with no listener callback.
            if (isAdsShowing) {
                adTracker.logAdStatus(activity, actionAdsName, StatusAdsResult.EXIST, adsName.getValue(), screen);
                adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.ADS_SHOWING, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                Log3.INSTANCE.log("InterstitialAds loadFullFan: is exist ads,isAdsShowing=" + isAdsShowing);
                return;
            }

            // A null slot starts a new FAN load; a non-null slot is checked for readiness in the
            // else branch below.
            InterstitialAd localFan = fanAd;
            if (localFan == null) {
                adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.START_LOAD, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                Log3.INSTANCE.log("InterstitialAds loadFullFAN: start load full ads " + screen);
                listener.onLoadStart(trackingScreen, adsName.getValue(), trackingScreen);

                InterstitialAd.InterstitialLoadAdConfig loadAdConfig = null;
                // Tạo InterstitialAd instance và set fanAd
                InterstitialAd tempInterstitialAd = new InterstitialAd(context, fanId != null ? StringsKt.trim(fanId).toString() : null);
                // The slot is filled before loading, which is why readiness checks for FAN call
                // isAdLoaded instead of relying on a non-null slot.
                fanAd = tempInterstitialAd;

                // The FAN listener is attached through the load-config builder. If the builder or
                // its build step yields null, loadAd runs with a null config.
                InterstitialAd.InterstitialAdLoadConfigBuilder configBuilder = tempInterstitialAd.buildLoadAdConfig();
                if (configBuilder != null) {
                    InterstitialAd.InterstitialAdLoadConfigBuilder builder = configBuilder.withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdClicked(Ad ad) {
                            Intrinsics.checkNotNullParameter(ad, "ad");
                            AdTracker adTracker4 = AdTracker.INSTANCE;
                            ActionAdsName actionName = ActionAdsName.FULL;
                            StatusAdsResult status = StatusAdsResult.CLICKED;
                            String adsNameValue = AdsName.AD_FAN.getValue();
                            adTracker4.logAdStatus(context, actionName, status, adsNameValue, screen);
                            adTracker4.logAdTrackSimple(
                                    activity,
                                    actionName,
                                    status,
                                    trackingScreen,
                                    ActionWithAds.SHOW_ADS,
                                    AdsName.AD_FAN.getValue(),
                                    scriptName.getValue()
                            );
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Intrinsics.checkNotNullParameter(ad, "ad");
                            isLoading = false;
                            adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.LOADED, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                            listener.onLoaded(screen, adsName.getValue(), trackingScreen);
                            adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.LOADED, adsName.getValue(), screen);
                            Log3.INSTANCE.log("InterstitialAds onAdLoaded FAN");
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Intrinsics.checkNotNullParameter(ad, "ad");
                            Intrinsics.checkNotNullParameter(adError, "adError");
                            setAdsShowing(false);
                            Log3 logger = Log3.INSTANCE;
                            logger.log("InterstitialAds loadFullFan, onError :" + adError.getErrorMessage() + " \n" + adError);
                            adTracker.logAdStatus(context, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, AdsName.AD_FAN.getValue(), screen);
                            adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.LOAD_FAIL, trackingScreen, actionWithAds, AdsName.AD_FAN.getValue(), scriptName.getValue());
                            fanAd = null;
                            isLoading = false;
                            listener.onLoadFailed(screen, AdsName.AD_FAN.getValue(), trackingScreen);
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            Intrinsics.checkNotNullParameter(ad, "ad");
                            Log3.INSTANCE.log("InterstitialAds loadFullFan, onInterstitialDisplayed");
                            setAdsShowing(true);
                            adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.SHOWED, adsName.getValue(), screen);
                            adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.SHOWED, trackingScreen, ActionWithAds.SHOW_ADS, adsName.getValue(), scriptName.getValue());
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Intrinsics.checkNotNullParameter(ad, "ad");
                            setAdsShowing(false);
                            adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.CLOSE, trackingScreen, ActionWithAds.SHOW_ADS, adsName.getValue(), scriptName.getValue());
                            Log3.INSTANCE.log("InterstitialAds loadFullFan, onInterstitialDismissed");
                            listener.onClosed(screen, adsName.getValue(), trackingScreen);
                            adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.CLOSE, adsName.getValue(), screen);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            Intrinsics.checkNotNullParameter(ad, "ad");
                            adTracker.logAdStatus(activity, actionAdsName, StatusAdsResult.IMPRESSION, adsName.getValue(), screen);
                            adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.IMPRESSION, trackingScreen, ActionWithAds.SHOW_ADS, adsName.getValue(), scriptName.getValue());
                        }
                    });
                    if (builder != null) {
                        loadAdConfig = builder.build();
                    }
                }
                // Starts the asynchronous load. Every outcome comes back through the listener
                // attached above.
                tempInterstitialAd.loadAd(loadAdConfig);
            } else {
                // An existing FAN ad that reports loaded is handed straight to the listener. One
                // that is not yet loaded only logs ADS_NOT_VALID, with no listener callback in
                // this branch.
                if (localFan != null && localFan.isAdLoaded()) {
                    isLoading = false;
                    adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.EXIST, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                    listener.onLoaded(screen, adsName.getValue(), trackingScreen);
                } else {
                    adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.ADS_NOT_VALID, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                }
            }
        } catch (Exception ex) {
            listener.onLoadFailed(screen, AdsName.AD_FAN.getValue(), trackingScreen);
            adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_FAN.getValue(), scriptName.getValue());
            ex.printStackTrace();
            adTracker.logAdStatus(activity, actionAdsName, StatusAdsResult.EXCEPTION, adsName.getValue(), screen + ": " + ex.getMessage());
        }
    }

    // ---------------------- Admob ----------------------
    public final void loadAdmobAds(final Activity activity, final String screen, final String admobId,
        final String trackingScreen, final AdsScriptName scriptName) {
        // Reading the weak reference right away yields the activity, so the null branch below is
        // taken only for a null activity.
        final Activity context = activity != null ? (Activity) new WeakReference(activity).get() : null;
        AdTracker adTracker = AdTracker.INSTANCE;
        ActionAdsName actionAdsName = ActionAdsName.FULL;
        StatusAdsResult statusAdsResult = StatusAdsResult.BEFORE_LOAD;
        ActionWithAds actionWithAds = ActionWithAds.LOAD_ADS;
        AdsName adsName = AdsName.AD_MOB;
        adTracker.logAdTrackSimple(activity, actionAdsName, statusAdsResult, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
        if (context == null) {
            isLoading = false;
            adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
            listener.onLoadFailed(screen, adsName.getValue(), trackingScreen);
            return;
        }
        try {
            // An ad on screen blocks the load; the method logs and returns with no listener
            // callback.
            if (isAdsShowing) {
                adTracker.logAdStatus(activity, actionAdsName, StatusAdsResult.EXIST, adsName.getValue(), screen);
                adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.ADS_SHOWING, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                Log3.INSTANCE.log("InterstitialAds loadFullAdmob: is exist ads,isAdsShowing=" + isAdsShowing);
                return;
            }
            // admobAd is filled only by a successful load, so null means a new request is needed
            // and non-null means a ready ad.
            if (admobAd == null) {
                adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.START_LOAD, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                Log3.INSTANCE.log("InterstitialAds LoadFullAdmob: start load full ads " + screen);
                listener.onLoadStart(trackingScreen, adsName.getValue(), trackingScreen);
                // The ad-unit id is trimmed before the request. The default AdRequest below
                // carries no extra targeting.
                String id = StringsKt.trim(admobId).toString();
                AdRequest adRequest = new AdRequest.Builder().build();
                com.google.android.gms.ads.interstitial.InterstitialAd.load(context, id, adRequest, new InterstitialAdLoadCallback() {
                    // Stores the ad first so readiness checks see it. Then it attaches revenue
                    // tracking, logs LOADED, clears isLoading and finally notifies the listener.
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                        setAdmobAd(interstitialAd);
                        com.google.android.gms.ads.interstitial.InterstitialAd admobLocal = getAdmobAd();
                        if (admobLocal != null) {
                            // The paid-event lambda passes the ad object delivered by this
                            // callback, which is the same object just stored in admobAd.
                            admobLocal.setOnPaidEventListener(value -> trackAdmobRevenue(activity, interstitialAd, value));
                        }
                        Log3.INSTANCE.log("InterstitialAds onAdLoaded: " + screen);
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.LOADED, AdsName.AD_MOB.getValue(), screen);
                        adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.LOADED, trackingScreen, actionWithAds, AdsName.AD_MOB.getValue(), scriptName.getValue());
                        isLoading = false;
                        listener.onLoaded(screen, AdsName.AD_MOB.getValue(), trackingScreen);
                    }

                    // On failure, isLoading is cleared and the listener is told before the slot is
                    // emptied, so the next load attempt starts a fresh request.
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                        Log3 logger = Log3.INSTANCE;
                        logger.log("InterstitialAds onAdFailedToLoad: Admob " + loadAdError.getMessage() + "\n" + loadAdError);
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.LOAD_FAIL, AdsName.AD_MOB.getValue(), screen);
                        adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.LOAD_FAIL, trackingScreen, actionWithAds, AdsName.AD_MOB.getValue(), scriptName.getValue());
                        isLoading = false;
                        listener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen);
                        setAdmobAd(null);
                    }
                });
            } else {
                // A cached AdMob ad is reported as loaded straight away, without a new request.
                isLoading = false;
                adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.EXIST, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                listener.onLoaded(screen, adsName.getValue(), trackingScreen);
            }
        } catch (Exception ex) {
            adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
            listener.onLoadFailed(screen, adsName.getValue(), trackingScreen);
            adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.EXCEPTION, adsName.getValue(), screen + ": " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    // ---------------------- Ironsource ----------------------
    public final void loadIronAds(final Activity activity, final String screen, final String ironId,
        final String trackingScreen, final AdsScriptName scriptName) {
        // The weak reference is read immediately, so context is null only if activity is null.
        final Activity context = activity != null ? (Activity) new WeakReference(activity).get() : null;
        AdTracker adTracker = AdTracker.INSTANCE;
        ActionAdsName actionAdsName = ActionAdsName.FULL;
        StatusAdsResult statusAdsResult = StatusAdsResult.BEFORE_LOAD;
        ActionWithAds actionWithAds = ActionWithAds.LOAD_ADS;
        AdsName adsName = AdsName.AD_IRON;
        adTracker.logAdTrackSimple(activity, actionAdsName, statusAdsResult, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
        if (context == null) {
            adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
            listener.onClosed(screen, adsName.getValue(), trackingScreen);
            return;
        }
        try {
            // An ad on screen stops the load after ADS_SHOWING is logged to both trackers.
            if (isAdsShowing) {
                adTracker.logAdStatus(activity, actionAdsName, StatusAdsResult.ADS_SHOWING, adsName.getValue(), screen);
                adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.ADS_SHOWING, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                Log3.INSTANCE.log("InterstitialAds LoadFullIron: is exist ads,isAdsShowing=" + isAdsShowing);
            } else if (IronSource.isInterstitialReady()) {
                isLoading = false;
                adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.EXIST, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                listener.onLoaded(screen, adsName.getValue(), trackingScreen);
            } else {
                adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.START_LOAD, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                Log3.INSTANCE.log("InterstitialAds LoadFullIron: start load full ads " + screen);
                listener.onLoadStart(trackingScreen, adsName.getValue(), trackingScreen);
                // The id is trimmed when present and passed to IronSource.init for the
                // interstitial ad unit each time a fresh load is needed.
                String id = ironId != null ? StringsKt.trim(ironId).toString() : null;
                IronSource.init(context, id, IronSource.AD_UNIT.INTERSTITIAL);
                // The listener is global to the IronSource SDK, so this call replaces any earlier
                // one. Load events use the screen names captured here, while show events read
                // screenPair, which showIronAd sets later.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    // A finished load clears isLoading and reports onLoaded with the screen names
                    // captured at load time.
                    public void onInterstitialAdReady() {
                        Log3.INSTANCE.log("InterstitialAds LoadFullIron onInterstitialAdReady iron");
                        isLoading = false;
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.LOADED, AdsName.AD_IRON.getValue(), screen);
                        adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.LOADED, trackingScreen, actionWithAds, AdsName.AD_IRON.getValue(), scriptName.getValue());
                        listener.onLoaded(screen, AdsName.AD_IRON.getValue(), trackingScreen);
                    }

                    // A failed load resets isLoading and reports onLoadFailed; the SDK's error is
                    // written to the log.
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                        Intrinsics.checkNotNullParameter(ironSourceError, "ironSourceError");
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.LOAD_FAIL, AdsName.AD_IRON.getValue(), screen);
                        adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.LOAD_FAIL, trackingScreen, actionWithAds, AdsName.AD_IRON.getValue(), scriptName.getValue());
                        Log3 logger = Log3.INSTANCE;
                        logger.log("LoadFullIron onInterstitialAdLoadFailed iron: " + ironSourceError);
                        isLoading = false;
                        listener.onLoadFailed(screen, AdsName.AD_IRON.getValue(), trackingScreen);
                    }

                    // Only logs the current showing flag; the state changes happen in the
                    // show-succeeded and closed callbacks.
                    public void onInterstitialAdOpened() {
                        Log3 logger = Log3.INSTANCE;
                        logger.log("LoadFullIron onInterstitialAdOpened isAdShowing = " + isAdsShowing);
                    }

                    // Setting the flag again when IronSource confirms the show restarts the
                    // 60-second reset from the real display time.
                    public void onInterstitialAdShowSucceeded() {
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.SHOWED, AdsName.AD_IRON.getValue(), screenPair.getKey());
                        adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.SHOWED, screenPair.getValue(), ActionWithAds.SHOW_ADS, AdsName.AD_IRON.getValue(), scriptName.getValue());
                        setAdsShowing(true);
                        Log3.INSTANCE.log("InterstitialAds LoadFullIron onInterstitialAdShowSucceeded");
                    }

                    // A failed show clears the flag and sends onShowFailed with the screen names
                    // stored by showIronAd.
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                        Intrinsics.checkNotNullParameter(ironSourceError, "ironSourceError");
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.SHOW_FAIL, AdsName.AD_IRON.getValue(), screenPair.getKey());
                        adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.SHOW_FAIL, screenPair.getValue(), ActionWithAds.SHOW_ADS, AdsName.AD_IRON.getValue(), scriptName.getValue());
                        Log3 logger = Log3.INSTANCE;
                        logger.log("InterstitialAds LoadFullIron onInterstitialAdShowFailed," + ironSourceError.getErrorMessage() + " \n" + ironSourceError);
                        setAdsShowing(false);
                        listener.onShowFailed(screenPair.getKey(), AdsName.AD_IRON.getValue(), screenPair.getValue());
                    }

                    // Clicks are logged under the screen names from the last showIronAd call.
                    public void onInterstitialAdClicked() {
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.CLICKED, AdsName.AD_IRON.getValue(), screenPair.getKey());
                        adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.CLICKED, screenPair.getValue(), ActionWithAds.SHOW_ADS, AdsName.AD_IRON.getValue(), scriptName.getValue());
                    }

                    // Clearing the flag before onClosed lets a reload started from that callback
                    // pass the showing gate.
                    public void onInterstitialAdClosed() {
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.CLOSE, AdsName.AD_IRON.getValue(), screenPair.getKey());
                        adTracker.logAdTrackSimple(activity, actionAdsName, StatusAdsResult.CLOSE, screenPair.getValue(), ActionWithAds.SHOW_ADS, AdsName.AD_IRON.getValue(), scriptName.getValue());
                        setAdsShowing(false);
                        Log3.INSTANCE.log("LoadFullIron onInterstitialAdClosed, isAdsShowing=" + isAdsShowing);
                        listener.onClosed(screenPair.getKey(), AdsName.AD_IRON.getValue(), screenPair.getValue());
                    }
                });
                // Starts the asynchronous load; results come back through the listener registered
                // just above.
                IronSource.loadInterstitial();
            }
        } catch (Exception ex) {
            adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_IRON.getValue(), scriptName.getValue());
            listener.onLoadFailed(screen, AdsName.AD_IRON.getValue(), trackingScreen);
            ex.printStackTrace();
            adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.EXCEPTION, AdsName.AD_IRON.getValue(), screen + ": " + ex.getMessage());
        }
    }

    /**
     * Loads a Google Ad Manager interstitial. It takes any Context and has no weak-reference or
     * null-activity step; all work runs inside the try block, so exceptions become onLoadFailed.
     */
    public final void loadAdManagerAds(final Context context, final String screen, final String adManagerId,
        final String trackingScreen, final AdsScriptName scriptName) {
        try {
            AdTracker adTracker = AdTracker.INSTANCE;
            ActionAdsName actionAdsName = ActionAdsName.FULL;
            StatusAdsResult statusAdsResult = StatusAdsResult.BEFORE_LOAD;
            ActionWithAds actionWithAds = ActionWithAds.LOAD_ADS;
            AdsName adsName = AdsName.AD_MANAGER;
            adTracker.logAdTrackSimple(context, actionAdsName, statusAdsResult, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
            // An ad on screen blocks the load after ADS_SHOWING is logged.
            if (isAdsShowing) {
                adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.ADS_SHOWING, adsName.getValue(), screen);
                adTracker.logAdTrackSimple(context, actionAdsName, StatusAdsResult.ADS_SHOWING, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                Log3.INSTANCE.log("InterstitialAds loadFullAdmob: is exist ads,isAdsShowing=" + isAdsShowing);
                return;
            }
            // adManagerAd is set only by a successful load, so null means a new request is sent.
            if (adManagerAd == null) {
                adTracker.logAdTrackSimple(context, actionAdsName, StatusAdsResult.START_LOAD, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");
                Log3.INSTANCE.log("InterstitialAds loadFullAdsManager: start load full ads " + screen);
                listener.onLoadStart(trackingScreen, adsName.getValue(), trackingScreen);
                // A null id is replaced by an empty string before the request, so the SDK call
                // always gets a non-null id.
                String id = adManagerId != null ? StringsKt.trim(adManagerId).toString() : "";
                AdManagerInterstitialAd.load(context, id, adRequest, new AdManagerInterstitialAdLoadCallback() {
                    // Stores the ad, logs LOADED, clears isLoading and calls onLoaded. Only then
                    // are the paid-event listener and full-screen callback attached to the stored
                    // ad.
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                        setAdManagerAd(interstitialAd);
                        AdTracker adTracker = AdTracker.INSTANCE;
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.LOADED, adsName.getValue(), screen);
                        adTracker.logAdTrackSimple(context, actionAdsName, StatusAdsResult.LOADED, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                        isLoading = false;
                        listener.onLoaded(screen, adsName.getValue(), trackingScreen);
                        AdManagerInterstitialAd paidAd = getAdManagerAd();
                        if (paidAd != null) {
                            // Each paid event from this ad is reported through
                            // trackAdManagerRevenue with the context passed to this load.
                            paidAd.setOnPaidEventListener(value -> trackAdManagerRevenue(context, interstitialAd, value));
                        }
                        com.google.android.gms.ads.interstitial.InterstitialAd adManagerLocal = getAdManagerAd();
                        if (adManagerLocal != null) {
                            // The callback installed here stays in place only until
                            // showAdManagerAd sets its own, which replaces it before the ad is
                            // shown.
                            adManagerLocal.setFullScreenContentCallback(new AdManagerFullScreenCallback(InterstitialAds.this, screen, trackingScreen, context, scriptName));
                        }
                    }

                    // The slot is emptied first, then LOAD_FAIL is logged, isLoading cleared and
                    // onLoadFailed sent with the error text written to the log.
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        setAdManagerAd(null);
                        AdTracker adTracker = AdTracker.INSTANCE;
                        adTracker.logAdStatus(context, actionAdsName, StatusAdsResult.LOAD_FAIL, adsName.getValue(), screen);
                        adTracker.logAdTrackSimple(context, actionAdsName, StatusAdsResult.LOAD_FAIL, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
                        isLoading = false;
                        listener.onLoadFailed(screen, adsName.getValue(), trackingScreen);
                        Log3 logger = Log3.INSTANCE;
                        logger.log("InterstitialAds onAdFailed " + adsName.getValue() + " error:" + adError + " ");
                    }
                });
            } else {
                // A cached Ad Manager ad is reported as loaded at once, without a new request.
                isLoading = false;
                listener.onLoaded(screen, adsName.getValue(), trackingScreen);
                adTracker.logAdTrackSimple(context, actionAdsName, StatusAdsResult.EXIST, trackingScreen, actionWithAds, adsName.getValue(), scriptName.getValue());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AdTracker adTracker = AdTracker.INSTANCE;
            adTracker.logAdTrackSimple(context, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
            listener.onLoadFailed(screen, AdsName.AD_MANAGER.getValue(), trackingScreen);
            adTracker.logAdStatus(context, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, AdsName.AD_MANAGER.getValue(), screen + ": " + ex.getMessage());
        }
    }

    /**
     * Marks an ad as showing, installs a full-screen callback, shows the cached Ad Manager ad and
     * empties the slot. If no ad is cached, nothing appears and the showing flag is cleared only
     * by the 60-second timeout.
     */
    public final void showAdManagerAd(final Activity activity, final String screen, final String trackingScreen,
            final AdsScriptName scriptName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        // The weak reference is read at once, so this returns early only for a null activity; the
        // intrinsic above already rejects null.
        final Activity context = (Activity) new WeakReference(activity).get();
        if (context == null) {
            return;
        }

        // The flag is set before show so loaders called during the show refuse to start a new
        // request.
        setAdsShowing(true);
        com.google.android.gms.ads.interstitial.InterstitialAd adManagerLocal = adManagerAd;
        if (adManagerLocal != null) {
            adManagerLocal.setFullScreenContentCallback(new FullScreenContentCallback() {
                // A show failure notifies onShowFailed and logs SHOW_FAIL to both trackers.
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError p0) {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    listener.onShowFailed(screen, AdsName.AD_MANAGER.getValue(), trackingScreen);
                    Log3.INSTANCE.log("InterstitialAds onAdFailedToShowFullScreenContent " + AdsName.AD_MANAGER.getValue() + " error:" + p0 + " ");
                    AdTracker.INSTANCE.logAdTrackSimple(context, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
                    AdTracker.INSTANCE.logAdStatus(context, ActionAdsName.FULL, StatusAdsResult.SHOW_FAIL, AdsName.AD_MANAGER.getValue(), screen);
                }

                public void onAdClicked() {
                    super.onAdClicked();
                    AdTracker.INSTANCE.logAdTrackSimple(context, ActionAdsName.FULL, StatusAdsResult.CLICKED, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
                }

                // Clears the showing flag before onClosed, so a reload triggered from the listener
                // is not blocked.
                public void onAdDismissedFullScreenContent() {
                    setAdsShowing(false);
                    AdTracker.INSTANCE.logAdTrackSimple(context, ActionAdsName.FULL, StatusAdsResult.CLOSE, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
                    listener.onClosed(screen, AdsName.AD_MANAGER.getValue(), trackingScreen);
                    Log3.INSTANCE.log("InterstitialAds onAdDismissedFullScreenContent: AD_MANAGER ");
                    AdTracker.INSTANCE.logAdStatus(context, ActionAdsName.FULL, StatusAdsResult.CLOSE, AdsName.AD_MANAGER.getValue(), screen);
                }

                // Impressions are only logged; revenue for this ad goes through the paid-event
                // listener attached at load time.
                public void onAdImpression() {
                    AdTracker.INSTANCE.logAdStatus(context, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, AdsName.AD_MANAGER.getValue(), screen);
                    AdTracker.INSTANCE.logAdTrackSimple(context, ActionAdsName.FULL, StatusAdsResult.IMPRESSION, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
                }

                public void onAdShowedFullScreenContent() {
                    Log3.INSTANCE.log("InterstitialAds onAdShowedFullScreenContent: AD_MANAGER ");
                    AdTracker.INSTANCE.logAdStatus(context, ActionAdsName.FULL, StatusAdsResult.SHOWED, AdsName.AD_MANAGER.getValue(), screen);
                    AdTracker.INSTANCE.logAdTrackSimple(context, ActionAdsName.FULL, StatusAdsResult.SHOWED, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MANAGER.getValue(), scriptName.getValue());
                }
            });
        }

        com.google.android.gms.ads.interstitial.InterstitialAd localAdMob = adManagerAd;
        if (localAdMob != null) {
            localAdMob.show(context);
        }

        // The slot is emptied right after show, so the ad is never shown twice and the next load
        // starts a new request.
        adManagerAd = null;
    }

    /**
     * Same show sequence as showAdManagerAd, for the cached AdMob ad: set the flag, install a
     * callback, show, empty the slot. With no cached ad, only the 60-second timeout clears the
     * flag.
     */
    public final void showAdmobAd(final Activity activity, final String screen, final String trackingScreen,
            final AdsScriptName scriptName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(scriptName, "scriptName");
        Activity context = (Activity) new WeakReference(activity).get();
        if (context == null) {
            return;
        }
        setAdsShowing(true);
        com.google.android.gms.ads.interstitial.InterstitialAd localAdMob = admobAd;
        if (localAdMob != null) {
            // The callback closes over both the activity and the weak-read context; status logs
            // use one and track logs the other.
            localAdMob.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError p0) {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    listener.onShowFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen);
                    AdTracker adTracker = AdTracker.INSTANCE;
                    ActionAdsName actionName = ActionAdsName.FULL;
                    StatusAdsResult status = StatusAdsResult.SHOW_FAIL;
                    String adsNameValue = AdsName.AD_MOB.getValue();
                    adTracker.logAdStatus(context, actionName, status, adsNameValue, screen);
                    adTracker.logAdTrackSimple(activity, actionName, status, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MOB.getValue(), scriptName.getValue());
                    Log3.INSTANCE.log("InterstitialAds onAdFailedToShowFullScreenContent " + AdsName.AD_MOB.getValue() + " error:" + p0 + " ");
                }

                public void onAdClicked() {
                    super.onAdClicked();
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.CLICKED, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MOB.getValue(), scriptName.getValue());
                }

                // Clears the flag first so a load started from onClosed passes the showing gate,
                // then logs CLOSE.
                public void onAdDismissedFullScreenContent() {
                    setAdsShowing(false);
                    AdTracker adTracker = AdTracker.INSTANCE;
                    ActionAdsName actionName = ActionAdsName.FULL;
                    StatusAdsResult status = StatusAdsResult.CLOSE;
                    ActionWithAds action = ActionWithAds.SHOW_ADS;
                    String adsNameValue = AdsName.AD_MOB.getValue();
                    adTracker.logAdTrackSimple(activity, actionName, status, trackingScreen, action, adsNameValue, scriptName.getValue());
                    listener.onClosed(screen, AdsName.AD_MOB.getValue(), trackingScreen);
                    Log3.INSTANCE.log("InterstitialAds onAdDismissedFullScreenContent: Admob ");
                    adTracker.logAdStatus(context, actionName, status, AdsName.AD_MOB.getValue(), screen);
                }

                public void onAdImpression() {
                    AdTracker adTracker = AdTracker.INSTANCE;
                    ActionAdsName actionName = ActionAdsName.FULL;
                    StatusAdsResult status = StatusAdsResult.IMPRESSION;
                    String adsNameValue = AdsName.AD_MOB.getValue();
                    adTracker.logAdStatus(context, actionName, status, adsNameValue, screen);
                    adTracker.logAdTrackSimple(activity, actionName, status, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MOB.getValue(), scriptName.getValue());
                }

                public void onAdShowedFullScreenContent() {
                    // Setting the flag again when the ad actually appears restarts the 60-second
                    // reset from display time rather than from the show call.
                    setAdsShowing(true);
                    Log3.INSTANCE.log("InterstitialAds onAdShowedFullScreenContent: Admob ");
                    AdTracker adTracker = AdTracker.INSTANCE;
                    ActionAdsName actionName = ActionAdsName.FULL;
                    StatusAdsResult status = StatusAdsResult.SHOWED;
                    String adsNameValue = AdsName.AD_MOB.getValue();
                    adTracker.logAdStatus(context, actionName, status, adsNameValue, screen);
                    adTracker.logAdTrackSimple(activity, actionName, status, trackingScreen, ActionWithAds.SHOW_ADS, AdsName.AD_MOB.getValue(), scriptName.getValue());
                }
            });
        }

        com.google.android.gms.ads.interstitial.InterstitialAd adToShow = admobAd;
        if (adToShow != null) {
            adToShow.show(activity);
        }

        // Emptying the slot makes hasExistAds and checkAdsReady report no AdMob ad until the next
        // successful load.
        admobAd = null;
    }

    public final AdsListener getListener() {
        return listener;
    }

    public final com.google.android.gms.ads.interstitial.InterstitialAd getAdmobAd() {
        return admobAd;
    }

    /**
     * Any non-null value stored here counts as a ready AdMob ad for hasExistAds and checkAdsReady.
     */
    public final void setAdmobAd(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        admobAd = ad;
    }

    public final MaxInterstitialAd getMaxAd() {
        return maxAd;
    }

    public final AdManagerInterstitialAd getAdManagerAd() {
        return adManagerAd;
    }

    /**
     * Any non-null value stored here makes loadAdManagerAds report an existing ad instead of
     * loading.
     */
    public final void setAdManagerAd(AdManagerInterstitialAd ad) {
        adManagerAd = ad;
    }

    /**
     * A non-null value makes trackMaxAds reuse this object rather than create a new MAX ad.
     */
    public final void setMaxAd(MaxInterstitialAd ad) {
        maxAd = ad;
    }

    /**
     * Sets the showing flag and records the screen pair before showAd, so show-time callbacks that
     * read screenPair get this call's screen. The slot is then emptied, so the next trackMaxAds
     * call creates a new MaxInterstitialAd.
     */
    public final void showMaxAd(String screen, String trackingScreen) {

        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");

        setAdsShowing(true);
        screenPair = new KeyValuePair<>(screen, trackingScreen);
        MaxInterstitialAd localMax = maxAd;
        if (localMax != null) {
            localMax.showAd();
        }

        maxAd = null;
    }

    public final InterstitialAd getFanAd() {
        return fanAd;
    }

    public final void setFanAd(InterstitialAd ad) {
        fanAd = ad;
    }


    /**
     * Takes no screen names: FAN display and close events use the screen captured by loadFanAds.
     * The slot is emptied after show, so the next load builds a new ad.
     */
    public final void showFanAd() {

        this.setAdsShowing(true);
        InterstitialAd localFan = fanAd;
        if (localFan != null) {
            localFan.show();
        }

        fanAd = null;
    }

    /**
     * Stores the screen pair before asking IronSource to show its ad. The global listener's show,
     * click and close callbacks read that pair. No field is cleared, since IronSource holds the ad
     * itself.
     */
    public final void showIronAd(String screen, String trackingScreen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");

        this.setAdsShowing(true);
        this.screenPair = new KeyValuePair<>(screen, trackingScreen);
        IronSource.showInterstitial();
    }


    /**
     * Entry point for a caller that already knows the network and ad id. Gates run in order:
     * showing, recent load, blank id, connectivity, cached ad. The network is then picked by the
     * AdsName enum, and AD_MOB or any other value goes to AdMob. Track events use the fixed label
     * "before_load_with_id_ads_name" in place of a network name.
     */
    public final void loadWithIdAds(Activity activity, String screenAds, String fullAdsId, AdsName nameAds, String trackingScreen) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenAds, "screenAds");
        Intrinsics.checkNotNullParameter(fullAdsId, "fullAdsId");
        Intrinsics.checkNotNullParameter(nameAds, "inAppAdsName");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        AdTracker adTracker = AdTracker.INSTANCE;
        String screen = "before_load_with_id_ads_name";
        adTracker.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());

        // A showing ad stops the request after ADS_SHOWING is logged.
        if (this.isAdsShowing) {
            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_SHOWING, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
            Log3.INSTANCE.log("InterstitialAds loadFullAdsWithId block is ads showing");
            return;
        }

        // A load started less than a minute ago blocks a new one.
        if (this.isLoading) {
            long time = System.currentTimeMillis() - this.lastLoadTime;
            // Worked case: lastLoadTime 30,000 ms ago gives time=30000, which is at most 60000, so
            // the call is blocked and ADS_LOAD_FAST logged. At 75,000 ms the check fails and
            // loading proceeds.
            if (time <= 60000L) {
                Log3 log = Log3.INSTANCE;
                log.log("InterstitialAds loadFullAds, Load block, time=" + time);
                AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_LOAD_FAST, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
                return;
            }

            // A load older than 60 seconds is taken as stale, so a callback that never arrived
            // cannot block loading for good.
            this.isLoading = false;
            Log3.INSTANCE.log("InterstitialAds loadFullAds,Load smart, time=" + time);
        }

        Log3 log = Log3.INSTANCE;
        log.log("InterstitialAds loadFullAdsWithId, before Load");
        // With a blank id no request is made. If nothing is cached, isLoading and lastLoadTime are
        // still set, so calls in the next 60 seconds hit the throttle.
        if (StringUtils.isBlank(fullAdsId)) {
            if (hasExistAds(null, null)) {
                this.isLoading = false;
                log = Log3.INSTANCE;
                log.log("InterstitialAds loadFullAdsWithId but hasExistFullAds,screen:" + screenAds);
                AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
                return;
            } else {
                log = Log3.INSTANCE;
                // The preload id from ConfigAds only appears in the log; it is not loaded here.
                log.log("InterstitialAds loadFullAdsWithId, load pre ads,id=" + ConfigAds.Companion.getInstance().getPreloadFullAds().getIdAds());
                AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
                this.isLoading = true;
                this.lastLoadTime = System.currentTimeMillis();
                return;
            }
        } else {
            Log3.INSTANCE.log("InterstitialAds loadFullAdsWithId,start Load");
            Log3 log2 = Log3.INSTANCE;
            log2.log("InterstitialAds tracking load loadFullAdsWithId,fullAddLoadCount=" + this.loadCount + ",fullAddshowCount=" + this.showCount);
            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
            // The flag is set before the connectivity check. Each exit that starts no load (no
            // network, cached ad, exception) sets it back to false, while a dispatched load leaves
            // it for the network callback to clear.
            this.lastLoadTime = System.currentTimeMillis();
            this.isLoading = true;

            try {
                // When NetworkHelper reports that ads may not be shown, the else branch below logs
                // OBJECT_ADS_DISABLE and resets isLoading.
                boolean canShowAds = NetworkHelper.INSTANCE.canShowAds(activity);
                if (canShowAds) {
                    // A cached ad from IronSource, AdMob, FAN or MAX ends the request without
                    // loading another.
                    if (hasExistAds(null, null)) {
                        this.isLoading = false;
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
                        log2 = Log3.INSTANCE;
                        log2.log("InterstitialAds loadFullAdsWithId but hasExistFullAds,screen:" + screenAds);
                        return;
                    }

                    // Each branch increments loadCount before calling its loader and passes the
                    // in-app script name for that network.
                    switch (nameAds) {
                        case AD_MAX:
                            ++this.loadCount;
                            this.trackMaxAds(activity, screenAds, fullAdsId, trackingScreen, AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL);
                            Log3 log3 = Log3.INSTANCE;
                            log3.log("InterstitialAds loadFullAdsWithId Load MAX Ad,screen:" + screenAds);
                            break;
                        case AD_FAN:
                            ++this.loadCount;
                            this.loadFanAds(activity, screenAds, fullAdsId, trackingScreen, AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL);
                            log = Log3.INSTANCE;
                            log.log("InterstitialAds loadFullAdsWithId Load AD_FAN,screen:" + screenAds);
                            break;
                        case AD_IRON:
                            ++this.loadCount;
                            this.loadIronAds(activity, screenAds, fullAdsId, trackingScreen, AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL);
                            log = Log3.INSTANCE;
                            log.log("InterstitialAds loadFullAdsWithId Load AD_IRON,screen:" + screenAds);
                            break;
                        case AD_MANAGER:
                            ++this.loadCount;
                            this.loadAdManagerAds(activity, screenAds, fullAdsId, trackingScreen, AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL);
                            log = Log3.INSTANCE;
                            log.log("InterstitialAds loadFullAdsWithId Load AD_MANAGER,screen:" + screenAds);
                            break;
                        default:
                            ++this.loadCount;
                            // The fallback logs OBJECT_ADS_EMPTY before falling back to an AdMob
                            // load, so reports show that no specific network matched.
                            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
                            this.loadAdmobAds(activity, screenAds, fullAdsId, trackingScreen, AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL);
                            log = Log3.INSTANCE;
                            log.log("InterstitialAds loadFullAdsWithId Load admod,screen:" + screenAds);
                    }

                } else {
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_DISABLE, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
                    this.isLoading = false;
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAdsWithId Load ad error: ads disable,screen:" + screenAds);
                }
            } catch (Exception e) {
                AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, screen, AdsScriptName.INTERSTITIAL_DEFAULT_NORMAL.getValue());
                this.isLoading = false;
                log = Log3.INSTANCE;
                log.log("InterstitialAds loadFullAdsWithId Load ad error,screen:" + screenAds + ": " + e.getMessage());
                log.log(String.valueOf(e.getMessage()));
            }

        }

    }

    /**
     * Loads an in-app interstitial for screenAds using the remote config in fullAdsDto. It looks
     * up the FullAdsDetails entry whose screenName equals screenAds, then picks the network by
     * comparing the inAppAdsName string with each AdsName value; anything unmatched goes to AdMob.
     * It runs the same showing and 60-second gates as loadWithIdAds.
     */
    public final void loadInAppAds(Activity activity, String screenAds, FullAdsDto fullAdsDto, ScreenAds screenType, String trackingScreen) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenAds, "screenAds");
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
        // A showing ad stops the request after ADS_SHOWING is logged.
        if (this.isAdsShowing) {
            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_SHOWING, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
            Log3.INSTANCE.log("InterstitialAds loadFullAds block is ads showing");
        } else {
            Log3 log = Log3.INSTANCE;
            log.log("InterstitialAds loadFullAds, before Load");
            // Same throttle as loadWithIdAds: a load marked less than or equal to 60,000 ms ago
            // blocks this call, and an older one is dropped as stale.
            if (this.isLoading) {
                long time = System.currentTimeMillis() - this.lastLoadTime;
                if (time <= 60000L) {
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAds, Load block, time=" + time);
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_LOAD_FAST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                    return;
                }

                this.isLoading = false;
                Log3.INSTANCE.log("InterstitialAds loadFullAds,Load smart, time=" + time);
            }

            // Without config no request is made. If nothing is cached, isLoading and lastLoadTime
            // are still set, so the next minute of calls is throttled.
            if (fullAdsDto == null) {
                if (hasExistAds(null, null)) {
                    this.isLoading = false;
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAds but hasExistFullAds,screen:" + screenAds);
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                } else {
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAds, load pre ads,id=" + ConfigAds.Companion.getInstance().getPreloadFullAds().getIdAds());
                    this.isLoading = true;
                    this.lastLoadTime = System.currentTimeMillis();
                }
            } else {
                Log3.INSTANCE.log("InterstitialAds loadFullAds,start Load");
                Log3 log2 = Log3.INSTANCE;
                log2.log("InterstitialAds tracking load loadFullAds,fullAddLoadCount=" + this.loadCount + ",fullAddshowCount=" + this.showCount);
                AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                this.lastLoadTime = System.currentTimeMillis();
                // isLoading is set before the checks below, and each early return resets it. Only
                // a dispatched load leaves it true for the network callback.
                this.isLoading = true;

                try {
                    boolean canShowAds = NetworkHelper.INSTANCE.canShowAds(activity);
                    if (!canShowAds) {
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                        this.isLoading = false;
                        Log3.INSTANCE.log("InterstitialAds loadFullAds Load ad error: no internet or Purchase,screen:" + screenAds);
                        return;
                    }

                    // Linear search that stops at the first matching screen name. If the config
                    // lists a screen twice, only the first entry's settings apply.
                    Iterator<FullAdsDetails> itr = fullAdsDto.getFullAdsDetails().iterator();
                    Object item = null;
                    while (itr.hasNext()) {
                        Object element = itr.next();
                        String screenName = ((FullAdsDetails) element).getScreenName();
                        if (Intrinsics.areEqual(screenName, screenAds)) {
                            item = element;
                            break;
                        }
                    }

                    FullAdsDetails fullAdsDetails = (FullAdsDetails) item;
                    // A screen missing from the config counts as OBJECT_ADS_EMPTY and ends the
                    // call with isLoading reset.
                    if (fullAdsDetails == null) {
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                        this.isLoading = false;
                        Log3.INSTANCE.log("InterstitialAds loadFullAds Load ad error: no item ads,screen:" + screenAds);
                        return;
                    }

                    // A cached ad is checked before the enable flag, so an existing ad is reported
                    // as EXIST even for a screen whose ads are disabled.
                    if (this.hasExistAds(null, null)) {
                        this.isLoading = false;
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                        Log3.INSTANCE.log("InterstitialAds loadFullAds but hasExistFullAds,screen:" + screenAds);
                        return;
                    }

                    // A disabled entry stops the load and resets isLoading.
                    if (!fullAdsDetails.getEnableAds()) {
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_DISABLE, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                        this.isLoading = false;
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAds Load ad error: ads disable,screen:" + screenAds);
                        return;
                    }

                    // Intrinsics.areEqual is null-safe, so a null inAppAdsName matches no branch
                    // and ends up in the AdMob fallback.
                    String inAppAdsName = fullAdsDto.getInAppAdsName();
                    if (Intrinsics.areEqual(inAppAdsName, AdsName.AD_MAX.getValue())) {
                        ++this.loadCount;
                        this.trackMaxAds(activity, screenAds, fullAdsDto.getInAppId(), trackingScreen, AdsScriptName.INTERSTITIAL_MAX_INAPP_NORMAL);
                        Log3.INSTANCE.log("InterstitialAds loadFullAds Load MAX Ad,screen:" + screenAds);
                        return;
                    }

                    if (Intrinsics.areEqual(inAppAdsName, AdsName.AD_FAN.getValue())) {
                        ++this.loadCount;
                        this.loadFanAds(activity, screenAds, fullAdsDto.getInAppId(), trackingScreen, AdsScriptName.INTERSTITIAL_FAN_INAPP_NORMAL);
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAds Load AD_FAN,screen:" + screenAds);
                        return;
                    }

                    if (Intrinsics.areEqual(inAppAdsName, AdsName.AD_IRON.getValue())) {
                        ++this.loadCount;
                        this.loadIronAds(activity, screenAds, fullAdsDto.getInAppId(), trackingScreen, AdsScriptName.INTERSTITIAL_IRON_INAPP_NORMAL);
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAds Load AD_IRON,screen:" + screenAds);
                        return;
                    }

                    if (Intrinsics.areEqual(inAppAdsName, AdsName.AD_MANAGER.getValue())) {
                        ++this.loadCount;
                        this.loadAdManagerAds(activity, screenAds, fullAdsDto.getInAppId(), trackingScreen, AdsScriptName.INTERSTITIAL_ADMANAGER_INAPP_NORMAL);
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAds Load AD_MANAGER,screen:" + screenAds);
                        return;
                    }

                    // Any name other than the four compared above, including the AdMob name, loads
                    // from AdMob with the in-app id.
                    ++this.loadCount;
                    this.loadAdmobAds(activity, screenAds, fullAdsDto.getInAppId(), trackingScreen, AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL);
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAds Load admod,screen:" + screenAds);
                } catch (Exception e) {
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.INTERSTITIAL_INAPP_NORMAL.getValue());
                    this.isLoading = false;
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAds Load ad error,screen:" + screenAds + ": " + e.getMessage());
                    log.log(String.valueOf(e.getMessage()));
                }

            }
        }
    }


    /**
     * Reports whether any cached ad is ready, checking IronSource, then AdMob, then FAN, then MAX,
     * and stopping at the first hit. Exactly one of onExist or onComplete runs, and either may be
     * null. The Ad Manager slot is not consulted. Example: admobAd set and maxAd ready gives one
     * onExist call and true.
     */
    public final boolean hasExistAds(Function0<Unit> onExist, Function0<Unit> onComplete) {

            if (IronSource.isInterstitialReady()) {
                if (onExist != null) {
                    onExist.invoke();
                }
                return true;
            } else if (this.admobAd != null) {
                if (onExist != null) {
                    onExist.invoke();
                }
                return true;
            } else if (this.fanAd != null && this.fanAd.isAdLoaded()) {
                if (onExist != null) {
                    onExist.invoke();
                }
                return true;
            } else if (this.maxAd != null && this.maxAd.isReady()) {
                if (onExist != null) {
                    onExist.invoke();
                }
                return true;
            } else {
                // With no ready ad, onComplete runs if given and the result is false.
                if (onComplete != null) {
                    onComplete.invoke();
                }

                return false;
            }

    }


    /**
     * Reads the same flag that setAdsShowing maintains, including its 60-second automatic reset.
     */
    public final boolean isShowing() {
        return this.isAdsShowing;
    }

    /**
     * Like hasExistAds but checks only the network named by currentAds. Example: currentAds equal
     * to the MAX name with maxAd not ready returns false and runs onComplete, even if admobAd is
     * set. The AD_MANAGER name and unknown names always take the false branch.
     */
    public final boolean checkAdsReady(final Function0<Unit> onExist, final Function0<Unit> onComplete, final String currentAds) {

        if (Intrinsics.areEqual(currentAds, AdsName.AD_IRON.getValue()) && IronSource.isInterstitialReady()) {
            if (onExist != null) {
                onExist.invoke();
            }
        } else if (Intrinsics.areEqual(currentAds, AdsName.AD_MOB.getValue()) && this.admobAd != null) {
            if (onExist != null) {
                onExist.invoke();
            }
        } else if (Intrinsics.areEqual(currentAds, AdsName.AD_FAN.getValue()) && this.fanAd != null && this.fanAd.isAdLoaded()) {
            if (onExist != null) {
                onExist.invoke();
            }
        } else if (Intrinsics.areEqual(currentAds, AdsName.AD_MAX.getValue()) && this.maxAd != null && this.maxAd.isReady()) {
            if (onExist != null) {
                onExist.invoke();
            }
        } else {
            if (onComplete != null) {
                onComplete.invoke();
            }

            return false;
        }

        return true;
    }


    /**
     * Custom-placement variant of loadInAppAds. It does not look up a per-screen FullAdsDetails
     * entry and has no enable flag. The network name and id come from getAdsName and getAdsId for
     * screenType, and only that network's cached ad is checked through checkAdsReady.
     */
    public final void loadCustomAds(Activity activity, String screenAds, FullAdsDto fullAdsDto, ScreenAds screenType,
            String trackingScreen) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenAds, "screenAds");
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_custom_ads_name", AdsScriptName.INTERSTITIAL_CUSTOM_NORMAL.getValue());
        // A showing ad blocks the request and is logged as ADS_SHOWING.
        if (this.isAdsShowing) {
            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_SHOWING, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_custom_ads_name", AdsScriptName.INTERSTITIAL_CUSTOM_NORMAL.getValue());
            Log3.INSTANCE.log("InterstitialAds loadFullAdsCustom block is ads showing");
        } else {
            Log3 log = Log3.INSTANCE;
            log.log("InterstitialAds loadFullAdsCustom, before Load");
            // Same 60-second throttle as the other entry points, with stale loads dropped after
            // 60,000 ms.
            if (this.isLoading) {
                long time = System.currentTimeMillis() - this.lastLoadTime;
                if (time <= 60000L) {
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAdsCustom, Load block, time=" + time);
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_LOAD_FAST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_custom_ads_name", AdsScriptName.INTERSTITIAL_CUSTOM_NORMAL.getValue());
                    return;
                }

                this.isLoading = false;
                Log3.INSTANCE.log("InterstitialAds loadFullAdsCustom,Load smart, time=" + time);
            }

            // Without config no request is made. When nothing is cached, the load is still marked
            // as started so later calls within a minute are throttled.
            if (fullAdsDto == null) {
                if (this.hasExistAds(null, null)) {
                    this.isLoading = false;
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_custom_ads_name", AdsScriptName.INTERSTITIAL_CUSTOM_NORMAL.getValue());
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAdsCustom but hasExistFullAds,screen:" + screenAds);
                } else {
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_custom_ads_name", AdsScriptName.INTERSTITIAL_CUSTOM_NORMAL.getValue());
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAdsCustom, load pre ads,id=" + ConfigAds.Companion.getInstance().getPreloadFullAds().getIdAds());
                    this.isLoading = true;
                    this.lastLoadTime = System.currentTimeMillis();
                }
            } else {
                Log3.INSTANCE.log("InterstitialAds loadFullAdsCustom,start Load");
                Log3 log2 = Log3.INSTANCE;
                log2.log("InterstitialAds tracking load loadFullAdsCustom,fullAddLoadCount=" + this.loadCount + ",fullAddshowCount=" + this.showCount);
                this.lastLoadTime = System.currentTimeMillis();
                // isLoading is set before the connectivity and readiness checks, which reset it on
                // every early return.
                this.isLoading = true;

                try {
                    boolean canShowAds = NetworkHelper.INSTANCE.canShowAds(activity);
                    if (!canShowAds) {
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_custom_ads_name", AdsScriptName.INTERSTITIAL_CUSTOM_NORMAL.getValue());
                        this.isLoading = false;
                        Log3.INSTANCE.log("InterstitialAds loadFullAdsCustom Load ad error: no internet or Purchase,screen:" + screenAds);
                        return;
                    }

                    // A ready ad for the network chosen by config ends the request as EXIST
                    // without loading.
                    if (this.checkAdsReady(null, null, this.getAdsName(fullAdsDto, screenType))) {
                        this.isLoading = false;
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAdsCustom but hasExistFullAds,screen:" + screenAds);
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_custom_ads_name", AdsScriptName.INTERSTITIAL_CUSTOM_NORMAL.getValue());
                        return;
                    }

                    // The name is computed again with the same inputs, so it matches the one
                    // checked for readiness above.
                    String adsName = this.getAdsName(fullAdsDto, screenType);
                    if (Intrinsics.areEqual(adsName, AdsName.AD_MAX.getValue())) {
                        ++this.loadCount;
                        // Each branch passes getAdsId for the same screenType, which for
                        // IN_APP_CUSTOM may be the custom id rather than the in-app id.
                        this.trackMaxAds(activity, screenAds, this.getAdsId(fullAdsDto, screenType), trackingScreen, AdsScriptName.INTERSTITIAL_MAX_CUSTOM_NORMAL);
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAdsCustom Load MAX Ad,screen:" + screenAds);
                        return;
                    }

                    if (Intrinsics.areEqual(adsName, AdsName.AD_FAN.getValue())) {
                        ++this.loadCount;
                        this.loadFanAds(activity, screenAds, this.getAdsId(fullAdsDto, screenType), trackingScreen, AdsScriptName.INTERSTITIAL_FAN_CUSTOM_NORMAL);
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAdsCustom Load AD_FAN,screen:" + screenAds);
                        return;
                    }

                    if (Intrinsics.areEqual(adsName, AdsName.AD_IRON.getValue())) {
                        ++this.loadCount;
                        this.loadIronAds(activity, screenAds, this.getAdsId(fullAdsDto, screenType), trackingScreen, AdsScriptName.INTERSTITIAL_IRON_CUSTOM_NORMAL);
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAdsCustom Load AD_IRON,screen:" + screenAds);
                        return;
                    }

                    if (Intrinsics.areEqual(adsName, AdsName.AD_MANAGER.getValue())) {
                        ++this.loadCount;
                        this.loadAdManagerAds(activity, screenAds, this.getAdsId(fullAdsDto, screenType), trackingScreen, AdsScriptName.INTERSTITIAL_ADMANAGER_CUSTOM_NORMAL);
                        log = Log3.INSTANCE;
                        log.log("InterstitialAds loadFullAdsCustom Load AD_MANAGER,screen:" + screenAds);
                        return;
                    }

                    // Any other name, including a null one, loads from AdMob with the id chosen by
                    // getAdsId.
                    ++this.loadCount;
                    this.loadAdmobAds(activity, screenAds, this.getAdsId(fullAdsDto, screenType), trackingScreen, AdsScriptName.INTERSTITIAL_ADMOB_CUSTOM_NORMAL);
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAdsCustom Load admod,screen:" + screenAds);
                } catch (Exception e) {
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_custom_ads_name", AdsScriptName.INTERSTITIAL_CUSTOM_NORMAL.getValue());
                    this.isLoading = false;
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullAdsCustom Load ad error,screen:" + screenAds + ": " + e.getMessage());
                    log.log(String.valueOf(e.getMessage()));
                }

            }
        }
    }

    /**
     * Chooses which network name to use for a screen type. START uses the start name; IN_APP and
     * any other type use the in-app name. IN_APP_CUSTOM uses the custom name only when customAppId
     * is non-blank and the custom name is non-null. Example: customAppId "x" with a null custom
     * name returns the in-app name.
     */
    public final String getAdsName(FullAdsDto fullAdsDto, ScreenAds screenType) {
        switch (screenType) {
            case IN_APP_CUSTOM: {
                String customAppId = fullAdsDto.getCustomAppId();
                boolean isBlankId;
                // The choice depends on the custom id, not the custom name. A null or blank
                // customAppId ignores any custom name and falls through to the in-app name.
                if (customAppId != null) {
                    if (!StringUtils.isBlank(customAppId)) {
                        isBlankId = false;
                    } else {
                        isBlankId = true;
                    }

                    if (!isBlankId) {
                        String customAppAdsName = fullAdsDto.getCustomAppAdsName();
                        if (customAppAdsName != null) {
                            return customAppAdsName;
                        }
                    }
                }

                return fullAdsDto.getInAppAdsName();
            }
            case IN_APP:
                return fullAdsDto.getInAppAdsName();
            case START:
                return fullAdsDto.getStartAdsName();
            default:
                return fullAdsDto.getInAppAdsName();
        }
    }

    /**
     * Chooses the ad id with the same screen-type rules as getAdsName. For IN_APP_CUSTOM, a
     * non-blank customAppId is returned as the id, otherwise the in-app id. START returns the
     * start id.
     */
    public final String getAdsId(FullAdsDto fullAdsDto, ScreenAds screenType) {
        switch (screenType) {
            case IN_APP_CUSTOM: {
                String customAppId = fullAdsDto.getCustomAppId();
                boolean isBlankId;
                if (customAppId != null) {
                    if (!StringUtils.isBlank(customAppId)) {
                        isBlankId = false;
                    } else {
                        isBlankId = true;
                    }

                    if (!isBlankId) {
                        String customId = fullAdsDto.getCustomAppId();
                        if (customId != null) {
                            return customId;
                        }
                    }
                }
                return fullAdsDto.getInAppId();
            }
            case IN_APP:
                return fullAdsDto.getInAppId();
            case START:
                return fullAdsDto.getStartId();
            default:
                return fullAdsDto.getInAppId();
        }
    }

    /**
     * Start-screen loader: it finds the config entry whose screenName equals screenType.getValue()
     * and loads the start network with startId. Each exit that starts no load calls exactly one
     * callback: onExist when a cached ad exists, onComplete otherwise. A dispatched load calls
     * neither, so its outcome reaches the caller only through the AdsListener.
     */
    public final void loadFirstFullAds(Activity activity, ScreenAds screenType, FullAdsDto fullAdsDto,
            Function0<Unit> onExist, Function0<Unit> onComplete, String trackingScreen) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenType, "screen");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
        // Even when blocked by a showing ad, onComplete runs so the caller can move on.
        if (this.isAdsShowing) {
            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_SHOWING, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
            Log3.INSTANCE.log("InterstitialAds loadFullFirstAds block is ads showing");
            if (onComplete != null) {
                onComplete.invoke();
            }

        } else {
            Log3 log = Log3.INSTANCE;
            log.log("InterstitialAds loadFullFirstAds, before Load");
            // Same 60-second throttle, but a blocked call still runs onComplete before logging
            // ADS_LOAD_FAST.
            if (this.isLoading) {
                long time = System.currentTimeMillis() - this.lastLoadTime;
                if (time <= 60000L) {
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullFirstAds, Load block, time=" + time);
                    if (onComplete != null) {
                        onComplete.invoke();
                    }

                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.ADS_LOAD_FAST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                    return;
                }

                this.isLoading = false;
                Log3.INSTANCE.log("InterstitialAds loadFullFirstAds,Load smart, time=" + time);
            }

            // Without config, a cached ad runs onExist. Otherwise the load is marked as started,
            // for throttling only, and onComplete runs.
            if (fullAdsDto == null) {
                if (this.hasExistAds(null, null)) {
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                    this.isLoading = false;
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullFirstAds but hasExistFullAds,screen:" + screenType);
                    if (onExist != null) {
                        onExist.invoke();
                    }
                } else {
                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullFirstAds, load pre ads,id=" + ConfigAds.Companion.getInstance().getPreloadFullAds().getIdAds());
                    this.isLoading = true;
                    this.lastLoadTime = System.currentTimeMillis();
                    if (onComplete != null) {
                        onComplete.invoke();
                    }
                }
            } else {
                Log3.INSTANCE.log("InterstitialAds loadFullFirstAds,start Load");
                Log3 log2 = Log3.INSTANCE;
                log2.log("InterstitialAds tracking load loadFullAds,fullAddLoadCount=" + this.loadCount + ",fullAddshowCount=" + this.showCount);
                this.lastLoadTime = System.currentTimeMillis();
                // isLoading is set before the checks; every early exit below resets it and runs
                // one callback.
                this.isLoading = true;

                try {
                    boolean canShowAds = NetworkHelper.INSTANCE.canShowAds(activity);
                    if (!canShowAds) {
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                        if (onComplete != null) {
                            onComplete.invoke();
                        }

                        this.isLoading = false;
                        Log3.INSTANCE.log("InterstitialAds loadFullFirstAds Load ad error: no internet or Purchase,screen:" + screenType);
                        return;
                    }

                    // Matches against the screen type's value rather than a caller-supplied screen
                    // name. The first match wins.
                    Iterator<FullAdsDetails> itr = fullAdsDto.getFullAdsDetails().iterator();
                    Object item = null;
                    while (itr.hasNext()) {
                        Object element = itr.next();
                        String screenName = ((FullAdsDetails) element).getScreenName();
                        if (Intrinsics.areEqual(screenName, screenType.getValue())) {
                            item = element;
                            break;
                        }
                    }

                    FullAdsDetails fullAdsDetails = (FullAdsDetails) item;
                    if (fullAdsDetails == null) {
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                        if (onComplete != null) {
                            onComplete.invoke();
                        }

                        this.isLoading = false;
                        Log3.INSTANCE.log("InterstitialAds loadFullFirstAds Load ad error: no item ads,screen:" + screenType);
                        return;
                    }

                    // A cached ad ends the call with onExist before the enable flag is looked at.
                    if (this.hasExistAds(null, null)) {
                        this.isLoading = false;
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                        Log3.INSTANCE.log("InterstitialAds loadFullFirstAds but hasExistFullAds,screen:" + screenType);
                        if (onExist != null) {
                            onExist.invoke();
                        }
                    } else {
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                        // START_LOAD is logged before the enable check, so a disabled screen logs
                        // START_LOAD followed by OBJECT_ADS_DISABLE.
                        if (fullAdsDetails.getEnableAds()) {
                            // Compared as a string with null-safe equality; a null or unmatched
                            // name reaches the AdMob fallback below.
                            String startAdsName = fullAdsDto.getStartAdsName();
                            if (Intrinsics.areEqual(startAdsName, AdsName.AD_MAX.getValue())) {
                                ++this.loadCount;
                                this.trackMaxAds(activity, screenType.getValue(), fullAdsDto.getStartId(), trackingScreen, AdsScriptName.INTERSTITIAL_MAX_START_NORMAL);
                                log = Log3.INSTANCE;
                                log.log("InterstitialAds loadFullFirstAds Load MAX Ad,screen:" + screenType);
                                return;
                            }

                            if (Intrinsics.areEqual(startAdsName, AdsName.AD_FAN.getValue())) {
                                ++this.loadCount;
                                this.loadFanAds(activity, screenType.getValue(), fullAdsDto.getStartId(), trackingScreen, AdsScriptName.INTERSTITIAL_FAN_START_NORMAL);
                                log = Log3.INSTANCE;
                                log.log("InterstitialAds loadFullFirstAds Load AD_FAN,screen:" + screenType);
                                return;
                            }

                            if (Intrinsics.areEqual(startAdsName, AdsName.AD_IRON.getValue())) {
                                ++this.loadCount;
                                this.loadIronAds(activity, screenType.getValue(), fullAdsDto.getStartId(), trackingScreen, AdsScriptName.INTERSTITIAL_IRON_START_NORMAL);
                                log = Log3.INSTANCE;
                                log.log("InterstitialAds loadFullFirstAds Load AD_IRON,screen:" + screenType);
                                return;
                            }

                            if (Intrinsics.areEqual(startAdsName, AdsName.AD_MANAGER.getValue())) {
                                ++this.loadCount;
                                this.loadAdManagerAds(activity, screenType.getValue(), fullAdsDto.getStartId(), trackingScreen, AdsScriptName.INTERSTITIAL_ADMANAGER_START_NORMAL);
                                log = Log3.INSTANCE;
                                log.log("InterstitialAds loadFullFirstAds Load AD_MANAGER,screen:" + screenType);
                                return;
                            }

                            ++this.loadCount;
                            // The fallback logs OBJECT_ADS_EMPTY under the AdMob start script
                            // name, then loads AdMob with the start id.
                            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_EMPTY, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_ADMOB_START_NORMAL.getValue());
                            this.loadAdmobAds(activity, screenType.getValue(), fullAdsDto.getStartId(), trackingScreen, AdsScriptName.INTERSTITIAL_ADMOB_START_NORMAL);
                            log = Log3.INSTANCE;
                            log.log("InterstitialAds loadFullFirstAds Load admod,screen:" + screenType);
                        } else {
                            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.OBJECT_ADS_DISABLE, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                            if (onComplete != null) {
                                onComplete.invoke();
                            }

                            this.isLoading = false;
                            Log3.INSTANCE.log("InterstitialAds loadFullFirstAds Load ad error: ads disable,screen:" + screenType);
                        }
                    }
                } catch (Exception e) {
                    // onComplete runs first, so the caller proceeds even when logging or state
                    // updates in this handler are what threw.
                    if (onComplete != null) {
                        onComplete.invoke();
                    }

                    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.FULL, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_first_ads_name", AdsScriptName.INTERSTITIAL_START_NORMAL.getValue());
                    this.isLoading = false;
                    log = Log3.INSTANCE;
                    log.log("InterstitialAds loadFullFirstAds Load ad error,screen:" + screenType + ": " + e.getMessage());
                    log.log(String.valueOf(e.getMessage()));
                }

            }
        }
    }


  /**
   * Companion holder for the two lazily created singletons. Its methods synchronize on the one
   * Companion object, so the two getters also wait for each other.
   */
  public static final class Companion {
    public Companion() {
    }

    /**
     * Creates the first singleton on the first call and returns it on every call. Only the first
     * caller's listener is used. Example: getInstance(a) then getInstance(b) both return the
     * object built with a.
     */
    public final synchronized InterstitialAds getInstance(AdsListener iListener) {
        Intrinsics.checkNotNullParameter(iListener, "iListener");
        if (InterstitialAds.accessGetInstance() == null) {
            InterstitialAds.accessSetInstance(new InterstitialAds(iListener));
        }

        InterstitialAds current = InterstitialAds.accessGetInstance();
        if (current == null) {
            // Throws if the slot is still null after the creation step, in the way Kotlin reports
            // reading an unset lateinit property.
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }

        return current;
    }

    /**
     * Same lazy creation for the second, independent singleton. Its listener and flags are
     * separate from the first one's.
     */
    public final synchronized InterstitialAds getInstance2(AdsListener iListener) {
        Intrinsics.checkNotNullParameter(iListener, "iListener");
        if (InterstitialAds.accessGetInstance2() == null) {
            InterstitialAds.accessSetInstance2(new InterstitialAds(iListener));
        }

        InterstitialAds current = InterstitialAds.accessGetInstance2();
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance2");
        }

        return current;
    }

    /**
     * Takes a marker argument only and delegates to the no-argument constructor; the static
     * Companion field is built through it.
     */
    public Companion(DefaultConstructorMarker marker) {
        this();
    }

}
}
