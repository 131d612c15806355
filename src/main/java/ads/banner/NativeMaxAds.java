/*
 * Manages AppLovin MAX MREC-sized ad views for native ad slots. It either loads one straight into
 * a container or keeps a cache of preloaded views in the loaded-ads list inherited from
 * BaseNativeAds. loadAds builds a view and, on its first successful load, marks its
 * BaseLoadedAdsDto as loaded, pauses refresh and appends it to that list. showAds later picks the
 * highest-priority unattached cached view, attaches it, resumes refresh, prunes the list and calls
 * loadAds to refill when the cache is empty. loadAdIntoView is the direct path showAds takes when
 * nothing is cached, and it falls back to showAds with loading disabled when no ad detail comes
 * back. Every load path reports revenue to Adjust and AdTracker and relays MAX view events to the
 * caller's AdsCallback.
 */
package ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.MyAdsApp;
import com.meltato.sdk.common.sdk_ads.R;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Companion.get() lazily creates and returns the shared instance kept in the static field; every
 * entry of the inherited loaded-ads list wraps a MaxAdView.
 */
public final class NativeMaxAds extends BaseNativeAds<MaxAdView> {
    /**
     * Stays null until Companion.get() or setInstance assigns it.
     */
    public static NativeMaxAds instance;
    public static final InstanceHolder Companion = new InstanceHolder();

    public String screenName = "";

    public static final NativeMaxAds getInstance() {
        return instance;
    }

    public static final void setInstance(NativeMaxAds nativeMaxAds) {
        instance = nativeMaxAds;
    }

    public final void setScreenName(String str) {
        this.screenName = str;
    }

    public static final class InstanceHolder {
        public InstanceHolder() {
        }

        /**
         * Synchronized on the holder, so concurrent get() calls create at most one NativeMaxAds
         * between them; both branches return whatever the static field holds afterwards.
         */
        public final synchronized NativeMaxAds get() {
            NativeMaxAds instance = NativeMaxAds.getInstance();
            if (instance == null) {
                NativeMaxAds.setInstance(new NativeMaxAds());
                instance = NativeMaxAds.getInstance();
            } else {
                instance = NativeMaxAds.getInstance();
            }
            return instance;
        }
    }

    /**
     * Reports whether the cache holds a usable ad, meaning an entry marked loaded that still has
     * its view. With requirePriority the first loop must also find such an entry with priority
     * above 0, or the answer is false at once. The second loop then looks for any usable entry,
     * and that search cannot fail once the first loop has succeeded. Example: a single loaded
     * entry with priority 0 gives false with requirePriority and true without it.
     */
    public boolean hasLoadedAds(boolean requirePriority) {
        if (getLoadedAds().isEmpty()) {
            return false;
        }
        Object obj = null;
        if (requirePriority) {
            Iterator<BaseLoadedAdsDto<MaxAdView>> it = getLoadedAds().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                BaseLoadedAdsDto baseLoadedAdsDto = (BaseLoadedAdsDto) obj;
                if (baseLoadedAdsDto.isLoaded() && baseLoadedAdsDto.getLoadedAd() != null && baseLoadedAdsDto.getPriority() > 0) {
                    break;
                }
            }
            if (((BaseLoadedAdsDto) obj) == null) {
                return false;
            }
        }
        Iterator<BaseLoadedAdsDto<MaxAdView>> it2 = getLoadedAds().iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            BaseLoadedAdsDto baseLoadedAdsDto2 = (BaseLoadedAdsDto) next;
            if (baseLoadedAdsDto2.isLoaded() && baseLoadedAdsDto2.getLoadedAd() != null) {
                obj = next;
                break;
            }
        }
        return ((BaseLoadedAdsDto) obj) != null;
    }

    /**
     * Shows a cached ad in viewGroup when one can be used. commonAdsAction runs after a cached
     * view is attached. commonAdsAction2 runs when viewGroup is null, or when nothing is shown and
     * needLoadAd is false. With needLoadAd true, a missing cached ad triggers loadAdIntoView
     * instead, which reports through mAdsListener rather than through either action.
     */
    public void showAds(Activity activity, final ViewGroup viewGroup, final String screen, boolean needLoadAd, final AdsCallback mAdsListener, CommonAdsAction commonAdsAction, CommonAdsAction commonAdsAction2) {
        // Without a container nothing can be shown or loaded into, so only the failure action runs
        // and the cache is left untouched.
        if (viewGroup == null) {
            Function0<Unit> action = commonAdsAction2 == null ? null : commonAdsAction2.getAction();
            if (action != null) {
                action.invoke();
            }
            return;
        }
        // Empty cache: either load straight into the container, with screen doubling as the
        // tracking screen, or report failure. In both cases a background load starts, so a later
        // call may find something cached.
        if (getLoadedAds().isEmpty()) {
            if (needLoadAd) {
                loadAdIntoView(activity, screen, viewGroup, screen, mAdsListener);
            } else {
                Function0<Unit> action2 = commonAdsAction2 == null ? null : commonAdsAction2.getAction();
                if (action2 != null) {
                    action2.invoke();
                }
            }
            // The anonymous AdsBaseAction overrides nothing and serves as the listener of this
            // refill load; its tracking screen is what ScreenTracker reports as current, not the
            // screen argument.
            loadAds(activity, screen, new AdsBaseAction() {
            }, ScreenTracker.INSTANCE.getCurrentScreen());
            return;
        }
        // Entries whose load failed or has not finished are dropped first, so the sort and the
        // searches below see only finished loads. Collecting them into a separate list avoids
        // changing getLoadedAds() while iterating it.
        List<BaseLoadedAdsDto<MaxAdView>> notLoaded = new ArrayList<>();
        for (BaseLoadedAdsDto<MaxAdView> item : getLoadedAds()) {
            if (!item.isLoaded()) {
                notLoaded.add(item);
            }
        }
        getLoadedAds().removeAll(notLoaded);
        try {
            List<BaseLoadedAdsDto<MaxAdView>> d = getLoadedAds();
            // Collections.sort is stable, so entries with equal priority keep the order they were
            // added in; for priorities [0, 3, 3] the result is the first-added 3, then the other
            // 3, then 0.
            if (d.size() > 1) {
                // highest priority first
                Collections.sort(d, (first, second) -> Integer.compare(second.getPriority(), first.getPriority()));
            }
        } catch (Throwable th) {
            // a failed sort keeps the current order
        }
        // Picks the first usable entry in sorted order whose view has no parent. A view already
        // attached to some container is still showing there and must not be pulled out of it.
        BaseLoadedAdsDto<MaxAdView> baseLoadedAdsDto = null;
        Iterator<BaseLoadedAdsDto<MaxAdView>> firstIt = getLoadedAds().iterator();
        while (firstIt.hasNext()) {
            BaseLoadedAdsDto<MaxAdView> candidate = firstIt.next();
            if (candidate.isLoaded() && candidate.getLoadedAd() != null) {
                MaxAdView candidateView = candidate.getLoadedAd();
                if ((candidateView == null ? null : candidateView.getParent()) == null) {
                    baseLoadedAdsDto = candidate;
                    break;
                }
            }
        }
        // Every cached view is either unloaded or attached elsewhere, so this case is handled
        // exactly like an empty cache.
        if (baseLoadedAdsDto == null) {
            if (needLoadAd) {
                loadAdIntoView(activity, screen, viewGroup, screen, mAdsListener);
            } else {
                Function0<Unit> action4 = commonAdsAction2 == null ? null : commonAdsAction2.getAction();
                if (action4 != null) {
                    action4.invoke();
                }
            }
            loadAds(activity, screen, new AdsBaseAction() {
            }, ScreenTracker.INSTANCE.getCurrentScreen());
            return;
        }
        Log3.INSTANCE.log("BaseNativeAds NativeMAX showAds,p=" + baseLoadedAdsDto.getPriority());
        // The container is cleared so the ad becomes its only child. addView throws for a view
        // that already has a parent, which the search above ruled out.
        viewGroup.removeAllViews();
        MaxAdView maxAdView = baseLoadedAdsDto.getLoadedAd();
        // loadAds stopped auto-refresh when it cached this view, so refreshing resumes only now
        // that the view is on screen.
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        }
        viewGroup.addView((View) baseLoadedAdsDto.getLoadedAd());
        onAdShown(baseLoadedAdsDto);
        Function0<Unit> action5 = commonAdsAction == null ? null : commonAdsAction.getAction();
        if (action5 != null) {
            action5.invoke();
        }
        // Searches again with the same test. The view just shown now has viewGroup as its parent
        // and is skipped, so nextDto is the highest-priority view still free.
        BaseLoadedAdsDto<MaxAdView> nextDto = null;
        Iterator<BaseLoadedAdsDto<MaxAdView>> it = getLoadedAds().iterator();
        while (it.hasNext()) {
            BaseLoadedAdsDto<MaxAdView> baseLoadedAdsDto2 = it.next();
            if (baseLoadedAdsDto2.isLoaded() && baseLoadedAdsDto2.getLoadedAd() != null) {
                MaxAdView maxAdView2 = baseLoadedAdsDto2.getLoadedAd();
                if ((maxAdView2 == null ? null : maxAdView2.getParent()) == null) {
                    nextDto = baseLoadedAdsDto2;
                    break;
                }
            }
        }
        if (nextDto != null) {
            // Keeps every free usable entry whose priority is at least nextDto's. Since nextDto
            // holds the highest free priority, this collects exactly the free entries tied at that
            // priority, nextDto included.
            List<BaseLoadedAdsDto<MaxAdView>> arrayList = new ArrayList<>();
            Iterator<BaseLoadedAdsDto<MaxAdView>> it2 = getLoadedAds().iterator();
            while (it2.hasNext()) {
                BaseLoadedAdsDto<MaxAdView> baseLoadedAdsDto3 = it2.next();
                if (baseLoadedAdsDto3.isLoaded() && baseLoadedAdsDto3.getLoadedAd() != null && baseLoadedAdsDto3.getPriority() >= nextDto.getPriority()) {
                    MaxAdView maxAdView3 = baseLoadedAdsDto3.getLoadedAd();
                    if ((maxAdView3 == null ? null : maxAdView3.getParent()) == null) {
                        arrayList.add(baseLoadedAdsDto3);
                    }
                }
            }
            // Separately keeps the first free entry in sorted order with priority 0 or below, as a
            // low-priority fallback.
            BaseLoadedAdsDto<MaxAdView> lowPriorityDto = null;
            Iterator<BaseLoadedAdsDto<MaxAdView>> it3 = getLoadedAds().iterator();
            while (it3.hasNext()) {
                BaseLoadedAdsDto<MaxAdView> baseLoadedAdsDto4 = it3.next();
                if (baseLoadedAdsDto4.isLoaded() && baseLoadedAdsDto4.getLoadedAd() != null && baseLoadedAdsDto4.getPriority() <= 0) {
                    MaxAdView maxAdView4 = baseLoadedAdsDto4.getLoadedAd();
                    if ((maxAdView4 == null ? null : maxAdView4.getParent()) == null) {
                        lowPriorityDto = baseLoadedAdsDto4;
                        break;
                    }
                }
            }
            // Destroys every free view that survives neither as the fallback nor in the top group.
            // Views with a parent, including the one just shown, are not destroyed, but they drop
            // out of the list when it is cleared below. Example: free priorities [3, 3, 2, 0, 0]
            // with the first 3 shown leave nextDto at 3. The remaining 3 and the first 0 are kept,
            // while the 2 and the second 0 are destroyed.
            for (BaseLoadedAdsDto<MaxAdView> dropped : getLoadedAds()) {
                MaxAdView droppedView = dropped.getLoadedAd();
                if (droppedView != null && droppedView.getParent() == null && dropped != lowPriorityDto && !arrayList.contains(dropped)) {
                    droppedView.destroy();
                }
            }
            // The list is rebuilt from scratch. The fallback goes in first through addLoadedAd,
            // unless it already belongs to the top group, which happens when the top free priority
            // is itself 0 or below. The top group is appended after it; in the example above it
            // holds one entry, so the log reports same=1.
            getLoadedAds().clear();
            if (lowPriorityDto != null && !arrayList.contains(lowPriorityDto)) {
                addLoadedAd(lowPriorityDto);
            }
            getLoadedAds().addAll(arrayList);
            StringBuilder sb = new StringBuilder();
            sb.append("BaseNativeAds NativeMAX showAds,store p=");
            sb.append(nextDto.getPriority());
            sb.append(",same=");
            sb.append(arrayList.size());
            sb.append(", current=");
            sb.append(getLoadedAds().size());
            Log3.INSTANCE.log(sb.toString());
        } else {
            // No free view remains, so the list is emptied; entries attached elsewhere are removed
            // from the cache without being destroyed.
            getLoadedAds().clear();
            Log3.INSTANCE.log("BaseNativeAds NativeMAX showAds,no ads to next show");
        }
        // A refill starts only when nothing is left cached, so keeping a top group or fallback
        // skips the background load.
        if (getLoadedAds().isEmpty()) {
            loadAds(activity, screen, new AdsBaseAction() {
            }, ScreenTracker.INSTANCE.getCurrentScreen());
        }
    }

    /**
     * Loads into the cache through loadAds while mirroring every callback to mAdsListener.
     * commonAdsActionSuccess runs after onAdsLoaded and commonAdsActionFail after onAdsLoadFail,
     * each only when it is given and holds an action. The screen value in each forwarded callback
     * is the one loadAds passes, which shadows this method's parameter.
     */
    public void loadAdWithActions(Activity context, final String screen, String trackingScreen, final AdsCallback mAdsListener, final CommonAdsAction commonAdsActionFail, final CommonAdsAction commonAdsActionSuccess) {
        loadAds(context, screen, new AdsCallback() {
            @Override
            public void onAdsShowed(String screen, String typeAds, String adsPosition, AdsScriptName scriptName) {
                mAdsListener.onAdsShowed(screen, typeAds, adsPosition, scriptName);
            }

            @Override
            public void onAdsLoaded(String screen, String typeAds, String adsPosition, AdsScriptName scriptName) {
                mAdsListener.onAdsLoaded(screen, typeAds, adsPosition, scriptName);
                CommonAdsAction commonAdsAction = commonAdsActionSuccess;
                Function0<Unit> action = commonAdsAction == null ? null : commonAdsAction.getAction();
                if (action != null) {
                    action.invoke();
                }
            }

            @Override
            public void onAdsDismiss(String screen, String typeAds, String adsPosition, AdsScriptName scriptName) {
                mAdsListener.onAdsDismiss(screen, typeAds, adsPosition, scriptName);
            }

            @Override
            public void onAdsShowTimeout(String screen, String typeAds, String adsPosition, AdsScriptName scriptName) {
                mAdsListener.onAdsShowTimeout(screen, typeAds, adsPosition, scriptName);
            }

            @Override
            public void onAdsLoadFail(String screen, String typeAds, String adsPosition, AdsScriptName scriptName) {
                mAdsListener.onAdsLoadFail(screen, typeAds, adsPosition, scriptName);
                CommonAdsAction commonAdsAction = commonAdsActionFail;
                Function0<Unit> action = commonAdsAction == null ? null : commonAdsAction.getAction();
                if (action != null) {
                    action.invoke();
                }
            }

            @Override
            public void onAdsShowFail(String screen, String typeAds, String adsPosition, AdsScriptName scriptName) {
                mAdsListener.onAdsShowFail(screen, typeAds, adsPosition, scriptName);
            }

            @Override
            public void onAdsClicked(String screen, String typeAds, String adsPosition, AdsScriptName scriptName) {
                mAdsListener.onAdsClicked(screen, typeAds, adsPosition, scriptName);
            }
        }, trackingScreen);
    }

    /**
     * Loads a fresh MaxAdView that goes into viewContain as soon as it loads, bypassing the cache.
     * Outcomes are reported to mAdsListener. When no ad detail is configured for the screen, the
     * method instead tries a cached ad through showAds.
     */
    public void loadAdIntoView(final Activity activity, final String screen, final ViewGroup viewContain, final String trackingScreen, final AdsCallback mAdsListener) {
        // get() is called while the activity parameter still holds a strong reference, so
        // curActivity equals activity and is null only when null was passed.
        final Activity curActivity = new WeakReference<>(activity).get();
        AdTracker.INSTANCE.logAdTrackSimple(curActivity, ActionAdsName.NATIVE, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.NATIVE_MAX_NORMAL.getValue());
        // With a null activity, loading is marked off and the caller hears onAdsLoadFail right
        // away.
        if (curActivity == null) {
            setLoading(false);
            AdTracker.INSTANCE.logAdTrackSimple(curActivity, ActionAdsName.NATIVE, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MAX.getValue(), AdsScriptName.NATIVE_MAX_NORMAL.getValue());
            mAdsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
            return;
        }
        // When NetworkHelper refuses ads, the refusal is logged as NO_INTERNET_OR_PURCHASED and
        // reported, and no ad detail is requested.
        if (!NetworkHelper.INSTANCE.canShowAds(curActivity)) {
            AdTracker.INSTANCE.logAdTrackSimple(curActivity, ActionAdsName.NATIVE, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.NATIVE_MAX_NORMAL.getValue());
            mAdsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
        } else {
            // Everything else runs inside the callback that receives the AdsDetail, so no view is
            // created until the lookup for this screen and AD_MAX answers.
            ConfigAds.Companion.getInstance().getAdsDetail(screen, AdsName.AD_MAX, new Function1<AdsDetail, Unit>() {
                @Override
                public Unit invoke(final AdsDetail detail) {
                    if (detail != null) {
                        AdTracker.INSTANCE.logAdTrackSimple(curActivity, ActionAdsName.NATIVE, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.NATIVE_MAX_NORMAL.getValue());
                        setLoading(true);
                        // The ad unit id comes from the detail; the view uses the MREC format and
                        // is built with the original activity reference.
                        final MaxAdView adsView = new MaxAdView(detail.getIdAds(), MaxAdFormat.MREC, activity);
                        adsView.setId(ViewCompat.generateViewId());
                        // -1 is MATCH_PARENT, so the view spans the container width at a fixed 250
                        // dp height, the standard MREC height.
                        adsView.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(activity, 250)));
                        // The native_ads frame inside viewContain holds the new view while it
                        // loads, and the view is moved out once it has loaded. If the container
                        // has no such frame, the view stays unattached until the load finishes.
                        final FrameLayout frameLayout = (FrameLayout) viewContain.findViewById(R.id.native_ads);
                        // 17 is Gravity.CENTER, which centres the ad content within the full-width
                        // view.
                        adsView.setGravity(17);
                        if (frameLayout != null) {
                            frameLayout.removeAllViews();
                        }
                        if (frameLayout != null) {
                            frameLayout.addView(adsView);
                        }
                        // Each paid impression is reported to Adjust as a MAX revenue event in
                        // USD, as plain revenue to AdTracker, and as impression and
                        // paid-impression events to AdTracker carrying the configured ad unit id.
                        adsView.setRevenueListener(new MaxAdRevenueListener() {
                            @Override
                            public void onAdRevenuePaid(MaxAd ad) {
                                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                                adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
                                adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
                                adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
                                adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
                                Adjust.trackAdRevenue(adjustAdRevenue);
                                AdTracker.logRevenue$default(AdTracker.INSTANCE, ad.getRevenue(), "USD", null, 4, null);
                                AdTracker adTracker = AdTracker.INSTANCE;
                                String adUnitId = ad.getAdUnitId();
                                String label = ad.getFormat().getLabel();
                                String networkName = ad.getNetworkName();
                                adTracker.logAdImpression(activity, "applovin", adUnitId, label, networkName, ad.getRevenue());
                                AdsPlatformName adsPlatformName = AdsPlatformName.AD_MAX;
                                double revenue = ad.getRevenue();
                                String idAds = detail.getIdAds();
                                String networkName2 = ad.getNetworkName();
                                // Only the paid-impression event replaces a missing network name
                                // with "unknown"; the Adjust event and logAdImpression receive the
                                // raw value, which may be null.
                                if (networkName2 == null) {
                                    networkName2 = "unknown";
                                }
                                adTracker.logPaidAdImpression(activity, adsPlatformName, revenue, "USD", idAds, networkName2, AdsPlatformFormatName.NATIVE);
                            }
                        });
                        // Ref.ObjectRef gives the listener below a mutable slot for the pending
                        // move, since an anonymous class cannot reassign a captured local.
                        final Ref.ObjectRef<Function0<Unit>> objectRef = new Ref.ObjectRef<>();
                        // moves the ad into the container once it has loaded
                        objectRef.element = new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                try {
                                    // Replaces the whole container content with the ad view,
                                    // detaching it from the placeholder first. Any failure is
                                    // only logged.
                                    if (frameLayout != null) {
                                        frameLayout.removeView(adsView);
                                    }
                                    viewContain.removeAllViews();
                                    viewContain.addView(adsView);
                                } catch (Throwable th) {
                                    Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " cant add ads");
                                }
                                return Unit.INSTANCE;
                            }
                        };
                        // Listener events map onto the caller's AdsCallback, and collapse and
                        // expand events are ignored.
                        adsView.setListener(new MaxAdViewAdListener() {
                            @Override
                            public void onAdCollapsed(MaxAd ad) {
                            }

                            @Override
                            public void onAdExpanded(MaxAd ad) {
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {
                                mAdsListener.onAdsClicked(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.CLICKED, AdsName.AD_MAX.getValue(), "ads_banner");
                            }

                            // A display failure reaches the caller as a load failure, and the view
                            // is destroyed even though it may still be attached to the container.
                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                mAdsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                                adsView.destroy();
                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {
                                mAdsListener.onAdsShowed(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.IMPRESSION, AdsName.AD_MAX.getValue(), "ads_banner");
                                Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " onAdDisplayed");
                            }

                            // Hiding ends this view's life: it is destroyed, and the caller is
                            // told the ad was dismissed.
                            @Override
                            public void onAdHidden(MaxAd ad) {
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.CLOSE, AdsName.AD_MAX.getValue(), "ads_banner");
                                Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " onAdHidden");
                                MaxAdView maxAdView = adsView;
                                try {
                                    maxAdView.destroy();
                                } catch (Throwable th) {
                                    // the view may already be destroyed
                                }
                                mAdsListener.onAdsDismiss(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                            }

                            // The error message is appended only when MAX supplies an error
                            // object; otherwise the log text ends in null.
                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {
                                Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " onAdLoadFailed," + (error == null ? null : error.getMessage()));
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, AdsName.AD_MAX.getValue(), "ads_banner");
                                // The caller is notified of the failure through mAdsListener.
                                adsView.destroy();
                                mAdsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                            }

                            // The move runs only on the first load. The slot is cleared right
                            // after, so later onAdLoaded calls for the same view, such as
                            // refreshes, only log and notify the caller again.
                            @Override
                            public void onAdLoaded(MaxAd ad) {
                                Function0<Unit> pending = objectRef.element;
                                if (pending != null) {
                                    pending.invoke();
                                }
                                objectRef.element = null;
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, AdsName.AD_MAX.getValue(), screen);
                                Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " onAdLoaded");
                                mAdsListener.onAdsLoaded(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                            }
                        });
                        // Starts the request. Results arrive through the listeners set above,
                        // which is why both are attached before this call.
                        adsView.loadAd();
                    } else {
                        // No ad detail for this screen, so loading is marked off and a cached ad
                        // is tried instead. needLoadAd is false, so showAds cannot call back into
                        // this method. A shown cached ad is reported as onAdsLoaded, and no ad to
                        // show is reported as onAdsLoadFail.
                        setLoading(false);
                        showAds(activity, viewContain, screen, false, mAdsListener, new CommonAdsAction(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                mAdsListener.onAdsLoaded(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                                return Unit.INSTANCE;
                            }
                        }), new CommonAdsAction(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                mAdsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                                return Unit.INSTANCE;
                            }
                        }));
                        // The ADS_NOT_VALID event is logged after showAds returns, whatever
                        // showAds did.
                        AdTracker.INSTANCE.logAdTrackSimple(curActivity, ActionAdsName.NATIVE, StatusAdsResult.ADS_NOT_VALID, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.NATIVE_MAX_NORMAL.getValue());
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Preloads one MaxAdView off screen and adds it to the cache once it has loaded, for showAds
     * to use later. Later events of that view, including clicks and impressions after showAds
     * attaches it, still go to adsListener.
     */
    public void loadAds(Activity context, final String screen, final AdsCallback adsListener, final String trackingScreen) {
        // The tracking id joins session id, device name and current time in milliseconds with no
        // separator; it is used only for the BEFORE_LOAD event.
        StringBuilder sb = new StringBuilder();
        MyAdsApp.Companion companion = MyAdsApp.Companion;
        sb.append(companion.getOrCreateInstance().getSessionId());
        sb.append(companion.getOrCreateInstance().getDeviceName());
        sb.append(System.currentTimeMillis());
        final String sb2 = sb.toString();
        // As in loadAdIntoView, get() runs while context is still referenced, so activity is null
        // only when context was null.
        final Activity activity = new WeakReference<>(context).get();
        AdTracker.INSTANCE.logAdTrackWithId(activity, ActionAdsName.NATIVE, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", sb2, AdsScriptName.NATIVE_MAX_NORMAL.getValue());
        if (activity == null) {
            setLoading(false);
            AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.NATIVE, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MAX.getValue(), AdsScriptName.NATIVE_MAX_NORMAL.getValue());
            adsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
            return;
        }
        // The detail callback holds the whole load. When ads cannot be shown, control falls
        // through to the failure report at the end.
        if (NetworkHelper.INSTANCE.canShowAds(activity)) {
            ConfigAds.Companion.getInstance().getAdsDetail(screen, AdsName.AD_MAX, new Function1<AdsDetail, Unit>() {
                @Override
                public Unit invoke(final AdsDetail detail) {
                    if (detail != null) {
                        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.NATIVE, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.NATIVE_MAX_NORMAL.getValue());
                        setLoading(true);
                        // Unlike in loadAdIntoView, the view is not added to any container here.
                        // It stays detached until showAds attaches it, which showAds detects
                        // through getParent().
                        final MaxAdView adsView = new MaxAdView(detail.getIdAds(), MaxAdFormat.MREC, activity);
                        adsView.setId(ViewCompat.generateViewId());
                        adsView.setLayoutParams(new FrameLayout.LayoutParams(-1, AppLovinSdkUtils.dpToPx(activity, 250)));
                        adsView.setGravity(17);
                        adsView.setRevenueListener(new MaxAdRevenueListener() {
                            @Override
                            public void onAdRevenuePaid(MaxAd ad) {
                                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                                adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
                                adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
                                adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
                                adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
                                Adjust.trackAdRevenue(adjustAdRevenue);
                                AdTracker.logRevenue$default(AdTracker.INSTANCE, ad.getRevenue(), "USD", null, 4, null);
                                AdTracker adTracker = AdTracker.INSTANCE;
                                String adUnitId = ad.getAdUnitId();
                                String label = ad.getFormat().getLabel();
                                String networkName = ad.getNetworkName();
                                adTracker.logAdImpression(activity, "applovin", adUnitId, label, networkName, ad.getRevenue());
                                AdsPlatformName adsPlatformName = AdsPlatformName.AD_MAX;
                                double revenue = ad.getRevenue();
                                String idAds = detail.getIdAds();
                                String networkName2 = ad.getNetworkName();
                                if (networkName2 == null) {
                                    networkName2 = "unknown";
                                }
                                adTracker.logPaidAdImpression(activity, adsPlatformName, revenue, "USD", idAds, networkName2, AdsPlatformFormatName.NATIVE);
                            }
                        });
                        // The entry starts with its loaded flag false and outside the cache; only
                        // the pending action below adds it, after a successful load.
                        final BaseLoadedAdsDto<MaxAdView> dto = new BaseLoadedAdsDto<>(detail.getIdAds(), false, adsView, 0, 8, null);
                        final Ref.ObjectRef<Function0<Unit>> objectRef = new Ref.ObjectRef<>();
                        // caches the loaded ad for a later show
                        objectRef.element = new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The flag is set before adding, because hasLoadedAds and showAds
                                // both require isLoaded() and must accept the entry once it is in
                                // the list.
                                dto.setLoaded(true);
                                try {
                                    // The contains check keeps the same entry from being added
                                    // twice; a caught exception leaves the entry out of the cache
                                    // while it is still marked loaded.
                                    if (!getLoadedAds().contains(dto)) {
                                        // Refresh is paused while the view waits in the cache, so
                                        // the loaded ad stays as it is until showAds restarts
                                        // refreshing on display.
                                        adsView.stopAutoRefresh();
                                        getLoadedAds().add(dto);
                                    }
                                } catch (Throwable th) {
                                    // caching failures are ignored
                                }
                                return Unit.INSTANCE;
                            }
                        };
                        adsView.setListener(new MaxAdViewAdListener() {
                            @Override
                            public void onAdCollapsed(MaxAd ad) {
                            }

                            @Override
                            public void onAdExpanded(MaxAd ad) {
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {
                                adsListener.onAdsClicked(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.CLICKED, AdsName.AD_MAX.getValue(), "ads_banner");
                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                adsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                                adsView.destroy();
                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {
                                adsListener.onAdsShowed(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.IMPRESSION, AdsName.AD_MAX.getValue(), "ads_banner");
                                Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " onAdDisplayed");
                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.CLOSE, AdsName.AD_MAX.getValue(), "ads_banner");
                                Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " onAdHidden");
                                MaxAdView maxAdView = adsView;
                                try {
                                    maxAdView.destroy();
                                } catch (Throwable th) {
                                    // the view may already be destroyed
                                }
                                adsListener.onAdsDismiss(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {
                                // Marking the entry unloaded makes showAds drop it if it is in the
                                // cache; the view is then destroyed before the caller hears of the
                                // failure.
                                dto.setLoaded(false);
                                Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " onAdLoadFailed," + (error == null ? null : error.getMessage()));
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.LOAD_FAIL, AdsName.AD_MAX.getValue(), "ads_banner");
                                adsView.destroy();
                                adsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                            }

                            @Override
                            public void onAdLoaded(MaxAd ad) {
                                Function0<Unit> pending = objectRef.element;
                                if (pending != null) {
                                    pending.invoke();
                                }
                                // Clearing the slot stops later loads of the same view from
                                // running the cache step again. Without that, once showAds had
                                // shown the view and removed it from the list, a refresh would put
                                // the attached view back into the cache and stop its refresh.
                                objectRef.element = null;
                                AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.NATIVE, StatusAdsResult.LOADED, AdsName.AD_MAX.getValue(), screen);
                                Log3.INSTANCE.log("native " + AdsName.AD_MAX.getValue() + " onAdLoaded");
                                adsListener.onAdsLoaded(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
                            }
                        });
                        adsView.loadAd();
                    }
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // Reached only when NetworkHelper refuses ads, so the caller gets onAdsLoadFail without
        // any view being created.
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.NATIVE, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.NATIVE_MAX_NORMAL.getValue());
        adsListener.onAdsLoadFail(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.NATIVE_MAX_NORMAL);
    }
}
