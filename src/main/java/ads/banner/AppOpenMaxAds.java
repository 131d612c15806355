/*
 * Loads and shows AppLovin MAX app-open ads, keeping each loaded ad in the inherited loaded-ads
 * list, where it is sorted by priority. loadAd checks the context, the restriction flag, whether a
 * ready ad already exists and the id, then creates a MaxAppOpenAd. That ad's listener stores the
 * loaded item, reports to the load listener and AdTracker, and after the ad is closed calls loadAd
 * again to preload the next one. showAd needs an ad already loaded by loadAd; it checks the
 * interval since the last show, takes the highest-priority item, removes it and shows it. Revenue
 * events go to trackAdRevenue.
 */
package ads.banner;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class AppOpenMaxAds extends AdsLoader<OpenAdsLoadedItem<MaxAppOpenAd>> {
    public static final Companion Companion = new Companion(null);
    /**
     * Held weakly so this loader does not keep the context alive; every use calls get() again, and
     * a null result is passed on to the tracker calls as it is.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Replaced on each showAd call; the display, fail and close callbacks notify it after
     * getShowCallback(). Null means only the show callback is told.
     */
    public AdCallback2 adsCallback;

    public AppOpenMaxAds(WeakReference<Context> mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        contextRef = mContext;
    }

    /**
     * Static accessor that the anonymous listener below uses to reach contextRef.
     */
    public static final WeakReference getContextRef(AppOpenMaxAds appOpenMaxAds) {
        return appOpenMaxAds.contextRef;
    }

    @Override
    public boolean hasReadyAd(boolean isPriority) {
        Iterator iterator = getLoadedAds().iterator();

        Object found = null;
        while (iterator.hasNext()) {
            Object e = iterator.next();
            OpenAdsLoadedItem it = (OpenAdsLoadedItem) e;
            if (it.getLoadedAd() != null) {
                MaxAppOpenAd adObjAdMob = (MaxAppOpenAd) it.getLoadedAd();
                // Ready, loaded within the last 24 hours, and not a low-priority ad when priority is requested
                if (adObjAdMob != null && adObjAdMob.isReady()
                        && wasLoadedWithin(24L, it.getLoadedTime())
                        && !(isPriority && hasPriority() && it.getPriority() <= 0)) {
                    found = e;
                    break;
                }
            }
        }

        // Only whether an item was found matters; the item itself is dropped.
        OpenAdsLoadedItem readyItem = (OpenAdsLoadedItem) found;
        return readyItem != null;
    }

    /**
     * Reports its outcome through the load listener: onLoadFinished(false) on each early exit or
     * load failure, onAdsLoaded on success. isLoading=true, used by the reload after a close,
     * suppresses the onLoadFinished(true) reply when a ready ad already exists.
     */
    public final void loadAd(String adsId, boolean isLoading, String trackingScreen) {
        Intrinsics.checkNotNullParameter(adsId, "adsId");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Context context = (Context) this.contextRef.get();
        // No context: the failure is reported and logged, but nothing is tracked.
        if (context == null) {
            AdsLoadListener loadListener = this.getLoadListener();
            if (loadListener != null) {
                loadListener.onLoadFinished(false);
            }

            Log3.INSTANCE.log("AppOpenMax context null");
        } else {
            String resolvedName;
            // A blank id is not stored, so getAdsId() keeps the last non-blank id. Tracking uses
            // the name "unknown", and the blank branch below reports ID_ADS_BLANK unless a ready
            // ad already exists.
            if (StringUtils.isBlank(adsId)) {
                resolvedName = "unknown";
            } else {
                this.setAdsId(adsId);
                resolvedName = AdsName.AD_MAX.getValue();
            }

            String adsName = resolvedName;
            // Serves as the load start time for every load event and becomes the first value of
            // the loaded item.
            long startTime = System.currentTimeMillis();
            AdTracker.INSTANCE.trackEvent((Context) this.contextRef.get(), ActionAdsName.OPEN, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, adsName, startTime, AdsScriptName.OPEN_MAX_NORMAL.getValue());
            // When NetworkHelper reports a restriction, no load happens; the case is tracked as
            // PURCHASED and reported as a failure.
            if (NetworkHelper.INSTANCE.hasRestriction()) {
                Log3.INSTANCE.log("AppOpenMax IsPurchase");
                AdTracker.INSTANCE.trackEvent((Context) this.contextRef.get(), ActionAdsName.OPEN, StatusAdsResult.PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, adsName, startTime, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                AdsLoadListener loadListener = this.getLoadListener();
                if (loadListener != null) {
                    loadListener.onLoadFinished(false);
                }

            } else if (AdsLoader.hasReadyAd$default(this, false, 1, null)) {
                if (!isLoading) {
                    AdTracker.INSTANCE.trackEvent((Context) this.contextRef.get(), ActionAdsName.OPEN, StatusAdsResult.EXIST, trackingScreen, ActionWithAds.LOAD_ADS, adsName, startTime, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                    AdsLoadListener loadListener = this.getLoadListener();
                    if (loadListener != null) {
                        loadListener.onLoadFinished(true);
                    }
                }

            } else if (StringUtils.isBlank(adsId)) {
                AdTracker.INSTANCE.trackEvent((Context) this.contextRef.get(), ActionAdsName.OPEN, StatusAdsResult.ID_ADS_BLANK, trackingScreen, ActionWithAds.LOAD_ADS, adsName, startTime, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                AdsLoadListener loadListener = this.getLoadListener();
                if (loadListener != null) {
                    loadListener.onLoadFinished(false);
                }

            } else {
                // Cleared again in onAdLoaded and in onAdLoadFailed.
                this.setLoading(true);
                Log3.INSTANCE.log("AppOpenMax Will load ad");
                AdTracker.INSTANCE.trackEvent((Context) this.contextRef.get(), ActionAdsName.OPEN, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, adsName, startTime, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                Context adContext = (Context) this.contextRef.get();
                // The context is read again here; if it is gone, openAd is null and the null
                // checks below skip setting the listener and loading.
                MaxAppOpenAd openAd = adContext == null ? null : new MaxAppOpenAd(adsId, adContext);

                MaxAdListener adListener = new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        Log3.INSTANCE.log("AppOpenMax onAdLoaded ");
                        setLoading(false);
                        long loadedTime = System.currentTimeMillis();
                        // Stores the ad with priority 0 and the current time, which the age check
                        // in hasReadyAd later compares against.
                        getLoadedAds().add(new OpenAdsLoadedItem(startTime, openAd, 0, loadedTime));
                        AppOpenMaxAds loader = AppOpenMaxAds.this;
                        // The sort is wrapped so that an exception cannot stop the listener and
                        // tracking calls below; the Result value is discarded.
                        try {
                            Result.Companion companion = Result.Companion;
                            List loadedAds = loader.getLoadedAds();
                            // The comparator compares second with first, so the order is
                            // descending: priorities [0, 2, 1] become [2, 1, 0].
                            if (loadedAds.size() > 1) {
                                // Highest priority first
                                CollectionsKt.sortWith(loadedAds, (Comparator<OpenAdsLoadedItem>) (first, second) ->
                                        ComparisonsKt.compareValues(second.getPriority(), first.getPriority()));
                            }

                            Result.of(Unit.INSTANCE);
                        } catch (Throwable e) {
                            Result.Companion companion = Result.Companion;
                            Result.of(ResultSupport.createFailure(e));
                        }

                        AdsLoadListener loadListener = getLoadListener();
                        if (loadListener != null) {
                            loadListener.onAdsLoaded();
                        }

                        AdTracker.INSTANCE.trackStatus((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.LOADED, adsName, trackingScreen);
                        AdTracker.INSTANCE.trackEvent((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.LOADED, trackingScreen, ActionWithAds.LOAD_ADS, adsName, startTime, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                    }

                    @Override
                    public void onAdLoadFailed(String p0, MaxError p1) {
                        setLoading(false);
                        AdsLoadListener loadListener = getLoadListener();
                        if (loadListener != null) {
                            loadListener.onLoadFinished(false);
                        }

                        Log3.INSTANCE.log("AppOpenMax onAdFailedToLoad ");
                        AdTracker.INSTANCE.trackStatus((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.LOAD_FAIL, adsName, trackingScreen);
                        AdTracker.INSTANCE.trackEvent((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.LOAD_FAIL, trackingScreen, ActionWithAds.LOAD_ADS, adsName, startTime, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                    }

                    @Override
                    public void onAdDisplayed(MaxAd p0) {
                        Log3.INSTANCE.log("AppOpenMax onAdShowedFullScreenContent");
                        setShowing(true);
                        AdCallback2 showCallback = getShowCallback();
                        if (showCallback != null) {
                            showCallback.onAdShowed();
                        }

                        showCallback = getAdsCallback();
                        if (showCallback != null) {
                            showCallback.onAdShowed();
                        }

                        // Show events pass 0 in the slot where load events pass startTime.
                        AdTracker.INSTANCE.trackEvent((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.SHOWED, trackingScreen, ActionWithAds.SHOW_ADS, adsName, 0, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                        AdTracker.INSTANCE.trackStatus((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.SHOWED, adsName, trackingScreen);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd p0, MaxError p1) {
                        AdTracker.INSTANCE.trackEvent((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.SHOW_FAIL, trackingScreen, ActionWithAds.SHOW_ADS, adsName, 0, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                        AdTracker.INSTANCE.trackStatus((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.SHOW_FAIL, adsName, trackingScreen);
                        Log3.INSTANCE.log("AppOpenMax onAdFailedToShowFullScreenContent " + p1);
                        AdCallback2 showCallback = getShowCallback();
                        if (showCallback != null) {
                            showCallback.onAdShowFail();
                        }

                        showCallback = getAdsCallback();
                        if (showCallback != null) {
                            showCallback.onAdShowFail();
                        }

                    }

                    @Override
                    public void onAdHidden(MaxAd p0) {
                        AdTracker.INSTANCE.trackEvent((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.CLOSE, trackingScreen, ActionWithAds.SHOW_ADS, adsName, 0, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                        AdTracker.INSTANCE.trackStatus((Context) AppOpenMaxAds.getContextRef(AppOpenMaxAds.this).get(), ActionAdsName.OPEN, StatusAdsResult.CLOSE, adsName, trackingScreen);
                        setShowing(false);
                        AdCallback2 showCallback = getShowCallback();
                        if (showCallback != null) {
                            showCallback.onAdClosed();
                        }

                        showCallback = getAdsCallback();
                        if (showCallback != null) {
                            showCallback.onAdClosed();
                        }

                        // Preload the next ad once this one is closed
                        AppOpenMaxAds.this.loadAd(AppOpenMaxAds.this.getAdsId(), true, trackingScreen);
                    }

                    @Override
                    public void onAdClicked(MaxAd p0) {
                    }
                };
                if (openAd != null) {
                    openAd.setListener(adListener);
                }


                if (openAd != null) {
                    AppOpenMaxAds loader = this;
                    // The lambda captures the adsId given to this loadAd call, and trackAdRevenue
                    // reports that id.
                    openAd.setRevenueListener((ad) -> {
                        trackAdRevenue(loader, adsId, ad);
                    });
                }

                if (openAd != null) {
                    openAd.loadAd();
                }

            }
        }
    }

    public final AdCallback2 getAdsCallback() {
        return this.adsCallback;
    }

    /**
     * Each path that cannot show, whether the activity is gone, the call is too soon, no ad is
     * ready or the chosen item has no ad, calls onAdShowFail on adsCallback. A successful show is
     * reported later by the listener. interVal is compared with milliseconds: with interVal 30000
     * and the last show 10000 ms ago, the call is tracked as ADS_SHOW_FAST.
     */
    public final void showAd(Activity activity, long interVal, String trackingScreen, AdCallback2 adsCallback, Function0<Unit> onAdsEventTrackListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        // Stored before any check so that the listener callbacks of the ad shown below reach it.
        this.adsCallback = adsCallback;
        String adsName = AdsName.AD_MAX.getValue();
        AdTracker.INSTANCE.trackShowEvent(activity, ActionAdsName.OPEN, StatusAdsResult.BEFORE_SHOW, trackingScreen, ActionWithAds.SHOW_ADS, adsName, AdsScriptName.OPEN_MAX_NORMAL.getValue());
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            long elapsed = System.currentTimeMillis() - ConfigAds.Companion.getInstance().getLastShowAdsTime();
            if (elapsed < interVal) {
                Log3.INSTANCE.log("AppOpenMax show ads so fast");
                AdTracker.INSTANCE.trackShowEvent(activity, ActionAdsName.OPEN, StatusAdsResult.ADS_SHOW_FAST, trackingScreen, ActionWithAds.SHOW_ADS, adsName, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                AdCallback2 callback = this.adsCallback;
                if (callback != null) {
                    callback.onAdShowFail();
                }

            } else if (!AdsLoader.hasReadyAd$default(this, false, 1, null)) {
                Log3.INSTANCE.log("AppOpenMax ads not Available");
                AdTracker.INSTANCE.trackShowEvent(activity, ActionAdsName.OPEN, StatusAdsResult.ADS_NOT_EXIST, trackingScreen, ActionWithAds.SHOW_ADS, adsName, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                AdCallback2 callback = this.adsCallback;
                if (callback != null) {
                    callback.onAdShowFail();
                }

            } else {
                // Sorting descending puts the highest-priority item first.
                List loadedAds = this.getLoadedAds();
                if (loadedAds.size() > 1) {
                    // Highest priority first
                    CollectionsKt.sortWith(loadedAds, (Comparator<OpenAdsLoadedItem>) (first, second) ->
                            ComparisonsKt.compareValues(second.getPriority(), first.getPriority()));
                }

                // The first item after sorting is taken; only a null item or a null ad sends the
                // call to the not-available path.
                OpenAdsLoadedItem loadedItem = (OpenAdsLoadedItem) CollectionsKt.firstOrNull(this.getLoadedAds());
                if ((loadedItem == null ? null : (MaxAppOpenAd) loadedItem.getLoadedAd()) == null) {
                    Log3.INSTANCE.log("AppOpenMax ads not Available");
                    AdTracker.INSTANCE.trackShowEvent(activity, ActionAdsName.OPEN, StatusAdsResult.ADS_NOT_EXIST, trackingScreen, ActionWithAds.SHOW_ADS, adsName, AdsScriptName.OPEN_MAX_NORMAL.getValue());
                    AdCallback2 callback = this.adsCallback;
                    if (callback != null) {
                        callback.onAdShowFail();
                    }

                } else {
                    // Runs before the START_SHOW event and before the ad is shown.
                    if (onAdsEventTrackListener != null) {
                        onAdsEventTrackListener.invoke();
                    }

                    AdTracker.INSTANCE.trackEvent(activity, ActionAdsName.OPEN, StatusAdsResult.START_SHOW, trackingScreen, ActionWithAds.SHOW_ADS, adsName, loadedItem.getAdsId(), AdsScriptName.OPEN_MAX_NORMAL.getValue());
                    Log3.INSTANCE.log("AppOpenMax Will show priority=" + loadedItem.getPriority());
                    // The item leaves the list before it is shown, so the same ad cannot be chosen
                    // again; a failed removal is swallowed.
                    try {
                        Result.Companion companion = Result.Companion;
                        Result.of(this.getLoadedAds().remove(loadedItem));
                    } catch (Throwable e) {
                        Result.Companion companion = Result.Companion;
                        Result.of(ResultSupport.createFailure(e));
                    }

                    MaxAppOpenAd adObj = (MaxAppOpenAd) loadedItem.getLoadedAd();
                    if (adObj != null) {
                        adObj.showAd();
                    }
                }
            }
        } else {
            Log3.INSTANCE.log("AppOpenMax activity destroy");
            AdTracker.INSTANCE.trackShowEvent(activity, ActionAdsName.OPEN, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.SHOW_ADS, adsName, AdsScriptName.OPEN_MAX_NORMAL.getValue());
            AdCallback2 callback = this.adsCallback;
            if (callback != null) {
                callback.onAdShowFail();
            }
        }
    }


    /**
     * Reports one paid event from MAX: to Adjust, with revenue in USD plus network, ad unit and
     * placement, and then three times to AdTracker. A null network name becomes "unknown" only in
     * the platform-revenue call.
     */
    public static final void trackAdRevenue(AppOpenMaxAds appOpenMaxAds, String adsId, MaxAd it) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(it.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(it.getNetworkName());
        adRevenue.setAdRevenueUnit(it.getAdUnitId());
        adRevenue.setAdRevenuePlacement(it.getPlacement());
        Adjust.trackAdRevenue(adRevenue);
        AdTracker.logRevenue$default(AdTracker.INSTANCE, it.getRevenue(), "USD", null, 4, null);
        AdTracker.INSTANCE.trackPaidAd(appOpenMaxAds.contextRef.get(),"appLovin",  it.getAdUnitId(), it.getFormat().getLabel(), it.getNetworkName(), it.getRevenue());
        String networkName = it.getNetworkName();
        AdTracker.INSTANCE.trackPlatformRevenue(appOpenMaxAds.contextRef.get(), AdsPlatformName.AD_MAX, it.getRevenue(), "USD", adsId, networkName == null ? "unknown" : networkName, AdsPlatformFormatName.NATIVE);
    }

    /**
     * Has no members; the constructor that takes a marker only delegates to the no-argument
     * constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
