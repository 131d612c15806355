/*
 * Keeps a cache of preloaded MAX banner views (the items list from BaseBannerAds) and places them
 * into layouts on demand. loadBanner fills the cache: after activity and ad-eligibility checks it
 * asks ConfigAds for the ad detail and hands it to a BannerLoader, whose LoadBannerAction adds
 * each loaded view to items. loadBannerIntoView skips the cache and loads straight into a layout
 * through ReloadLoader. showAds takes the highest-priority unattached cached view, attaches it,
 * prunes the rest and starts a refill when the cache runs dry. One shared instance is reached
 * through Companion.getOrCreateInstance.
 */
package ads.banner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.MyAdsApp;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BannerAdsMax extends BaseBannerAds<MaxAdView> {

    public static final Companion companion = new Companion(null);
    /**
     * Shared instance. It stays null until Companion.getOrCreateInstance or setInstance stores
     * one.
     */
    public static BannerAdsMax instance;

    public static final BannerAdsMax getInstance() {
        return instance;
    }

    public static final void setInstance(BannerAdsMax bannerAdsMax) {
        instance = bannerAdsMax;
    }

    /**
     * Reports whether the cache holds a usable banner. With hasOnView set, it first needs an entry
     * that is loaded, has a view and has priority above 0. Then, in either mode, any loaded entry
     * with a view makes the result true. Example: a cache whose only loaded entry has priority 0
     * gives false with hasOnView true and true with hasOnView false. An empty cache gives false at
     * once.
     */
    public boolean hasLoadedAd(boolean hasOnView) {
        boolean z;
        if (getItems().isEmpty()) {
            return false;
        }
        if (hasOnView) {
            Object loadedResult = null;
            Iterator it = getItems().iterator();
            while (true) {
                if (it.hasNext()) {
                    Object element = it.next();
                    BaseLoadedAdsDto it2 = (BaseLoadedAdsDto) element;
                    if (it2.isLoaded() && it2.getLoadedAd() != null && it2.getPriority() > 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        loadedResult = element;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (loadedResult == null) {
                return false;
            }
        }
        // This second pass ignores priority. When the first pass succeeded, it finds at least that
        // same entry.
        Iterator it3 = getItems().iterator();
        Object result = null;
        while (true) {
            if (it3.hasNext()) {
                Object element2 = it3.next();
                BaseLoadedAdsDto it4 = (BaseLoadedAdsDto) element2;
                if (it4.isLoaded() && it4.getLoadedAd() != null) {
                    result = element2;
                    break;
                }
            } else {
                break;
            }
        }
        if (result != null) {
            return true;
        }
        return false;
    }

    /**
     * Preloads one banner into the cache for later showAds calls. The outcome reaches adsListener
     * through BannerListener2 once the ad loads, or directly here when the activity or eligibility
     * checks fail.
     */
    public void loadBanner(Activity context, String screen, AdsCallback adsListener, String trackingScreen) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(adsListener, "adsListener");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        // Session id, device id and the current millis are concatenated into one string that tags
        // this attempt's before-load tracking event.
        String trackingSessionAd = MyAdsApp.Companion.getOrCreateInstance().getSessionId() + MyAdsApp.Companion.getOrCreateInstance().getDeviceId() + System.currentTimeMillis();
        WeakReference weakReference = new WeakReference(context);
        Activity it = (Activity) weakReference.get();
        // The before-load event is logged ahead of the checks, so attempts that fail at once are
        // still counted.
        AdTracker.INSTANCE.logAdTrack(it, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", trackingSessionAd, AdsScriptName.BANNER_MAX_NORMAL.getValue());
        // Only this failure branch clears the loading flag before reporting.
        if (it == null) {
            setOnAdsLoading(false);
            AdTracker.INSTANCE.logAdTrackSimple(it, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MAX.getValue(), AdsScriptName.BANNER_MAX_NORMAL.getValue());
            adsListener.onFailed(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
            return;
        }
        // When canShowAds says no, failure is reported and the loading flag is left as it was.
        if (!NetworkHelper.INSTANCE.canShowAds(it)) {
            AdTracker.INSTANCE.logAdTrackSimple(it, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_MAX_NORMAL.getValue());
            adsListener.onFailed(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
            return;
        }
        ConfigAds configAds = ConfigAds.companion.getInstance();
        // ConfigAds looks up the AD_MAX detail for screen and passes it to BannerLoader. The
        // loader builds and loads the MaxAdView and caches it on success.
        configAds.loadAdsDetail(screen, AdsName.AD_MAX, new BannerLoader(it, trackingScreen, this, context, screen, adsListener));
    }

    public void loadBannerWithCallbacks(Activity context, String screen, String trackingScreen, AdsCallback mAdsListener, CommonAdsAction bannerLoadFailListener, CommonAdsAction bannerLoadedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(mAdsListener, "mAdsListener");
        // The wrapper forwards every event to mAdsListener. It then runs the loaded action or the
        // fail action; either may be null.
        loadBanner(context, screen, new ChainedAdsCallback(mAdsListener, bannerLoadedListener, bannerLoadFailListener), trackingScreen);
    }

    /**
     * Uses the same guards as loadBanner, but the banner goes straight into viewContain through
     * ReloadLoader and is not cached. If that load fails, the layout is filled from the cache via
     * handleLoadFailed.
     */
    public void loadBannerIntoView(Activity activity, String screen, ViewGroup viewContain, String trackingScreen, AdsCallback mAdsListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(viewContain, "viewContain");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(mAdsListener, "mAdsListener");
        WeakReference weakReference = new WeakReference(activity);
        Activity it = (Activity) weakReference.get();
        AdTracker.INSTANCE.logAdTrackSimple(it, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_MAX_NORMAL.getValue());
        if (it == null) {
            setOnAdsLoading(false);
            AdTracker.INSTANCE.logAdTrackSimple(it, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MAX.getValue(), AdsScriptName.BANNER_MAX_NORMAL.getValue());
            mAdsListener.onFailed(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
            return;
        }
        if (!NetworkHelper.INSTANCE.canShowAds(it)) {
            AdTracker.INSTANCE.logAdTrackSimple(it, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_MAX_NORMAL.getValue());
            mAdsListener.onFailed(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.BANNER_MAX_NORMAL);
            return;
        }
        ConfigAds configAds = ConfigAds.companion.getInstance();
        configAds.loadAdsDetail(screen, AdsName.AD_MAX, new ReloadLoader(it, trackingScreen, this, activity, viewContain, screen, mAdsListener));
    }

    /**
     * A direct load into containLayout failed: a cached banner is shown there instead, or the
     * listener hears onFailed.
     */
    public final void handleLoadFailed(Activity activity, ViewGroup containLayout, String trackingScreen, AdsCallback mAdsListener) {
        setOnAdsLoading(false);
        // trackingScreen also serves as the screen here. isRealTime is false, so showAds will not
        // start another direct load into the same layout.
        showAds(activity, containLayout, trackingScreen, trackingScreen, false, mAdsListener);
    }

    /**
     * Fills containLayout from the cache. When nothing fits, it loads directly (isRealTime set) or
     * reports failure. Afterwards the cache is pruned, and refilled through loadBanner when it
     * ends up empty.
     */
    public void showAds(Activity activity, ViewGroup containLayout, String screen, String trackingScreen, boolean isRealTime, AdsCallback mAdsListener) {
        BaseLoadedAdsDto baseLoadedAdsDtoCurrent;
        FallbackActionOne fallbackActionOne;
        AdsBaseAction startLoadNextAdsForDto;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(trackingScreen, "trackingScreen");
        Intrinsics.checkNotNullParameter(mAdsListener, "mAdsListener");
        // Both reports pass screen in the tracking-screen slot, not trackingScreen.
        Function0<Unit> loadFail = new AdMobLoadFailAction(mAdsListener, screen);
        Function0<Unit> skip = new AdMobSkipAction(mAdsListener, screen);
        BaseLoadedAdsDto toShow = null;
        // Without a layout nothing can be shown, and no refill is started.
        if (containLayout == null) {
            loadFail.invoke();
            return;
        }
        // Empty cache: the listener is served by a direct load or by a failure report, and a
        // separate loadBanner starts filling the cache for the next call.
        if (getItems().isEmpty()) {
            if (isRealTime) {
                loadBannerIntoView(activity, screen, containLayout, screen, mAdsListener);
            } else {
                loadFail.invoke();
            }
            String screenName = ScreenNameProvider.INSTANCE.getScreenName();
            fallbackActionOne = new FallbackActionOne();
            loadBanner(activity, screen, fallbackActionOne, screenName);
            return;
        }
        // Drop entries that never finished loading
        Iterable items = getItems();
        Collection notLoaded = new ArrayList();
        for (Object element : items) {
            if (!((BaseLoadedAdsDto) element).isLoaded()) {
                notLoaded.add(element);
            }
        }

        getItems().removeAll(CollectionsKt.toList(notLoaded));
        // Sorts by descending priority with PriorityComparator. A throw while sorting is swallowed
        // and the existing order is kept.
        try {
            Result.Companion companion = Result.Companion;
            List sortedItems = getItems();
            if (sortedItems.size() > 1) {
                CollectionsKt.sortWith(sortedItems, new PriorityComparator());
            }
            Result.success(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Result.success(ResultKt.createFailure(th));
        }

        // First loaded banner that is not attached to a parent yet
        Iterator it = getItems().iterator();
        while (true) {
            if (it.hasNext()) {
                Object element = it.next();
                BaseLoadedAdsDto it2 = (BaseLoadedAdsDto) element;
                // An entry is skipped when it is not loaded, has no view, or its view already has
                // a parent. A view can sit in only one layout.
                if ((!it2.isLoaded() || it2.getLoadedAd() == null || ((MaxAdView) it2.getLoadedAd()).getParent() != null)) {
                    continue;
                }
                baseLoadedAdsDtoCurrent = it2;
                break;
            } else {
                baseLoadedAdsDtoCurrent = null;
                break;
            }
        }
        BaseLoadedAdsDto current = baseLoadedAdsDtoCurrent;
        // Recovery here matches the empty-cache case: load straight into the layout when
        // isRealTime is set, else report failure; then refill the cache.
        if (current == null) {
            if (isRealTime) {
                loadBannerIntoView(activity, screen, containLayout, screen, mAdsListener);
            } else {
                loadFail.invoke();
            }
            String screenName2 = ScreenNameProvider.INSTANCE.getScreenName();
            startLoadNextAdsForDto = new FallbackActionTwo();
            loadBanner(activity, screen, startLoadNextAdsForDto, screenName2);
            return;
        }
        Log3.INSTANCE.log("BaseBannerAds BannerAdsMax showAds,p=" + current.getPriority());
        // Clearing the layout first removes the banner shown before.
        containLayout.removeAllViews();
        // Cached views had auto-refresh stopped by LoadBannerAction, so it is restarted now that
        // the view goes on screen.
        if (current.getLoadedAd() != null) {
            ((MaxAdView) current.getLoadedAd()).startAutoRefresh();
        }
        containLayout.addView((View) current.getLoadedAd());
        // Even if current stayed in the list, its view now has a parent, so the searches below
        // pass over it.
        removeItem(current);
        // The listener hears onLoaded only after the view is attached.
        skip.invoke();
        // Looks for the next showable entry. Its priority sets the floor for which cached entries
        // are kept.
        Iterator it2 = getItems().iterator();
        while (true) {
            if (it2.hasNext()) {
                Object element2 = it2.next();
                BaseLoadedAdsDto it3 = (BaseLoadedAdsDto) element2;
                if ((!it3.isLoaded() || it3.getLoadedAd() == null || ((MaxAdView) it3.getLoadedAd()).getParent() != null)) {
                    continue;
                }
                toShow = it3;
                break;
            } else {
                break;
            }
        }
        BaseLoadedAdsDto baseLoadedAdsDtoStore = toShow;
        BaseLoadedAdsDto it4 = baseLoadedAdsDtoStore;
        if (it4 != null) {
            boolean z = true;
            // Collects every loaded, unattached entry whose priority is at least toShow's.
            // Example: sorted cache [5,3,3,0]. The 5 is shown, toShow is the first 3 and this
            // group is [3,3]. The 0 entry is picked up just below as the fallback.
            Iterable storedItems = getItems();
            Collection sameAds = new ArrayList();
            for (Object element : storedItems) {
                BaseLoadedAdsDto it5 = (BaseLoadedAdsDto) element;
                if (it5.isLoaded() && it5.getLoadedAd() != null && it5.getPriority() >= it4.getPriority() && ((MaxAdView) it5.getLoadedAd()).getParent() == null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    sameAds.add(element);
                }
            }
            List sameAdsStore = (List) sameAds;
            BaseLoadedAdsDto baseLoadedAdsDtoWaitToStore = null;
            // The fallback is the first loaded, unattached entry with priority 0 or less.
            Iterator it6 = getItems().iterator();
            while (true) {
                if (it6.hasNext()) {
                    Object element3 = it6.next();
                    BaseLoadedAdsDto it7 = (BaseLoadedAdsDto) element3;
                    if ((!it7.isLoaded() || it7.getLoadedAd() == null || it7.getPriority() > 0 || ((MaxAdView) it7.getLoadedAd()).getParent() != null)) {
                        continue;
                    }
                    baseLoadedAdsDtoWaitToStore = it7;
                    break;
                } else {
                    break;
                }
            }
            // The cache is rebuilt as the fallback followed by the group: [0,3,3] in the example.
            // Entries left out are dropped from the list and their unattached views destroyed.
            destroyDroppedViews(baseLoadedAdsDtoWaitToStore, sameAdsStore);
            getItems().clear();
            // The fallback is skipped when it is already in the group, so no entry is listed
            // twice. That happens when toShow's own priority is 0 or less.
            if (baseLoadedAdsDtoWaitToStore != null && !sameAdsStore.contains(baseLoadedAdsDtoWaitToStore)) {
                addItem(baseLoadedAdsDtoWaitToStore);
            }
            getItems().addAll(sameAdsStore);
            Log3.INSTANCE.log("BaseBannerAds BannerAdsMax showAds,store p=" + it4.getPriority() + ",same=" + sameAdsStore.size() + ", current=" + getItems().size());
        } else {
            // With nothing left to show next, every unattached cached view is destroyed and the
            // list is emptied. The banner just attached keeps its view because it has a parent.
            destroyDroppedViews(null, new ArrayList());
            getItems().clear();
            Log3.INSTANCE.log("BaseBannerAds BannerAdsMax showAds,no ads to next show");
        }
        // A cache left empty after showing triggers a refill, so the next showAds call has
        // something to offer.
        if (getItems().isEmpty()) {
            String screenName3 = ScreenNameProvider.INSTANCE.getScreenName();
            startLoadNextAdsForDto = new FallbackActionThree();
            loadBanner(activity, screen, startLoadNextAdsForDto, screenName3);
        }
    }

    /**
     * Destroys the views of entries about to be dropped: those that are neither keep nor in kept
     * and whose view has no parent. Views already in a layout survive, so the banner on screen is
     * untouched. It must run before the list is cleared, while those entries can still be reached.
     */
    private void destroyDroppedViews(BaseLoadedAdsDto keep, List kept) {
        for (Object element : getItems()) {
            BaseLoadedAdsDto dto = (BaseLoadedAdsDto) element;
            if (element != keep && !kept.contains(element) && dto.getLoadedAd() != null && ((MaxAdView) dto.getLoadedAd()).getParent() == null) {
                ((MaxAdView) dto.getLoadedAd()).destroy();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        // Creates the shared instance on first use
        public final BannerAdsMax getOrCreateInstance() {
            // The first call builds and stores the shared BannerAdsMax. Later calls return the
            // stored one.
            BannerAdsMax current = BannerAdsMax.getInstance();
            BannerAdsMax result = null;
            if (current == null) {
                BannerAdsMax.setInstance(new BannerAdsMax());
                BannerAdsMax created = BannerAdsMax.getInstance();
                if (created == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                } else {
                    result = created;
                }
                return result;
            }
            BannerAdsMax existing = BannerAdsMax.getInstance();
            if (existing == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            } else {
                result = existing;
            }
            return result;
        }
    }
}
