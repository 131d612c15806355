/*
 * Loads AdMob banner ads for the app's screens and keeps the loaded views in two pools: the base
 * class's item list for normal banners and collapsibleAds for collapsible ones. Later it moves the
 * best ready view into a caller's container. Loading starts from ConfigAds, which supplies
 * per-screen or per-mode ad details. The mode then picks a normal load through a screen loader, a
 * parallel load of every detail at once, or a sequential load that tries one detail after another
 * through a shared iterator. Each AdView gets a paid-event hook that reports revenue to the app's
 * tracker and to Adjust, plus an ad listener that receives its success and failure actions through
 * holder objects. Showing a banner prunes and sorts a pool, attaches the first unattached loaded
 * view, trims the rest and may start a refill load.
 */
package ads.banner;

import android.text.TextUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsType;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Generic over AdView, so every entry of the base class's item list carries an AdView as its
 * loaded ad.
 */
public final class AdMobBannerManager extends BaseBannerAds<AdView> {
  /**
   * Null until the first Companion.getInstance call, which creates it under the companion's lock
   * and stores it here through the access$ setter.
   */
  public static AdMobBannerManager instance;
  /**
   * Built with a null marker, which the marker constructor ignores before delegating to the
   * no-argument one.
   */
  public static final AdMobBannerManager.Companion companion = new AdMobBannerManager.Companion(null);
  /**
   * Pool of collapsible banners, kept apart from the base class's item list; showCollapsibleBanner
   * prunes, sorts and trims it, and hasReadyCollapsibleAds reads it.
   */
  public ArrayList<BaseLoadedAdsDto<AdView>> collapsibleAds = new ArrayList<>();

  public AdMobBannerManager() {
  }

  /**
   * Paid-event handler for views made by the parallel load. The SDK reports value in micros, so
   * the revenue is divided by one million: 1,250,000 micros in USD becomes 1.25 USD. The same
   * converted value and currency go into both the Adjust revenue event and the tracker's
   * impression log, and the raw micros go to trackAdjustRevenueMicros.
   */
  public static final void trackPaidEventInFetch(Activity activity, AdsDetail itemAds, AdView adView, AdValue it) {
    AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
    adjustAdRevenue.setRevenue((double)it.getValueMicros() / 1000000.0, it.getCurrencyCode());
    AdTracker tracker = AdTracker.INSTANCE;
    ResponseInfo responseInfo = adView.getResponseInfo();
    String mediationAdapterClassName;
    // The adapter class name falls back to "unknown" when the view has no response info yet or the
    // response names no adapter, so the impression log is always given a non-null name.
    if (responseInfo == null || (mediationAdapterClassName = responseInfo.getMediationAdapterClassName()) == null) {
      mediationAdapterClassName = "unknown";
    }
    // The impression is logged under the AdMob platform and the BANNER format, keyed by the ad
    // unit id of the detail that built this view.
    tracker.logPaidAdImpression(activity, AdsPlatformName.AD_MOB, (double)it.getValueMicros() / 1000000.0, it.getCurrencyCode(), itemAds.getIdAds(), mediationAdapterClassName, AdsPlatformFormatName.BANNER);
    Adjust.trackAdRevenue(adjustAdRevenue);
    // The trailing 4 and null follow Kotlin's $default convention: bit 4 marks the third argument
    // as omitted, so the callee's own default replaces the null passed in that slot.
    AdTracker.trackAdjustRevenueMicros$default(tracker, it.getValueMicros(), it.getCurrencyCode(), null, 4, null);
  }

  /**
   * Paid-event handler for views made by loadSingleAd during a sequential walk; it sends the same
   * revenue data, in the same order, as trackPaidEventInFetch.
   */
  public static final void trackPaidEventOnce(Activity activity, AdsDetail itemAds, AdView adView, AdValue it) {
    AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
    adjustAdRevenue.setRevenue((double)it.getValueMicros() / 1000000.0, it.getCurrencyCode());
    AdTracker tracker = AdTracker.INSTANCE;
    ResponseInfo responseInfo = adView.getResponseInfo();
    String mediationAdapterClassName;
    if (responseInfo == null || (mediationAdapterClassName = responseInfo.getMediationAdapterClassName()) == null) {
      mediationAdapterClassName = "unknown";
    }
    tracker.logPaidAdImpression(activity, AdsPlatformName.AD_MOB, (double)it.getValueMicros() / 1000000.0, it.getCurrencyCode(), itemAds.getIdAds(), mediationAdapterClassName, AdsPlatformFormatName.BANNER);
    Adjust.trackAdRevenue(adjustAdRevenue);
    AdTracker.trackAdjustRevenueMicros$default(tracker, it.getValueMicros(), it.getCurrencyCode(), null, 4, null);
  }

  /**
   * Paid-event handler for views made by loadCollapsibleInto. The impression is still logged with
   * the BANNER format, so in that log collapsible revenue is not told apart from normal banners.
   */
  public static final void trackCollapsiblePaidEvent(Activity activity, AdsDetail adsDetail, AdView adView, AdValue it) {
    AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
    adjustAdRevenue.setRevenue((double)it.getValueMicros() / 1000000.0, it.getCurrencyCode());
    AdTracker tracker = AdTracker.INSTANCE;
    ResponseInfo responseInfo = adView.getResponseInfo();
    String mediationAdapterClassName;
    if (responseInfo == null || (mediationAdapterClassName = responseInfo.getMediationAdapterClassName()) == null) {
      mediationAdapterClassName = "unknown";
    }
    tracker.logPaidAdImpression(activity, AdsPlatformName.AD_MOB, (double)it.getValueMicros() / 1000000.0, it.getCurrencyCode(), adsDetail.getIdAds(), mediationAdapterClassName, AdsPlatformFormatName.BANNER);
    Adjust.trackAdRevenue(adjustAdRevenue);
    AdTracker.trackAdjustRevenueMicros$default(tracker, it.getValueMicros(), it.getCurrencyCode(), null, 4, null);
  }

  /**
   * Paid-event handler for views made by loadCollapsibleAd; it sends the same data with the same
   * BANNER format as the other handlers.
   */
  public static final void trackCollapsiblePaidEvent2(Activity activity, AdsDetail itemAds, AdView adView, AdValue it) {
    AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
    adjustAdRevenue.setRevenue((double)it.getValueMicros() / 1000000.0, it.getCurrencyCode());
    AdTracker tracker = AdTracker.INSTANCE;
    ResponseInfo responseInfo = adView.getResponseInfo();
    String mediationAdapterClassName;
    if (responseInfo == null || (mediationAdapterClassName = responseInfo.getMediationAdapterClassName()) == null) {
      mediationAdapterClassName = "unknown";
    }
    tracker.logPaidAdImpression(activity, AdsPlatformName.AD_MOB, (double)it.getValueMicros() / 1000000.0, it.getCurrencyCode(), itemAds.getIdAds(), mediationAdapterClassName, AdsPlatformFormatName.BANNER);
    Adjust.trackAdRevenue(adjustAdRevenue);
    AdTracker.trackAdjustRevenueMicros$default(tracker, it.getValueMicros(), it.getCurrencyCode(), null, 4, null);
  }

  /**
   * Static bridge used by the custom-mode callbacks to start a parallel load on the given manager;
   * the arguments pass through unchanged.
   */
  public static final void startParallelLoad(AdMobBannerManager manager, Activity context, String screen, AdsCallback mAdsListener, List<AdsDetail> filteredAdsList, String trackingScreen) {
    manager.loadParallelBanners(context, screen, mAdsListener, filteredAdsList, trackingScreen);
  }

  /**
   * Static bridge for the sequential load. The last listener is the one that receives per-ad
   * results and the final failure, while mAdsListener only hears of onLoading or of a destroyed
   * activity.
   */
  public static final void startSequentialLoad(AdMobBannerManager manager, Activity context, String screen, AdsCallback mAdsListener, List<AdsDetail> filteredAdsList, String trackingScreen, AdsCallback mNativeCustomModeListener) {
    manager.loadSequentialBanners(context, screen, mAdsListener, filteredAdsList, trackingScreen, mNativeCustomModeListener);
  }

  /**
   * Paid-event handler for the backup banner; it takes its ad unit id from the backup config
   * object instead of an AdsDetail.
   */
  public static final void trackBackupPaidEvent(Activity activity, BackUpAdsDto adsDto, AdView adView, AdValue it) {
    AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
    adjustAdRevenue.setRevenue((double)it.getValueMicros() / 1000000.0, it.getCurrencyCode());
    AdTracker tracker = AdTracker.INSTANCE;
    ResponseInfo responseInfo = adView.getResponseInfo();
    String mediationAdapterClassName;
    if (responseInfo == null || (mediationAdapterClassName = responseInfo.getMediationAdapterClassName()) == null) {
      mediationAdapterClassName = "unknown";
    }
    tracker.logPaidAdImpression(activity, AdsPlatformName.AD_MOB, (double)it.getValueMicros() / 1000000.0, it.getCurrencyCode(), adsDto.getIdAds(), mediationAdapterClassName, AdsPlatformFormatName.BANNER);
    Adjust.trackAdRevenue(adjustAdRevenue);
    AdTracker.trackAdjustRevenueMicros$default(tracker, it.getValueMicros(), it.getCurrencyCode(), null, 4, null);
  }

  /**
   * Starts one AdView per detail at the same time. The weak reference is read back at once while
   * the parameter still holds the activity, so activity is null only when context itself was null.
   * A null activity clears the loading flag and reports failure. When canShowAds is false, failure
   * is reported but the loading flag is left as it was. Otherwise loading starts. adsListener may
   * be null in every branch.
   */
  public final void loadParallelBanners(Activity context, String screen, AdsCallback adsListener, List<AdsDetail> filteredAdsList, String trackingScreen) {
    WeakReference<Activity> mWeakReference = new WeakReference<>(context);
    Activity activity = (Activity)mWeakReference.get();
    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    if (activity == null) {
      this.setOnAdsLoading(false);
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      if (adsListener != null) {
        adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
      }
    } else if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
      // This branch logs a fixed name in place of the AdMob name and does not touch the loading
      // flag.
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      if (adsListener != null) {
        adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
      }
    } else {
      try {
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
        // Every success and failure action of this round gets this same counter and the same
        // total, which is the only state the per-view actions share.
        ParallelLoadCounter counter = new ParallelLoadCounter();
        this.setOnAdsLoading(true);
        Log3.INSTANCE.log("BaseBannerAds BannerAdsMob fetAdsParallel: start load ads " + screen);
        if (adsListener != null) {
          adsListener.onLoading(trackingScreen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
        }

        // The total is taken from the unsorted list; sorting keeps the size, so it equals the
        // number of AdViews made below. Callers in this class reach here only with a non-empty
        // list.
        int loadingAds = filteredAdsList.size();
        for (AdsDetail detail : CollectionsKt.sortedWith(filteredAdsList, new ParallelAdsComparator<>())) {
          // Views are built on context rather than the weak-reference value; both are the same
          // object once this branch is reached.
          AdView adView = new AdView(context);
          adView.setAdSize(this.computeAdSize(context));
          adView.setAdUnitId(detail.getIdAds());
          AdRequest adRequest = new AdRequest.Builder().build();
          adView.loadAd(adRequest);
          // The handler captures this iteration's detail and view, so revenue is attributed to the
          // ad unit that earned it.
          adView.setOnPaidEventListener((v) -> trackPaidEventInFetch(activity, detail, adView, v));
          // Success and failure actions reach the listener through holders whose value is filled
          // before the listener is built, so both are in place from its first callback.
          ObjectHolder loadedHolder = new ObjectHolder();
          ParallelLoadedAction loadedAction = new ParallelLoadedAction(activity, this, detail, adView, counter, loadingAds, adsListener, screen, trackingScreen);
          loadedHolder.value = loadedAction;
          ObjectHolder failedHolder = new ObjectHolder();
          ParallelLoadFailAction failedAction = new ParallelLoadFailAction(activity, trackingScreen, counter, loadingAds, this, adsListener, screen, detail);
          failedHolder.value = failedAction;
          AdMobBannerListener adListener = new AdMobBannerListener(adsListener, screen, detail, trackingScreen, activity, failedHolder, loadedHolder);
          adView.setAdListener(adListener);
        }
      } catch (Exception e) {
        this.setOnAdsLoading(false);
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
        if (adsListener != null) {
          adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
        }

        // The exception message goes into a second status event, prefixed by the screen name,
        // after the listener has been told.
        AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.EXCEPTION, AdsName.AD_MOB.getValue(), screen + ": " + e.getMessage());
        e.printStackTrace();
      }

    }
  }

  /**
   * Loads the details one after another in SequentialAdsComparator order. The guards match the
   * parallel load, but the no-internet and exception branches call mNativeCustomModeListener
   * without a null check, so that listener must be non-null; adsListener is checked and may be
   * null.
   */
  public final void loadSequentialBanners(Activity context, String screen, AdsCallback adsListener, List<AdsDetail> filteredAdsList, String trackingScreen, AdsCallback mNativeCustomModeListener) {
    WeakReference<Activity> mWeakReference = new WeakReference<>(context);
    Activity activity = (Activity)mWeakReference.get();
    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    if (activity == null) {
      this.setOnAdsLoading(false);
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      if (adsListener != null) {
        adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
      }

    } else if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
      // This failure goes to mNativeCustomModeListener, not to adsListener, and leaves the loading
      // flag as it was.
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      mNativeCustomModeListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    } else {
      try {
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
        // The flag is set before the walk begins; nothing in this method clears it once the walk
        // is under way.
        this.setOnAdsLoading(true);
        Log3.INSTANCE.log("BaseBannerAds BannerAdsMob fetAdsParallel: start load ads " + screen);
        if (adsListener != null) {
          adsListener.onLoading(trackingScreen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
        }

        // sortedWith returns a new list, so the caller's list is left untouched and the iterator
        // walks a fixed, sorted snapshot.
        List<AdsDetail> prioritizedAds = CollectionsKt.sortedWith(filteredAdsList, new SequentialAdsComparator<>());
        Iterator<AdsDetail> adsIterator = prioritizedAds.iterator();
        // SequentialCallback holds the final listener and both screen names, and is passed down as
        // the callback for the first step of the walk.
        SequentialCallback sequentialCallback = new SequentialCallback(mNativeCustomModeListener, screen, trackingScreen);
        // mNativeCustomModeListener becomes adsListener for the walk, so each single-ad load and
        // the final exhaustion report to it.
        this.loadSequentialFrom(adsIterator, activity, screen, trackingScreen, mNativeCustomModeListener, sequentialCallback);
      } catch (Exception e) {
        this.setOnAdsLoading(false);
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.EXCEPTION, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
        mNativeCustomModeListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
        AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.EXCEPTION, AdsName.AD_MOB.getValue(), screen + ": " + e.getMessage());
        e.printStackTrace();
      }

    }
  }

  /**
   * Static bridge that resumes the sequential walk. Earlier steps have already advanced the shared
   * iterator, so the walk continues with the next detail not yet tried.
   */
  public static final void loadNextAd(AdMobBannerManager manager, Iterator<AdsDetail> adsIterator, Activity context, String screen, String trackingScreen, AdsCallback mNativeCustomModeListener, AdsLoadListener sequentialCallback) {
    manager.loadSequentialFrom(adsIterator, context, screen, trackingScreen, mNativeCustomModeListener, sequentialCallback);
  }

  public final ArrayList<BaseLoadedAdsDto<AdView>> getCollapsibleAds() {
    return this.collapsibleAds;
  }

  /**
   * Reports whether the normal pool holds a loaded view. With isHighPriority, the first scan needs
   * a loaded view with priority above zero and returns false if there is none. When one exists,
   * the second scan finds at least that entry, so the result is true. Example: entries with
   * priorities 0 (loaded) and 3 (not loaded) give true for false and false for true.
   */
  public boolean hasReadyAds(boolean isHighPriority) {
    if (this.getItems().isEmpty()) {
      return false;
    } else if (isHighPriority) {
      Iterator<BaseLoadedAdsDto<AdView>> highPriorityIterator = this.getItems().iterator();

      BaseLoadedAdsDto<AdView> highPriorityAd;
      while(true) {
        if (highPriorityIterator.hasNext()) {
          BaseLoadedAdsDto<AdView> item = highPriorityIterator.next();
          // Loaded means both the flag and a non-null view; an entry flagged loaded without a view
          // is not counted.
          if (item.isLoaded() && item.getLoadedAd() != null && item.getPriority() > 0) {
            highPriorityAd = item;
            break;
          }
          continue;
        }

        highPriorityAd = null;
        break;
      }

      if (highPriorityAd == null) {
        return false;
      }
    }

    Iterator<BaseLoadedAdsDto<AdView>> readyIterator = this.getItems().iterator();

    BaseLoadedAdsDto<AdView> readyAd;
    while(true) {
      if (readyIterator.hasNext()) {
        BaseLoadedAdsDto<AdView> item = readyIterator.next();
        if (item.isLoaded() && item.getLoadedAd() != null) {
          readyAd = item;
          break;
        }
        continue;
      }

      readyAd = null;
      break;
    }

    return readyAd != null;
  }

  /**
   * Same check as hasReadyAds, run over collapsibleAds; an empty pool gives false at once,
   * whatever the flag.
   */
  public final boolean hasReadyCollapsibleAds(boolean isHighPriority) {
    if (this.getCollapsibleAds().isEmpty()) {
      return false;
    } else if (isHighPriority) {
      Iterator<BaseLoadedAdsDto<AdView>> highPriorityIterator = this.getCollapsibleAds().iterator();

      BaseLoadedAdsDto<AdView> highPriorityAd;
      while(true) {
        if (highPriorityIterator.hasNext()) {
          BaseLoadedAdsDto<AdView> item = highPriorityIterator.next();
          if (item.isLoaded() && item.getLoadedAd() != null && item.getPriority() > 0) {
            highPriorityAd = item;
            break;
          }
          continue;
        }

        highPriorityAd = null;
        break;
      }

      if (highPriorityAd == null) {
        return false;
      }
    }

    Iterator<BaseLoadedAdsDto<AdView>> readyIterator = this.getCollapsibleAds().iterator();

    BaseLoadedAdsDto<AdView> readyAd;
    while(true) {
      if (readyIterator.hasNext()) {
        BaseLoadedAdsDto<AdView> item = readyIterator.next();
        if (item.isLoaded() && item.getLoadedAd() != null) {
          readyAd = item;
          break;
        }
        continue;
      }

      readyAd = null;
      break;
    }

    return readyAd != null;
  }

  /**
   * Normal load for a screen. After the usual guards, it asks ConfigAds for the screen's banner
   * config and hands the result to BannerLoader together with this manager and the listener.
   * adsListener is called without a null check in both failure branches, so it must be non-null.
   * Only the null-activity branch clears the loading flag. The custom-mode callbacks fall back to
   * this path.
   */
  public void loadBannerAds(Activity context, String screen, AdsCallback adsListener, String trackingScreen) {
    WeakReference<Activity> mWeakReference = new WeakReference<>(context);
    Activity activity = (Activity)mWeakReference.get();
    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    if (activity == null) {
      this.setOnAdsLoading(false);
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    } else if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    } else {
      // Both the weak-reference value and the original context are passed on; they are the same
      // object when this branch runs.
      ConfigAds.Companion.getInstance().loadBannerAdsByScreen(screen, new BannerLoader(activity, trackingScreen, this, context, adsListener, screen));
    }
  }

  /**
   * Loads one detail into a new AdView. nextAction is given to both BannerLoadedAction and
   * BannerLoadFailAction, so the caller's next step is reached whichever way the load ends. No
   * guards run here, so the activity and canShowAds checks of the caller are relied on.
   */
  public final void loadSingleAd(final Activity activity, final AdsDetail itemAds, final String screen, final String trackingScreen, final AdsCallback adsListener, AdsLoadListener nextAction) {
    final AdView adView = new AdView(activity);
    adView.setAdSize(this.computeAdSize(activity));
    adView.setAdUnitId(itemAds.getIdAds());
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    // The paid-event hook is fixed to this detail and view, so a later step's view reports under
    // its own ad unit.
    adView.setOnPaidEventListener((v) -> trackPaidEventOnce(activity, itemAds, adView, v));
    ObjectHolder loadedHolder = new ObjectHolder();
    BannerLoadedAction loadedAction = new BannerLoadedAction(activity, this, itemAds, adView, nextAction);
    loadedHolder.value = loadedAction;
    ObjectHolder failedHolder = new ObjectHolder();
    BannerLoadFailAction failedAction = new BannerLoadFailAction(activity, nextAction);
    failedHolder.value = failedAction;
    AdMobBannerListener adListener = new AdMobBannerListener(adsListener, screen, itemAds, trackingScreen, activity, failedHolder, loadedHolder);
    adView.setAdListener(adListener);
  }

  /**
   * Like loadBannerAds, but the config goes to BannerLoadAction, which also gets viewContain and
   * the original activity. showBanner calls it when its pool has nothing ready and a reload is
   * requested. mAdsListener must be non-null.
   */
  public void loadBannerIntoView(Activity activity, String screen, ViewGroup viewContain, String trackingScreen, AdsCallback mAdsListener) {
    WeakReference<Activity> mWeakReference = new WeakReference<>(activity);
    Activity activity1 = (Activity)mWeakReference.get();
    AdTracker.INSTANCE.logAdTrackSimple(activity1, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    if (activity1 == null) {
      this.setOnAdsLoading(false);
      AdTracker.INSTANCE.logAdTrackSimple(activity1, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      mAdsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    } else if (!NetworkHelper.INSTANCE.canShowAds(activity1)) {
      AdTracker.INSTANCE.logAdTrackSimple(activity1, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      mAdsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    } else {
      ConfigAds.Companion.getInstance().loadBannerAdsByScreen(screen, new BannerLoadAction(activity1, trackingScreen, this, activity, viewContain, screen, mAdsListener));
    }
  }

  /**
   * Kotlin-style default-argument bridge: bit 0x40 of mask stands for the seventh parameter,
   * hideBanner, and when that bit is set the call passes null for it. showCollapsibleBanner passes
   * 64, which is 0x40, so its preloads never carry a hide callback.
   */
  public static void loadCollapsibleInto$default(AdMobBannerManager manager, Activity activity, String screen, ViewGroup viewContain, String trackingScreen, AdsDetail adsDetail, AdsCallback mAdsListener, Function0 hideBanner, int mask, Object marker) {
    manager.loadCollapsibleInto(activity, screen, viewContain, trackingScreen, adsDetail, mAdsListener, (mask & 0x40) != 0 ? null : hideBanner);
  }

  /**
   * Forwards every argument unchanged to loadCollapsibleInto$default.
   */
  public static void loadCollapsibleIntoDefaults(AdMobBannerManager manager, Activity activity, String screen, ViewGroup viewContain, String trackingScreen, AdsDetail adsDetail, AdsCallback mAdsListener, Function0 hideBanner, int mask, Object marker) {
    loadCollapsibleInto$default(manager, activity, screen, viewContain, trackingScreen, adsDetail, mAdsListener, hideBanner, mask, marker);
  }

  /**
   * Loads one collapsible banner for the given detail. On success, AddBannerViewAction gets the
   * view and viewContain; on failure, InvokeCallbackAction runs hideBanner, which may be null.
   * Unlike the other loads, no branch sets or clears a loading flag, and mAdsListener must be
   * non-null.
   */
  public final void loadCollapsibleInto(Activity activity, String screen, ViewGroup viewContain, String trackingScreen, AdsDetail adsDetail, AdsCallback mAdsListener, Function0<Unit> hideBanner) {
    WeakReference<Activity> mWeakReference = new WeakReference<>(activity);
    Activity act = (Activity)mWeakReference.get();
    AdTracker.INSTANCE.logAdTrackSimple(act, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.getValue());
    if (act == null) {
      AdTracker.INSTANCE.logAdTrackSimple(act, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.getValue());
      mAdsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    } else if (!NetworkHelper.INSTANCE.canShowAds(act)) {
      AdTracker.INSTANCE.logAdTrackSimple(act, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.getValue());
      mAdsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    } else {
      AdTracker.INSTANCE.logAdTrackSimple(act, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.getValue());
      // The view is built on the activity parameter; act goes to tracking, to the paid-event
      // handler and to the listener, which also receives activity.
      AdView adView = new AdView(activity);
      adView.setAdSize(this.computeAdSize(activity));

      // size the view to the banner height, ignoring any failure
      try {
        Outcome.Companion outcomeCompanion = Outcome.Companion;
        AdSize adSize = adView.getAdSize();
        Unit layoutResult;
        // The layout width is -1, the MATCH_PARENT value, and the height is the ad size's dp
        // height turned into pixels by dpToPx; with no ad size the layout is left alone.
        if (adSize != null) {
          int height = adSize.getHeight();
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, NetworkHelper.INSTANCE.dpToPx(height, activity));
          adView.setLayoutParams(layoutParams);
          layoutResult = Unit.INSTANCE;
        } else {
          layoutResult = null;
        }

        // The Outcome result is discarded, so a layout failure only leaves the view with its
        // default layout params and the load still goes ahead.
        Outcome.wrap(layoutResult);
      } catch (Throwable e) {
        Outcome.Companion outcomeCompanion = Outcome.Companion;
        Outcome.wrap(OutcomeHelper.createFailure(e));
      }

      adView.setAdUnitId(adsDetail.getIdAds());
      AdRequest.Builder adRequest = new AdRequest.Builder();
      Bundle bundle = new Bundle();
      // The collapsible network extra asks the AdMob adapter for a collapsible banner. Only an ad
      // position of exactly "top" anchors it at the top; any other value, null included, gives
      // "bottom".
      bundle.putString("collapsible", Objects.equals(adsDetail.getAdsPosition(), "top") ? "top" : "bottom");
      adRequest.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
      adView.loadAd(adRequest.build());
      adView.setOnPaidEventListener((v) -> trackCollapsiblePaidEvent(act, adsDetail, adView, v));
      ObjectHolder loadedHolder = new ObjectHolder();
      AddBannerViewAction loadedAction = new AddBannerViewAction(viewContain, adView);
      loadedHolder.value = loadedAction;
      ObjectHolder failedHolder = new ObjectHolder();
      InvokeCallbackAction failedAction = new InvokeCallbackAction(hideBanner);
      failedHolder.value = failedAction;
      // Besides both holders, the listener receives this manager and viewContain.
      CollapsibleBannerListener adListener = new CollapsibleBannerListener(mAdsListener, screen, adsDetail, trackingScreen, act, this, activity, viewContain, loadedHolder, failedHolder);
      adView.setAdListener(adListener);
    }
  }

  /**
   * Preloads one collapsible banner without a container: the view goes to LoadedAction on success
   * and LoadFailAction on failure. It uses the full-ads loading flag instead of the banner one,
   * setting it before the load and clearing it here only when the activity is null. adsListener
   * must be non-null.
   */
  public final void loadCollapsibleAd(final Activity context, final String screen, final AdsDetail itemAds, final AdsCallback adsListener, final String trackingScreen) {
    WeakReference<Activity> mWeakReference = new WeakReference<>(context);
    Activity activity = (Activity)mWeakReference.get();
    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.getValue());
    if (activity == null) {
      this.setFullAdsLoading(false);
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.getValue());
      adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    } else if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.getValue());
      adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_COLLAPSIBLE);
    } else {
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_COLLAPSIBLE.getValue());
      this.setFullAdsLoading(true);
      AdView adView = new AdView(context);
      adView.setAdSize(this.computeAdSize(context));

      // size the view to the banner height, ignoring any failure
      try {
        Outcome.Companion outcomeCompanion = Outcome.Companion;
        AdSize adSize = adView.getAdSize();
        Unit layoutResult;
        if (adSize != null) {
          int height = adSize.getHeight();
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, NetworkHelper.INSTANCE.dpToPx(height, context));
          adView.setLayoutParams(layoutParams);
          layoutResult = Unit.INSTANCE;
        } else {
          layoutResult = null;
        }

        Outcome.wrap(layoutResult);
      } catch (Throwable e) {
        Outcome.Companion outcomeCompanion = Outcome.Companion;
        Outcome.wrap(OutcomeHelper.createFailure(e));
      }

      adView.setAdUnitId(itemAds.getIdAds());
      AdRequest.Builder adRequest = new AdRequest.Builder();
      Bundle bundle = new Bundle();
      // Same top-or-bottom rule as loadCollapsibleInto.
      bundle.putString("collapsible", Objects.equals(itemAds.getAdsPosition(), "top") ? "top" : "bottom");
      adRequest.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
      adView.loadAd(adRequest.build());
      adView.setOnPaidEventListener((v) -> trackCollapsiblePaidEvent2(activity, itemAds, adView, v));
      ObjectHolder loadedHolder = new ObjectHolder();
      LoadedAction loadedAction = new LoadedAction(activity, this, itemAds, adView, adsListener, screen, trackingScreen);
      loadedHolder.value = loadedAction;
      ObjectHolder failedHolder = new ObjectHolder();
      LoadFailAction failedAction = new LoadFailAction(activity, adsListener, screen, itemAds, trackingScreen);
      failedHolder.value = failedAction;
      BannerListener2 adListener = new BannerListener2(adsListener, screen, itemAds, trackingScreen, activity, this, failedHolder, loadedHolder);
      adView.setAdListener(adListener);
    }
  }

  /**
   * Refill entry used after a banner is shown; failures found here go to mAdsListener wrapped in
   * ChainedAdsCallback with the two extra actions, both null when showBanner calls it. While a
   * load is already under way, it only logs ADS_LOAD_FAST and fires no callback. Otherwise
   * ConfigAds passes the banner config to the local callback, which reads the mode from
   * getLoadCustomInAppMode.
   */
  public final void loadCustomInAppAds(Activity activity, String screen, String trackingScreen, AdsCallback mAdsListener, CommonAdsAction nextActionLoad, CommonAdsAction onDestroyAction) {
    ChainedAdsCallback chainedCallback = new ChainedAdsCallback(mAdsListener, onDestroyAction, nextActionLoad);
    if (activity == null) {
      this.setOnAdsLoading(false);
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      chainedCallback.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    } else if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      chainedCallback.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    } else if (!this.getAdsLoading()) {
      final class LoadCustomInAppCallback extends Lambda implements Function1 {
        public final void onConfigLoaded(BannerAdsDto dto) {
          Iterable adsDetails;
          List filteredAdsList;
          // A null config or a null detail list leaves filteredAdsList empty, which sends the flow
          // to the normal load below.
          if (dto != null && (adsDetails = dto.getAdsDetails()) != null) {
            filteredAdsList = new ArrayList<>();
            // keep only the details whose priority is not already in the ad list
            for (Object element : adsDetails) {
              AdsDetail detail = (AdsDetail) element;
              BaseLoadedAdsDto<AdView> samePriority = null;
              // Example: pool priorities {1, 2} and config priorities 1, 2 and 3 keep only the
              // detail with priority 3, so pooled priorities are not loaded again.
              for (BaseLoadedAdsDto<AdView> item : AdMobBannerManager.this.getItems()) {
                if (item.getPriority() == detail.getPriority()) {
                  samePriority = item;
                  break;
                }
              }
              if (samePriority == null) {
                filteredAdsList.add(element);
              }
            }
          } else {
            filteredAdsList = new ArrayList<>();
          }

          Log3 logger = Log3.INSTANCE;
          logger.log("BaseBannerAds BannerAdsMob loadCustomModeAds mode="
              + (dto != null ? dto.getLoadCustomInAppMode() : null) + ",size=" + filteredAdsList.size());
          // Mode NORMAL or an empty filtered list uses loadBannerAds. Otherwise PARALLEL and
          // SEQUENTIALLY pick their loaders, and any other mode, null included, fails at once.
          if (!Objects.equals(dto != null ? dto.getLoadCustomInAppMode() : null, OpenAdsType.NORMAL.getValue())
              && !filteredAdsList.isEmpty()) {
            if (Objects.equals(dto != null ? dto.getLoadCustomInAppMode() : null, OpenAdsType.PARALLEL.getValue())) {
              // Parallel loads use the screen as the tracking screen and report every outcome to
              // the chained callback.
              AdMobBannerManager.startParallelLoad(AdMobBannerManager.this, activity, screen, chainedCallback, filteredAdsList, screen);
            } else if (Objects.equals(dto != null ? dto.getLoadCustomInAppMode() : null, OpenAdsType.SEQUENTIALLY.getValue())) {
              // Sequential loads use the chained callback only for onLoading and a destroyed
              // activity; per-ad results and the final failure go straight to mAdsListener, which
              // must then be non-null.
              AdMobBannerManager.startSequentialLoad(AdMobBannerManager.this, activity, screen, chainedCallback, filteredAdsList, screen, mAdsListener);
            } else {
              chainedCallback.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
            }
          } else {
            // The normal load uses the caller's trackingScreen, unlike the two custom modes above,
            // which use screen.
            AdMobBannerManager.this.loadBannerAds(activity, screen, chainedCallback, trackingScreen);
            logger.log("BaseBannerAds BannerAdsMob loadCustomModeAds stack normal");
          }
        }

        @Override
        public Object invoke(Object value) {
          this.onConfigLoaded((BannerAdsDto) value);
          return Unit.INSTANCE;
        }

        public LoadCustomInAppCallback() {
          // Arity 1 tells the Kotlin Lambda base that this is a one-argument function.
          super(1);
        }
      }
      ConfigAds.Companion.getInstance().loadBannerAdsDto(new LoadCustomInAppCallback());
    } else {
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.ADS_LOAD_FAST, trackingScreen, ActionWithAds.LOAD_ADS, "before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    }
  }

  /**
   * Loads with the config's custom mode; onNormal runs when a banner loaded, onFailure when none did.
   */
  public final void loadWithCallbacks(Activity activity, String screen, String trackingScreen, AdsCallback mAdsListener, CommonAdsAction onFailure, CommonAdsAction onNormal) {
    // onFailure is passed in the nextActionLoad slot and onNormal in the onDestroyAction slot of
    // loadCustomModeAds.
    this.loadCustomModeAds(activity, screen, trackingScreen, mAdsListener, onFailure, onNormal);
  }

  /**
   * Same flow as loadCustomInAppAds, with two differences. It runs no activity, canShowAds or
   * loading-flag check before asking ConfigAds, leaving those to the loaders it dispatches to. It
   * also reads the mode from getLoadCustomMode instead of getLoadCustomInAppMode.
   */
  public void loadCustomModeAds(Activity context, String screen, String trackingScreen, AdsCallback mAdsListener, CommonAdsAction nextActionLoad, CommonAdsAction onDestroyAction) {
    ChainedAdsCallback chainedCallback = new ChainedAdsCallback(mAdsListener, onDestroyAction, nextActionLoad);
    final class LoadCustomModeCallback extends Lambda implements Function1 {
      public final void onConfigLoaded(BannerAdsDto dto) {
        Iterable adsDetails;
        List filteredAdsList;
        if (dto != null && (adsDetails = dto.getAdsDetails()) != null) {
          filteredAdsList = new ArrayList<>();
          // keep only the details whose priority is not already in the ad list
          for (Object element : adsDetails) {
            AdsDetail detail = (AdsDetail) element;
            BaseLoadedAdsDto<AdView> samePriority = null;
            // An empty pool keeps every detail, since no priority can match.
            for (BaseLoadedAdsDto<AdView> item : AdMobBannerManager.this.getItems()) {
              if (item.getPriority() == detail.getPriority()) {
                samePriority = item;
                break;
              }
            }
            if (samePriority == null) {
              filteredAdsList.add(element);
            }
          }
        } else {
          filteredAdsList = new ArrayList<>();
        }

        Log3 logger = Log3.INSTANCE;
        logger.log("BaseBannerAds BannerAdsMob loadCustomModeAds mode="
            + (dto != null ? dto.getLoadCustomMode() : null) + ",size=" + filteredAdsList.size());
        // Same dispatch rule as the in-app variant; only the mode field read from dto differs.
        if (!Objects.equals(dto != null ? dto.getLoadCustomMode() : null, OpenAdsType.NORMAL.getValue())
            && !filteredAdsList.isEmpty()) {
          if (Objects.equals(dto != null ? dto.getLoadCustomMode() : null, OpenAdsType.PARALLEL.getValue())) {
            AdMobBannerManager.startParallelLoad(AdMobBannerManager.this, context, screen, chainedCallback, filteredAdsList, screen);
          } else if (Objects.equals(dto != null ? dto.getLoadCustomMode() : null, OpenAdsType.SEQUENTIALLY.getValue())) {
            AdMobBannerManager.startSequentialLoad(AdMobBannerManager.this, context, screen, chainedCallback, filteredAdsList, screen, mAdsListener);
          } else {
            chainedCallback.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
          }
        } else {
          AdMobBannerManager.this.loadBannerAds(context, screen, chainedCallback, trackingScreen);
          logger.log("BaseBannerAds BannerAdsMob loadCustomModeAds stack normal");
        }
      }

      @Override
      public Object invoke(Object value) {
        this.onConfigLoaded((BannerAdsDto) value);
        return Unit.INSTANCE;
      }

      public LoadCustomModeCallback() {
        super(1);
      }
    }
    ConfigAds.Companion.getInstance().loadBannerAdsDto(new LoadCustomModeCallback());
  }

  /**
   * Loads the single backup banner unit named by ConfigAds and hands the view to
   * BackupLoadedAction on success. There is no caller listener, so outcomes are visible only
   * through tracking and the two actions. getBackUpBannerAds is used directly, so it must return
   * an object.
   */
  public final void loadBackupBanner(Activity context, String trackingScreen) {
    WeakReference<Activity> mWeakReference = new WeakReference<>(context);
    final Activity activity = (Activity)mWeakReference.get();
    AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.BEFORE_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "backup_before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    if (activity == null) {
      this.setOnAdsLoading(false);
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.ACTIVITY_DESTROY, trackingScreen, ActionWithAds.LOAD_ADS, AdsName.AD_MOB.getValue(), AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    } else if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
      AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.NO_INTERNET_OR_PURCHASED, trackingScreen, ActionWithAds.LOAD_ADS, "backup_before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
    } else {
      BackUpAdsDto adsDto = ConfigAds.Companion.getInstance().getBackUpBannerAds();
      // TextUtils.isEmpty is true for a null or zero-length id; that case takes the ADS_NOT_VALID
      // branch and clears the loading flag.
      if (!TextUtils.isEmpty(adsDto.getIdAds())) {
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.START_LOAD, trackingScreen, ActionWithAds.LOAD_ADS, "backup_before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
        this.setOnAdsLoading(true);
        final AdView adView = new AdView(context);
        adView.setAdSize(this.computeAdSize(context));
        adView.setAdUnitId(adsDto.getIdAds());
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setOnPaidEventListener((v) -> trackBackupPaidEvent(activity, adsDto, adView, v));
        ObjectHolder loadedHolder = new ObjectHolder();
        BackupLoadedAction loadedAction = new BackupLoadedAction(activity, this, adsDto, adView);
        loadedHolder.value = loadedAction;
        ObjectHolder failedHolder = new ObjectHolder();
        BackupLoadFailAction failedAction = new BackupLoadFailAction(activity);
        failedHolder.value = failedAction;
        // The backup listener gets neither screen names nor a caller listener; the actions in the
        // holders are its only outputs.
        BackupBannerListener adListener = new BackupBannerListener(activity, this, failedHolder, loadedHolder);
        adView.setAdListener(adListener);
      } else {
        this.setOnAdsLoading(false);
        AdTracker.INSTANCE.logAdTrackSimple(activity, ActionAdsName.BANNER, StatusAdsResult.ADS_NOT_VALID, trackingScreen, ActionWithAds.LOAD_ADS, "backup_before_load_ads_name", AdsScriptName.BANNER_ADMOB_NORMAL.getValue());
      }
    }
  }

  /**
   * One step of the sequential walk. The iterator is shared rather than copied: each call consumes
   * one element, so calls over the same iterator visit the sorted list once. A call that finds the
   * iterator exhausted reports onLoadFailed to adsListener. Example: with details A, B and C,
   * three steps load A, B and C in turn and a fourth reports failure.
   */
  public final void loadSequentialFrom(Iterator<AdsDetail> adsIterator, Activity context, String screen, String trackingScreen, AdsCallback adsListener, AdsLoadListener sequentialCallback) {
    if (adsIterator.hasNext()) {
      AdsDetail nextAd = adsIterator.next();
      // SequentialNextAction is given the iterator, this manager and every argument needed to call
      // this method again.
      this.loadSingleAd(context, nextAd, screen, trackingScreen, adsListener, new SequentialNextAction(sequentialCallback, this, adsIterator, context, screen, trackingScreen, adsListener));
    } else {
      adsListener.onLoadFailed(screen, AdsName.AD_MOB.getValue(), trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    }
  }

  /**
   * Moves the best ready normal banner into parentView and trims the pool. A null container only
   * runs the fail action. Any other path that shows nothing either reloads into the container,
   * when isReloadWhenNotReady is set, or runs the fail action, and then also starts a backup load.
   * A successful show ends with a custom in-app refill instead.
   */
  public void showBanner(Activity activity, ViewGroup parentView, String screen, String trackingScreen, boolean isReloadWhenNotReady, AdsCallback mAdsListener) {
    // Each call runs exactly one of these two actions, or neither when a reload into the container
    // is started in their place.
    Function0 hideBanner = new ShowFailAction(mAdsListener, screen, trackingScreen);
    Function0 showBanner = new ShowSuccessAction(mAdsListener, screen, trackingScreen);
    if (parentView == null) {
      hideBanner.invoke();
      return;
    }

    if (this.getItems().isEmpty()) {
      if (isReloadWhenNotReady) {
        // The screen is also passed as the tracking screen, so the reload is tracked under the
        // screen's own name.
        this.loadBannerIntoView(activity, screen, parentView, screen, mAdsListener);
      } else {
        hideBanner.invoke();
      }

      // The backup load runs even when a reload was started above, and it is tracked under a fixed
      // screen name.
      this.loadBackupBanner(activity, "custom_banner_screen");
      return;
    }

    // Entries not yet loaded are removed from the pool before sorting, so only loaded entries take
    // part in the choice below.
    Collection<BaseLoadedAdsDto<AdView>> notLoaded = new ArrayList<>();
    for (BaseLoadedAdsDto<AdView> item : this.getItems()) {
      if (!item.isLoaded()) {
        notLoaded.add(item);
      }
    }

    this.getItems().removeAll(CollectionsKt.toList(notLoaded));

    // Sorting runs only with two or more entries. Any comparator failure is caught and discarded,
    // which leaves the list possibly unsorted.
    try {
      Outcome.Companion outcomeCompanion = Outcome.Companion;
      List<BaseLoadedAdsDto<AdView>> sortedItems = this.getItems();
      if (sortedItems.size() > 1) {
        CollectionsKt.sortWith(sortedItems, new PriorityComparator<>());
      }

      Outcome.wrap(Unit.INSTANCE);
    } catch (Throwable e) {
      Outcome.Companion outcomeCompanion = Outcome.Companion;
      Outcome.wrap(OutcomeHelper.createFailure(e));
    }

    BaseLoadedAdsDto<AdView> firstReady = null;
    for (BaseLoadedAdsDto<AdView> item : this.getItems()) {
      // A view that already has a parent is skipped, so this method never adds an AdView that
      // already sits in another container.
      if (item.isLoaded() && item.getLoadedAd() != null && item.getLoadedAd().getParent() == null) {
        firstReady = item;
        break;
      }
    }

    if (firstReady == null) {
      if (isReloadWhenNotReady) {
        this.loadBannerIntoView(activity, screen, parentView, screen, mAdsListener);
      } else {
        hideBanner.invoke();
      }

      this.loadBackupBanner(activity, "custom_banner_screen");
      return;
    }

    Log3.INSTANCE.log("BaseBannerAds BannerAdsMob showAds,p=" + firstReady.getPriority());
    // Clearing the container first keeps it to one banner; the shown entry then leaves the pool
    // before the show action runs.
    parentView.removeAllViews();
    parentView.addView((View)firstReady.getLoadedAd());
    this.removeItem(firstReady);
    showBanner.invoke();

    BaseLoadedAdsDto<AdView> nextReady = null;
    for (BaseLoadedAdsDto<AdView> item : this.getItems()) {
      if (item.isLoaded() && item.getLoadedAd() != null && item.getLoadedAd().getParent() == null) {
        nextReady = item;
        break;
      }
    }

    // Example: nextReady has priority 2 and the other unattached loaded entries have 3, 1, 0 and
    // -1. sameOrHigher then holds 3 and 2, and impressionAds is whichever of 0 and -1 comes first
    // in list order. The entry with 1 and the other non-positive one are destroyed. The pool
    // becomes impressionAds followed by sameOrHigher.
    if (nextReady != null) {
      // keep the ready ads of the next priority or higher, plus one ready ad without priority
      List<BaseLoadedAdsDto<AdView>> sameOrHigher = new ArrayList<>();
      for (BaseLoadedAdsDto<AdView> item : this.getItems()) {
        if (item.isLoaded() && item.getLoadedAd() != null && item.getPriority() >= nextReady.getPriority() && item.getLoadedAd().getParent() == null) {
          sameOrHigher.add(item);
        }
      }

      BaseLoadedAdsDto<AdView> impressionAds = null;
      for (BaseLoadedAdsDto<AdView> item : this.getItems()) {
        // Only the first entry in pool order with priority zero or below is kept.
        if (item.isLoaded() && item.getLoadedAd() != null && item.getPriority() <= 0 && item.getLoadedAd().getParent() == null) {
          impressionAds = item;
          break;
        }
      }

      // The list is cleared before the kept ads are re-added; every unattached ad not selected
      // above is destroyed here.
      destroyDroppedAds(this.getItems(), impressionAds, sameOrHigher);
      // Clearing also drops attached entries, but without destroying them, because
      // destroyDroppedAds skips views that have a parent.
      this.getItems().clear();
      // The contains check stops impressionAds from being stored twice when it is also in
      // sameOrHigher, as happens when nextReady's own priority is zero or below.
      if (impressionAds != null && !sameOrHigher.contains(impressionAds)) {
        this.addItem(impressionAds);
      }

      this.getItems().addAll(sameOrHigher);
      Log3.INSTANCE.log("BaseBannerAds BannerAdsMob showAds,store p=" + nextReady.getPriority() + ",same=" + sameOrHigher.size() + ", current=" + this.getItems().size());
    } else {
      // With no other ready entry the pool is emptied, dropping attached entries too, and nothing
      // is destroyed.
      this.getItems().clear();
      Log3.INSTANCE.log("BaseBannerAds BannerAdsMob showAds,no ads to next show");
    }

    // Refills with the in-app custom mode under a fixed screen name and no chained actions; that
    // call only logs when a load is already running.
    this.loadCustomInAppAds(activity, "custom_banner_screen", "custom_banner_screen", mAdsListener, null, null);
  }

  /** Destroys each unattached ad of the list that is neither kept nor in the kept group. */
  private static void destroyDroppedAds(List<BaseLoadedAdsDto<AdView>> ads, BaseLoadedAdsDto<AdView> kept, List<BaseLoadedAdsDto<AdView>> keptGroup) {
    // kept is compared by identity while keptGroup uses contains; the method must run before the
    // caller clears the list, since it walks that same list.
    for (BaseLoadedAdsDto<AdView> item : ads) {
      if (item != kept && !keptGroup.contains(item) && item.getLoadedAd() != null && item.getLoadedAd().getParent() == null) item.getLoadedAd().destroy();
    }
  }

  /**
   * Collapsible counterpart of showBanner, working over collapsibleAds. An empty pool either
   * preloads into viewContain with no hide callback or runs the fail action, and then also starts
   * loadCollapsibleAd. When no entry is ready, it only preloads or hides and starts nothing else.
   * The closing refill runs only when the pool ends up empty, with a plain AdsBaseAction as
   * listener instead of mAdsListener.
   */
  public final void showCollapsibleBanner(Activity activity, ViewGroup viewContain, String screen, String trackingScreen, boolean isPreloadWhenAdsNotReady, AdsCallback mAdsListener, AdsDetail adsDetail) {
    Function0 hideBanner = new CollapsibleFailAction(mAdsListener, screen, trackingScreen);
    Function0 showBanner = new CollapsibleSuccessAction(mAdsListener, screen, trackingScreen);
    if (viewContain == null) {
      hideBanner.invoke();
      return;
    }

    if (this.getCollapsibleAds().isEmpty()) {
      if (isPreloadWhenAdsNotReady) {
        // Mask 64 selects the default for hideBanner, so the preload gets null there.
        loadCollapsibleInto$default(this, activity, screen, viewContain, trackingScreen, adsDetail, mAdsListener, null, 64, null);
      } else {
        hideBanner.invoke();
      }

      this.loadCollapsibleAd(activity, screen, adsDetail, mAdsListener, trackingScreen);
      return;
    }

    Collection<BaseLoadedAdsDto<AdView>> notLoaded = new ArrayList<>();
    for (BaseLoadedAdsDto<AdView> item : this.getCollapsibleAds()) {
      if (!item.isLoaded()) {
        notLoaded.add(item);
      }
    }

    // As in showBanner, entries not yet loaded are removed before the sort and the choice.
    this.getCollapsibleAds().removeAll(CollectionsKt.toList(notLoaded));

    try {
      Outcome.Companion outcomeCompanion = Outcome.Companion;
      List<BaseLoadedAdsDto<AdView>> sortedItems = this.getCollapsibleAds();
      if (sortedItems.size() > 1) {
        CollectionsKt.sortWith(sortedItems, new PriorityComparator<>());
      }

      Outcome.wrap(Unit.INSTANCE);
    } catch (Throwable e) {
      Outcome.Companion outcomeCompanion = Outcome.Companion;
      Outcome.wrap(OutcomeHelper.createFailure(e));
    }

    BaseLoadedAdsDto<AdView> firstReady = null;
    for (BaseLoadedAdsDto<AdView> item : this.getCollapsibleAds()) {
      // The same parent check as showBanner keeps a view that is already in a container from being
      // added again.
      if (item.isLoaded() && item.getLoadedAd() != null && item.getLoadedAd().getParent() == null) {
        firstReady = item;
        break;
      }
    }

    if (firstReady == null) {
      if (isPreloadWhenAdsNotReady) {
        loadCollapsibleInto$default(this, activity, screen, viewContain, trackingScreen, adsDetail, mAdsListener, null, 64, null);
      } else {
        hideBanner.invoke();
      }
      return;
    }

    Log3.INSTANCE.log("BaseBannerAds BannerAdsMob showAds,p=" + firstReady.getPriority());
    viewContain.removeAllViews();
    viewContain.addView((View)firstReady.getLoadedAd());
    this.removeItem(firstReady);
    showBanner.invoke();

    BaseLoadedAdsDto<AdView> nextReady = null;
    for (BaseLoadedAdsDto<AdView> item : this.getCollapsibleAds()) {
      if (item.isLoaded() && item.getLoadedAd() != null && item.getLoadedAd().getParent() == null) {
        nextReady = item;
        break;
      }
    }

    if (nextReady != null) {
      // keep the ready ads of the next priority or higher, plus one ready ad without priority
      List<BaseLoadedAdsDto<AdView>> sameOrHigher = new ArrayList<>();
      for (BaseLoadedAdsDto<AdView> item : this.getCollapsibleAds()) {
        if (item.isLoaded() && item.getLoadedAd() != null && item.getPriority() >= nextReady.getPriority() && item.getLoadedAd().getParent() == null) {
          sameOrHigher.add(item);
        }
      }

      BaseLoadedAdsDto<AdView> impressionAds = null;
      for (BaseLoadedAdsDto<AdView> item : this.getCollapsibleAds()) {
        if (item.isLoaded() && item.getLoadedAd() != null && item.getPriority() <= 0 && item.getLoadedAd().getParent() == null) {
          impressionAds = item;
          break;
        }
      }

      // Same trimming rule and example as in showBanner, applied to collapsibleAds; here
      // impressionAds is put back with a plain add.
      destroyDroppedAds(this.getCollapsibleAds(), impressionAds, sameOrHigher);
      this.getCollapsibleAds().clear();
      if (impressionAds != null && !sameOrHigher.contains(impressionAds)) {
        this.getCollapsibleAds().add(impressionAds);
      }

      this.getCollapsibleAds().addAll(sameOrHigher);
      Log3.INSTANCE.log("BaseBannerAds BannerAdsMob showAds,store p=" + nextReady.getPriority() + ",same=" + sameOrHigher.size() + ", current=" + this.getCollapsibleAds().size());
    } else {
      this.getCollapsibleAds().clear();
      Log3.INSTANCE.log("BaseBannerAds BannerAdsMob showAds,no ads to next show");
    }

    // The refill runs only when nothing survived the trim; otherwise the kept entries serve the
    // next show.
    if (this.getCollapsibleAds().isEmpty()) {
      this.loadCollapsibleAd(activity, screen, adsDetail, new AdsBaseAction(), trackingScreen);
    }
  }

  /**
   * Setter the Companion uses to store the shared instance.
   */
  public static final void access$setInstance$cp(AdMobBannerManager manager) {
    instance = manager;
  }

  /**
   * Getter the Companion uses to read the shared instance.
   */
  public static final AdMobBannerManager access$getInstance$cp() {
    return instance;
  }

  /**
   * Holds the lazy getter for the shared manager.
   */
  public static final class Companion {
    public Companion() {
    }

    /**
     * Synchronized on the companion object, so two first calls cannot both create a manager; every
     * later call returns the stored one.
     */
    public final synchronized AdMobBannerManager getInstance() {
      if (AdMobBannerManager.access$getInstance$cp() == null) {
        AdMobBannerManager.access$setInstance$cp(new AdMobBannerManager());
      }

      return AdMobBannerManager.access$getInstance$cp();
    }

    /**
     * Marker constructor used by the static field initializer; the marker is ignored.
     */
    public Companion(ConstructorMarker marker) {
      this();
    }
  }
}
