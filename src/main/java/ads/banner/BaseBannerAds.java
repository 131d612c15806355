/*
 * Loads an adaptive banner into a container from the backup ad network named in ConfigAds, reports
 * paid revenue, and keeps two loading flags. loadBanner picks the network. For Ad Manager or AdMob
 * it builds a view sized by computeAdSize, starts the request, routes paid events to AdTracker and
 * Adjust, and attaches a listener that fills the container or runs a fallback. The other named
 * networks get loadFallback at once. The adsLoading and fullAdsLoading flags share one reset
 * Runnable on a lazily created main-looper Handler, which clears both after timeoutMillis unless
 * they are cleared first.
 */
package ads.banner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;

/**
 * T is the payload type of the stored BaseLoadedAdsDto entries, supplied by each subclass.
 */
public abstract class BaseBannerAds<T> {
    public static final Companion Companion = new Companion(null);
    /**
     * One Runnable serves both flags, so posting or removing it moves both timeouts at once.
     */
    public Runnable resetRunnable;
    /**
     * Built on the first getHandler call through MainHandlerProvider and reused after that.
     */
    public final Lazy handlerLazy = LazyKt.lazy(MainHandlerProvider.INSTANCE);
    public ArrayList<BaseLoadedAdsDto<T>> items = new ArrayList<>();
    public boolean adsLoading;
    public boolean fullAdsLoading;
    /**
     * Delay before resetRunnable clears both flags; the constructor sets it to 60,000 ms.
     */
    public long timeoutMillis;

    /**
     * Holds no state; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BaseBannerAds() {
        BaseBannerAds self = this;
        // Captures this instance, so the timer clears this object's flags and no other.
        this.resetRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                BaseBannerAds.resetLoadingFlags(self);
            }
        };
        this.timeoutMillis = 60 * 1000L; // mặc định 60 giây
    }

    public final void addItem(BaseLoadedAdsDto<T> baseLoadedAdsDto) {
        Intrinsics.checkNotNullParameter(baseLoadedAdsDto, "item");
        // Duplicates are kept, so the same item added twice appears twice.
        getItems().add(baseLoadedAdsDto);
    }

    /**
     * Width in dp is widthPixels divided by density, truncated: 1080 pixels at density 2.75 gives
     * 392.7, so 392 dp. The result is an anchored adaptive size for the current orientation. A
     * zero width or density, or any exception along the way, yields the fixed AdSize.BANNER.
     */
    public final AdSize computeAdSize(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            Display display = null;
            // API 30 and later read the Display from the Activity; older releases go through the
            // WindowManager, which may be null.
            if (Build.VERSION.SDK_INT >= 30) {
                display = activity.getDisplay();
            } else if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    display = windowManager.getDefaultDisplay();
                }
            }

            DisplayMetrics outMetrics = new DisplayMetrics();

            if (Build.VERSION.SDK_INT >= 30) {
                // On API 30 and later the metrics come from the system Resources; the display
                // fills them only when that density is zero.
                DisplayMetrics systemMetrics = Resources.getSystem().getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(systemMetrics, "getSystem().displayMetrics");
                outMetrics = systemMetrics;
                if (outMetrics.density == 0.0f && display != null) {
                    display.getMetrics(outMetrics);
                }
            } else if (display != null) {
                display.getMetrics(outMetrics);
            }

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Guards the division below against zero and against a display that was never
            // measured.
            if (widthPixels == 0.0f || density == 0.0f) {
                return AdSize.BANNER;
            }

            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc\u2026AdSize(activity, adWidth)");
            return adSize;
        } catch (Exception e) {
            return AdSize.BANNER;
        }
    }

    public final Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }

    public final ArrayList<BaseLoadedAdsDto<T>> getItems() {
        return this.items;
    }

    public final boolean getAdsLoading() {
        return this.adsLoading;
    }

    public final void loadBanner(final Activity activity, final ViewGroup viewContain, final String screen, final AdsCallback mAdsListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewContain, "viewContain");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mAdsListener, "mAdsListener");

        // Only the backup entry of the config is read, and its name string decides the network.
        BackUpAdsDto backUpAds = ConfigAds.instance.getConfig().getBackUpAds();
        String adsName = backUpAds.getAdsName();

        // areEqual accepts a null name. A name that matches none of the five branches returns
        // without loading anything and without calling the listener.
        if (Intrinsics.areEqual(adsName, AdsName.AD_MANAGER.getValue())) {
            loadAdManagerBanner(activity, viewContain, backUpAds.getIdAds(), screen, mAdsListener, AdsScriptName.BANNER_ADMANAGER_DEFAULT, new AdManagerFallbackCallback(mAdsListener, screen));
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_MOB.getValue())) {
            loadAdMobBanner(activity, viewContain, backUpAds.getIdAds(), screen, mAdsListener, AdsScriptName.BANNER_ADMOB_DEFAULT, new AdMobFallbackCallback(mAdsListener, screen));
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_FAN.getValue())) {
            // Networks with no banner loader here go straight back to the caller through
            // loadFallback, each tagged with its own default script.
            mAdsListener.loadFallback(screen, AdsName.AD_FAN.getValue(), screen, AdsScriptName.BANNER_FAN_DEFAULT);
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_IRON.getValue())) {
            mAdsListener.loadFallback(screen, AdsName.AD_IRON.getValue(), screen, AdsScriptName.BANNER_IRON_DEFAULT);
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_MAX.getValue())) {
            mAdsListener.loadFallback(screen, AdsName.AD_MAX.getValue(), screen, AdsScriptName.BANNER_MAX_DEFAULT);
        }
    }

    /**
     * Each call builds a fresh AdManagerAdView and nothing here removes or destroys an earlier
     * one. The listener receives the fallback, the container and the view, so its inline branch
     * places the banner once it loads.
     */
    public final void loadAdManagerBanner(final Activity activity, final ViewGroup group, final String idAds, final String screen, final AdsCallback mAdsListener, final AdsScriptName scriptName, final Function0<Unit> mFallback) {
        final AdManagerAdView adManagerAdView = new AdManagerAdView(activity);
        // The size is set before the ad unit and the request, from the activity's current width.
        adManagerAdView.setAdSize(computeAdSize(activity));
        adManagerAdView.setAdUnitId(idAds);

        AdManagerAdRequest build = new AdManagerAdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        adManagerAdView.loadAd(build);
        adManagerAdView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public final void onPaidEvent(AdValue it) {
                // Each paid event passes the view along, so its response info is read at the time
                // the event arrives.
                BaseBannerAds.trackAdManagerRevenue(activity, idAds, adManagerAdView, it);
            }
        });


        adManagerAdView.setAdListener(new AdManagerBannerListener(mAdsListener, screen, scriptName, activity, mFallback, group, adManagerAdView));
    }

    /**
     * Same flow as loadAdManagerBanner, using a plain AdView, an AdRequest and
     * AdViewBannerListener.
     */
    public final void loadAdMobBanner(final Activity activity, final ViewGroup group, final String idAds, final String screen, final AdsCallback mAdsListener, final AdsScriptName scriptName, final Function0<Unit> mFallback) {
        final AdView mAdView = new AdView(activity);
        mAdView.setAdSize(computeAdSize(activity));
        mAdView.setAdUnitId(idAds);

        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
        mAdView.loadAd(build);
        mAdView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public final void onPaidEvent(AdValue it) {
                BaseBannerAds.trackAdMobRevenue(activity, idAds, mAdView, it);
            }
        });
        mAdView.setAdListener(new AdViewBannerListener(mAdsListener, screen, scriptName, activity, mFallback, group, mAdView));
    }

    public final void removeItem(BaseLoadedAdsDto<T> baseLoadedAdsDto) {
        Intrinsics.checkNotNullParameter(baseLoadedAdsDto, "item");
        // Removes the first element equal to the argument; a missing item leaves the list
        // unchanged.
        getItems().remove(baseLoadedAdsDto);
    }

    /**
     * true cancels any pending timer and posts a fresh one, so the timeout counts from the latest
     * call. false cancels it, unless fullAdsLoading still needs the pending reset on the shared
     * timer.
     */
    public final void setOnAdsLoading(boolean z) {
        // Logs every call, including ones that repeat the current value.
        Log3.INSTANCE.log("BaseBannerAds BannerAds: set OnAdsLoading=" + z);

        if (z) {
            Handler handler = getHandler();
            if (handler != null) {
                handler.removeCallbacks(this.resetRunnable);
                // Example with the default timeout: calls with true at t=0 and at t=20 s leave one
                // pending reset, which fires at t=80 s.
                handler.postDelayed(this.resetRunnable, this.timeoutMillis);
            }
        } else {
            Handler handler = getHandler();
            // Example: with both flags true, clearing adsLoading keeps the timer; clearing
            // fullAdsLoading later removes it.
            if (handler != null && !this.fullAdsLoading) handler.removeCallbacks(this.resetRunnable);
        }

        // Set last; the other setter reads this value when deciding whether to keep the shared
        // timer.
        this.adsLoading = z;
    }

    /**
     * Same timer logic as setOnAdsLoading on the shared runnable. false cancels it, unless
     * adsLoading still needs the pending reset on the shared timer.
     */
    public final void setFullAdsLoading(boolean z) {
        Log3.INSTANCE.log("BaseBannerAds FullAds: set OnAdsLoading=" + z);

        if (z) {
            Handler handler = getHandler();
            if (handler != null) {
                handler.removeCallbacks(this.resetRunnable);
                // Posting here also pushes back the timeout that adsLoading was counting on, since
                // the Runnable is shared.
                handler.postDelayed(this.resetRunnable, this.timeoutMillis);
            }
        } else {
            Handler handler = getHandler();
            if (handler != null && !this.adsLoading) handler.removeCallbacks(this.resetRunnable);
        }

        // Set last; setOnAdsLoading reads this value before it cancels the shared timer.
        this.fullAdsLoading = z;
    }

    /**
     * Reports one paid event twice: to AdTracker with platform, value, currency, ad unit and
     * mediation adapter, and to Adjust under the admob_sdk source.
     */
    public static final void trackAdManagerRevenue(Activity activity,
                                                   String idAds,
                                                   AdManagerAdView adManagerAdView,
                                                   AdValue adValue) {
        // Each check throws on a null argument before anything is reported.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(idAds, "$idAds");
        Intrinsics.checkNotNullParameter(adManagerAdView, "$adManagerAdView");
        Intrinsics.checkNotNullParameter(adValue, "it");
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        // The cast to double comes before the division, so fractions survive: 2500 micros becomes
        // 0.0025 in the event's currency, where integer division would give 0.
        adjustAdRevenue.setRevenue(((double) adValue.getValueMicros() / 1000000),
                adValue.getCurrencyCode()
        );
        ResponseInfo responseInfo = adManagerAdView.getResponseInfo();
        // A null response info and a missing adapter name both end up as "unknown".
        String mediationAdapterClassName = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        if (mediationAdapterClassName == null) {
            mediationAdapterClassName = "unknown";
        }
        AdTracker.INSTANCE.logPaidAdImpression(
                activity,
                AdsPlatformName.AD_MANAGER,
                ((double) adValue.getValueMicros() / 1000000),
                adValue.getCurrencyCode(),
                idAds,
                mediationAdapterClassName,
                AdsPlatformFormatName.BANNER
        );
        // Adjust is sent the revenue after AdTracker, so an exception in the tracker call skips
        // it.
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    /**
     * Same reporting as trackAdManagerRevenue, tagged AD_MOB and reading the AdView's response
     * info.
     */
    public static final void trackAdMobRevenue(Activity activity,
                                               String idAds,
                                               AdView adView,
                                               AdValue adValue) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(idAds, "$idAds");
        Intrinsics.checkNotNullParameter(adView, "$adView");
        Intrinsics.checkNotNullParameter(adValue, "it");
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        adjustAdRevenue.setRevenue(((double) adValue.getValueMicros() / 1000000),
                adValue.getCurrencyCode()
        );
        ResponseInfo responseInfo = adView.getResponseInfo();
        String mediationAdapterClassName = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        if (mediationAdapterClassName == null) {
            mediationAdapterClassName = "unknown";
        }
        AdTracker.INSTANCE.logPaidAdImpression(
                activity,
                AdsPlatformName.AD_MOB,
                ((double) adValue.getValueMicros() / 1000000),
                adValue.getCurrencyCode(),
                idAds,
                mediationAdapterClassName,
                AdsPlatformFormatName.BANNER
        );
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    /**
     * Reset các cờ loading nếu quá timeout mà chưa có phản hồi
     */
    public static final void resetLoadingFlags(BaseBannerAds baseBannerAds) {
        Intrinsics.checkNotNullParameter(baseBannerAds, "this$0");
        // Clearing adsLoading first skips removeCallbacks while fullAdsLoading is still true. The
        // second call then sees adsLoading false and removes the Runnable, which is already
        // running, so nothing stays posted.
        baseBannerAds.setOnAdsLoading(false);
        baseBannerAds.setFullAdsLoading(false);
    }
}
