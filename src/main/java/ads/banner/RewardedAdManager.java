/*
 * Loads rewarded ads from Google Mobile Ads (rewarded and rewarded interstitial, with AdMob or Ad
 * Manager requests), IronSource and AppLovin MAX, and reports the outcomes to one AdsListener on a
 * process-wide instance. loadRewardedFromList picks the IN_APP entry of a config list and routes
 * it to a network loader. Asynchronous load failures of the Google and MAX loaders outside backup
 * mode fall back to loadRewardedAd, which loads the backup network named by ConfigAds through
 * trackingListener. Loaded Google ads stay in rewardedAd or rewardedInterstitialAd and are reused
 * by later loads until a full-screen callback clears them. Paid events go to Adjust and AdTracker.
 */
package ads.banner;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType;
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdManager {
    /**
     * This is the process-wide instance, created by the first getOrCreate call.
     */
    @Nullable
    public static RewardedAdManager instance;
    public static final Companion Companion = new Companion();

    /**
     * Receives the load, close and show-failure outcomes reported by this class, its listeners and
     * the full-screen callbacks. It is set by the constructor.
     */
    public AdsListener loadListener;
    // Set while loading the backup ad; forwards its results to loadListener
    public AdsListener trackingListener;

    /**
     * One slot is shared by the AdMob and Ad Manager rewarded loaders, so an ad from either
     * satisfies a request to the other. Both loaders return early while it is non-null.
     */
    @Nullable
    public RewardedAd rewardedAd;
    /**
     * Shared by both rewarded-interstitial loaders and cleared when a load fails or an
     * interstitial is dismissed.
     */
    @Nullable
    public RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * Reused by loadMaxRewarded while isReady() holds; otherwise it is replaced with
     * MaxRewardedAd.getInstance for the requested unit.
     */
    @Nullable
    public MaxRewardedAd maxRewardedAd;

    /**
     * These reward hooks are assigned by callers, and null means no action.
     * IronSourceRewardedListener invokes placementCallback, and the MAX listener invokes
     * maxRewardCallback, when a reward is granted.
     */
    public Function1<? super Placement, Unit> placementCallback;
    public Function1<? super MaxReward, Unit> maxRewardCallback;

    public RewardedAdManager(AdsListener adsLoadListener) {
        this.loadListener = adsLoadListener;
    }

    public static final class Companion {

        public Companion() {
        }

        @NonNull
        public synchronized RewardedAdManager getOrCreate(AdsListener adsLoadListener) {

            if (instance == null) {
                instance = new RewardedAdManager(adsLoadListener);
            }
            return instance;
        }
    }

    /**
     * Loads an AppLovin MAX rewarded ad for unit idAds. A ready ad is reported as loaded at once.
     * Otherwise it fetches the instance for the unit, attaches a revenue listener and an event
     * listener, and then calls loadAd, whose result arrives in onAdLoaded or onAdLoadFailed.
     */
    public void loadMaxRewarded(
            @NonNull Activity activity,
            String screen,
            String idAds,
            String trackingScreen
    ) {

        WeakReference<Activity> activityReference = new WeakReference<>(activity);

        Activity safeActivity = activityReference.get();

        if (safeActivity == null) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MAX.getValue(), trackingScreen
            );
            return;
        }

        // A ready MAX ad is reported as loaded without a new request and without touching its
        // listeners.
        if (maxRewardedAd != null && maxRewardedAd.isReady()) {
            loadListener.onAdLoaded(
                    screen, AdsName.AD_MAX.getValue(), trackingScreen
            );
            return;
        }

        // Reached only when there is no ready ad. The listeners are attached before loadAd is
        // called, so the load result has somewhere to go.
        maxRewardedAd = MaxRewardedAd.getInstance(idAds, activity);
        if (maxRewardedAd != null) {
            maxRewardedAd.setRevenueListener((ad) -> {
                trackMaxAdRevenue(activity, idAds, ad);
            });
        }
        if (maxRewardedAd != null) {
            maxRewardedAd.setListener(new MaxRewardedAdListener() {

                @Override
                public void onRewardedVideoStarted(@NonNull MaxAd p0) {

                }

                @Override
                public void onRewardedVideoCompleted(@NonNull MaxAd p0) {

                }

                @Override
                public void onUserRewarded(@NonNull MaxAd p0, @NonNull MaxReward maxReward) {

                    // The reward hook runs before the REWARDED status is logged; with no hook set,
                    // only the log happens.
                    Function1<MaxReward, Unit> rewardCallback = getMaxRewardCallback();
                    if (rewardCallback != null) {
                        rewardCallback.invoke(maxReward);
                    }

                    AdTracker.INSTANCE.logAdStatus(
                            safeActivity,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.REWARDED,
                            AdsName.AD_MAX.getValue(),
                            screen
                    );
                }

                @Override
                public void onAdLoaded(@NonNull MaxAd p0) {

                    loadListener.onAdLoaded(
                            screen, AdsName.AD_MAX.getValue(), trackingScreen
                    );

                    AdTracker.INSTANCE.logAdStatus(
                            safeActivity,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.LOADED,
                            AdsName.AD_MAX.getValue(),
                            screen
                    );
                }

                @Override
                public void onAdDisplayed(@NonNull MaxAd p0) {
                    AdTracker.INSTANCE.logAdStatus(
                            safeActivity,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOWED,
                            AdsName.AD_MAX.getValue(),
                            screen
                    );
                }

                @Override
                public void onAdHidden(@NonNull MaxAd p0) {
                    // The close is reported but maxRewardedAd is kept, so whether the next call
                    // reuses it depends only on isReady().
                    loadListener.onAdClosed(
                            screen, AdsName.AD_MAX.getValue(), trackingScreen
                    );
                    AdTracker.INSTANCE.logAdStatus(
                            safeActivity,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.CLOSE,
                            AdsName.AD_MAX.getValue(),
                            screen
                    );
                }

                @Override
                public void onAdClicked(@NonNull MaxAd p0) {
                    AdTracker.INSTANCE.logAdStatus(
                            safeActivity,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.CLICKED,
                            AdsName.AD_MAX.getValue(),
                            screen
                    );
                }

                @Override
                public void onAdLoadFailed(@NonNull String p0, @NonNull MaxError maxError) {
                    // A MAX load failure falls back to the configured backup network, with screen
                    // passed as the tracking screen; LOAD_FAIL is logged after that call returns.
                    loadRewardedAd(activity, screen, screen);
                    AdTracker.INSTANCE.logAdStatus(
                            safeActivity,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.LOAD_FAIL,
                            AdsName.AD_MAX.getValue(),
                            screen
                    );
                }

                @Override
                public void onAdDisplayFailed(@NonNull MaxAd p0, @NonNull MaxError maxError) {
                    AdTracker.INSTANCE.logAdStatus(
                            safeActivity,
                            ActionAdsName.REWARDED,
                            StatusAdsResult.SHOW_FAIL,
                            AdsName.AD_MAX.getValue(),
                            screen
                    );
                    // Show failure reports screen in the tracking slot too.
                    loadListener.onAdShowFailed(
                            screen, AdsName.AD_MAX.getValue(), screen
                    );
                }
            });
        }
        if (maxRewardedAd != null) {
            maxRewardedAd.loadAd();
        }
    }

    /**
     * Reports one paid MAX impression four ways: an Adjust ad-revenue event, AdTracker's Adjust
     * revenue hook, and two AdTracker impression logs. MAX revenue is sent as USD with no unit
     * conversion, so a getRevenue() of 0.0042 goes out as 0.0042 USD, unlike the micros-based
     * Google paths.
     */
    private void trackMaxAdRevenue(Activity activity, String idAds, MaxAd ad) {
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(
                AdjustConfig.AD_REVENUE_APPLOVIN_MAX
        );
        adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adjustAdRevenue);
        AdTracker.trackAdjustRevenue$default(AdTracker.INSTANCE, ad.getRevenue(), "USD", null, 4, null);
        AdTracker.INSTANCE.logAdImpression(
                activity,
                "appLovin",
                ad.getAdUnitId(),
                ad.getFormat().getLabel(),
                ad.getNetworkName(),
                ad.getRevenue()
        );
        AdTracker.INSTANCE.logPaidAdImpression(
                activity,
                AdsPlatformName.AD_MAX,
                ad.getRevenue(),
                "USD",
                idAds,
                ad.getNetworkName() == null ? "unknown" : ad.getNetworkName(),
                AdsPlatformFormatName.REWARDED_VIDEO
        );
    }

    /**
     * True when either Google slot holds an ad or IronSource says a video is available.
     * maxRewardedAd is not consulted, so a ready MAX ad alone leaves this false.
     */
    public boolean isRewardedAvailable() {
        return rewardedAd != null ||
                rewardedInterstitialAd != null ||
                IronSource.isRewardedVideoAvailable();
    }

    /**
     * This is the backup loader. It reports loaded at once if isRewardedAvailable is true. It
     * fails if the backup config lacks a network name or unit id, or if NetworkHelper rules out
     * ads. Otherwise it loads the configured AdMob or Ad Manager rewarded ad in backup mode, so
     * results pass through trackingListener.
     */
    public void loadRewardedAd(
            @NonNull Activity activity,
            String screen,
            String trackingScreen
    ) {

        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        Activity safeActivity = activityWeakReference.get();

        if (safeActivity == null) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }

        // Any existing ad counts here, including an IronSource video, and it is reported under the
        // AD_MOB name.
        if (isRewardedAvailable()) {

            loadListener.onAdLoaded(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }

        // The backup config is read on every call, so a change to ConfigAds applies to the next
        // backup attempt.
        BackUpAdsDto dto = ConfigAds.Companion.getInstance().getBackUpAdsDto();

        // If StringUtils.isNullOrEmpty flags either the network name or the unit id, no backup
        // request is made.
        if (StringUtils.isNullOrEmpty(dto.getAdsName()) ||
                StringUtils.isNullOrEmpty(dto.getIdAds())
        ) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }

        // The network gate is checked here and in loadRewardedFromList; the per-network loaders do
        // not repeat it.
        if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }

        // Recreated on each backup attempt. It rewrites the network name to AD_MOB and the first
        // argument to this call's screen before passing results on to loadListener, and it drops
        // impressions.
        trackingListener = new AdsListener() {

            @Override
            public void onAdFailedToLoad(@NonNull String param, @NonNull String typeAds, @NonNull String trackingScreen) {
                loadListener.onAdFailedToLoad(
                        screen, AdsName.AD_MOB.getValue(), trackingScreen
                );
            }

            @Override
            public void onAdImpression(@NonNull String param, @NonNull String typeAds, @NonNull String trackingScreen) {

            }

            @Override
            public void onAdClosed(@NonNull String param, @NonNull String typeAds, @NonNull String trackingScreen) {
                loadListener.onAdClosed(
                        screen, AdsName.AD_MOB.getValue(), trackingScreen
                );
            }

            @Override
            public void onAdShowFailed(@NonNull String param, @NonNull String typeAds, @NonNull String trackingScreen) {
                loadListener.onAdShowFailed(screen, AdsName.AD_MOB.getValue(), screen);
            }

            @Override
            public void onAdLoaded(@NonNull String param, @NonNull String typeAds, @NonNull String trackingScreen) {
                loadListener.onAdLoaded(
                        screen,
                        AdsName.AD_MOB.getValue(),
                        trackingScreen
                );
            }
        };

        String adsName = dto.getAdsName();

        // Only AD_MOB and AD_MANAGER are accepted as backup networks. Passing isUseBackupLoader
        // true makes a failure stop at trackingListener rather than re-entering loadRewardedAd.
        if (Intrinsics.areEqual(adsName, AdsName.AD_MOB.getValue())) {
            loadAdMobRewarded(activity, screen, dto.getIdAds(), true, screen);
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_MANAGER.getValue())) {
            loadAdManagerRewarded(activity, screen, dto.getIdAds(), true, screen);
        } else {
            // Any other configured backup name is reported as a load failure under AD_MOB.
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }
    }

    /**
     * Main entry point for loading. It picks the first entry whose screen name equals
     * ScreenAds.IN_APP's value and routes it by network name and, for AdMob and Ad Manager, by ad
     * type. For example, an IN_APP entry with AD_MANAGER and REWARD_INTERSTITIAL_AD goes to
     * loadAdManagerRewardedInterstitial, and the same entry with any other type goes to
     * loadAdManagerRewarded with backup mode off. An unrecognised name goes to the backup loader.
     */
    public void loadRewardedFromList(
            @NonNull Activity activity,
            String screen,
            @NonNull ArrayList<RewardedAdsDetails> rewardedAdsList,
            String trackingScreen
    ) {

        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        Activity safeActivity = activityWeakReference.get();

        if (safeActivity == null) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }

        if (isRewardedAvailable()) {

            loadListener.onAdLoaded(
                    screen,
                    AdsName.AD_MOB.getValue(),
                    trackingScreen
            );
            return;
        }

        RewardedAdsDetails otherAdsDetails = null;
        // Only the first matching entry is used; Objects.equals tolerates a null screen name.
        for (RewardedAdsDetails rewardedAdsDetails : rewardedAdsList) {
            if (Objects.equals(
                    rewardedAdsDetails.getScreenName(),
                    ScreenAds.IN_APP.getValue())
            ) {
                otherAdsDetails = rewardedAdsDetails;
                break;
            }
        }

        // An empty list also leaves otherAdsDetails null, so either condition ends in a load
        // failure.
        if (rewardedAdsList.isEmpty() || otherAdsDetails == null) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }

        if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }

        String otherAdsName = otherAdsDetails.getAdsName();

        new StringBuilder()
                .append("otherAdsName = ")
                .append(otherAdsName);

        // Each loader below receives screen as its trackingScreen, so its callbacks report screen
        // in that slot rather than this method's trackingScreen.
        if (Intrinsics.areEqual(
                otherAdsDetails.getAdsName(),
                AdsName.AD_MOB.getValue())
        ) {
            if (Intrinsics.areEqual(
                    otherAdsDetails.getAdsType(),
                    AdsType.REWARD_INTERSTITIAL_AD.getValue())) {
                loadAdMobRewardedInterstitial(
                        activity,
                        screen,
                        otherAdsDetails.getIdAds(),
                        screen
                );
            } else {
                loadAdMobRewarded(
                        activity,
                        screen,
                        otherAdsDetails.getIdAds(),
                        false,
                        screen
                );
            }
        } else if (Intrinsics.areEqual(
                otherAdsDetails.getAdsName(),
                AdsName.AD_MANAGER.getValue())) {
            if (Intrinsics.areEqual(
                    otherAdsDetails.getAdsType(),
                    AdsType.REWARD_INTERSTITIAL_AD.getValue())
            ) {
                loadAdManagerRewardedInterstitial(
                        activity,
                        screen,
                        otherAdsDetails.getIdAds(),
                        screen
                );
            } else {
                loadAdManagerRewarded(
                        activity,
                        screen,
                        otherAdsDetails.getIdAds(),
                        false,
                        screen
                );
            }
        } else if (Intrinsics.areEqual(
                otherAdsDetails.getAdsName(),
                AdsName.AD_IRON.getValue())) {
            loadIronSourceRewarded(
                    activity,
                    screen,
                    otherAdsDetails.getIdAds(),
                    screen
            );
        } else if (Intrinsics.areEqual(
                otherAdsDetails.getAdsName(),
                AdsName.AD_MAX.getValue())) {
            loadMaxRewarded(
                    activity,
                    screen,
                    otherAdsDetails.getIdAds(),
                    screen
            );
        } else {
            loadRewardedAd(activity, screen, screen);
        }
    }

    /**
     * Loads a rewarded ad with an Ad Manager request. isUseBackupLoader chooses the reporting
     * path. True sends each outcome to trackingListener, or drops it if that is null, and stops
     * there. False reports to loadListener and, on an asynchronous load failure, falls back to
     * loadRewardedAd.
     */
    public void loadAdManagerRewarded(
            @NonNull Activity activity,
            String screen,
            String idAds,
            boolean isUseBackupLoader,
            String trackingScreen
    ) {

        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        Activity safeActivity = activityWeakReference.get();

        if (safeActivity == null) {
            // In backup mode with no trackingListener set, the failure is not reported at all.
            if (isUseBackupLoader) {
                if (trackingListener != null) {
                    trackingListener.onAdFailedToLoad(
                            screen, AdsName.AD_MANAGER.getValue(), trackingScreen
                    );
                }
            } else {
                loadListener.onAdFailedToLoad(
                        screen, AdsName.AD_MANAGER.getValue(), trackingScreen
                );
            }

            return;
        }

        // An ad stored by either Google rewarded loader satisfies this request, even one that was
        // loaded from AdMob.
        if (rewardedAd != null) {
            if (isUseBackupLoader) {
                if (trackingListener != null) {
                    trackingListener.onAdLoaded(
                            screen, AdsName.AD_MANAGER.getValue(), trackingScreen
                    );
                }
            } else {
                loadListener.onAdLoaded(
                        screen, AdsName.AD_MANAGER.getValue(), trackingScreen
                );
            }

            return;
        }

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        RewardedAd.load(
                safeActivity,
                idAds,
                adRequest,
                new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        rewardedAd = null;
                        if (isUseBackupLoader) {
                            if (trackingListener != null) {
                                trackingListener.onAdFailedToLoad(
                                        screen, AdsName.AD_MANAGER.getValue(), trackingScreen
                                );
                            }
                        } else {
                            // Outside backup mode, a failed load hands over to the backup network;
                            // in backup mode this call is itself the fallback.
                            loadRewardedAd(activity, screen, screen);
                        }

                        AdTracker.INSTANCE.logAdStatus(
                                safeActivity,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_MANAGER.getValue(),
                                screen
                        );
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        AdTracker.INSTANCE.logAdStatus(
                                safeActivity,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.LOADED,
                                AdsName.AD_MANAGER.getValue(),
                                screen
                        );

                        if (isUseBackupLoader) {
                            if (trackingListener != null) {
                                trackingListener.onAdLoaded(
                                        screen, AdsName.AD_MANAGER.getValue(), trackingScreen
                                );
                            }
                        } else {
                            loadListener.onAdLoaded(
                                    screen, AdsName.AD_MANAGER.getValue(), trackingScreen
                            );
                        }

                        rewardedAd = ad;

                        // Paid events carry micros. For example, 2,500,000 micros divided by
                        // 1,000,000 gives 2.5 in the reported currency code, which both Adjust and
                        // the impression log receive; the raw micros go to AdTracker's Adjust
                        // hook.
                        ad.setOnPaidEventListener((adValue) -> {
                            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(
                                    AdjustConfig.AD_REVENUE_ADMOB
                            );
                            adjustAdRevenue.setRevenue(
                                    ((double) adValue.getValueMicros()) / 1000000,
                                    adValue.getCurrencyCode()
                            );
                            Adjust.trackAdRevenue(adjustAdRevenue);
                            AdTracker.trackAdjustRevenueMicros$default(
                                    AdTracker.INSTANCE,
                                    adValue.getValueMicros(),
                                    adValue.getCurrencyCode(),
                                    null,
                                    4,
                                    null
                            );
                            AdTracker.INSTANCE.logPaidAdImpression(
                                    activity,
                                    AdsPlatformName.AD_MOB,
                                    ((double) adValue.getValueMicros()) / 1000000,
                                    adValue.getCurrencyCode(),
                                    ad.getAdUnitId(),
                                    ad.getResponseInfo().getMediationAdapterClassName() == null
                                            ? "unknown"
                                            : ad.getResponseInfo().getMediationAdapterClassName(),
                                    AdsPlatformFormatName.REWARDED_VIDEO
                            );

                        });

                        // The callback is bound to this load's safeActivity, screen and
                        // trackingScreen, so a later show reports under them.
                        if (rewardedAd != null) {
                            rewardedAd.setFullScreenContentCallback(
                                    new AdManagerFullScreenCallback(
                                            safeActivity, screen, RewardedAdManager.this, trackingScreen
                                    )
                            );
                        }

                    }
                }
        );
    }

    /**
     * Same flow as loadAdManagerRewarded, but it uses a plain AdRequest, reports under AD_MOB and
     * installs AdMobFullScreenCallback, which clears rewardedAd on dismissal.
     */
    public void loadAdMobRewarded(
            @NonNull Activity activity,
            String screen,
            String idAds,
            boolean isUseBackupLoader,
            String trackingScreen
    ) {

        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        Activity safeActivity = activityWeakReference.get();

        if (safeActivity == null) {
            if (isUseBackupLoader) {
                if (trackingListener != null) {
                    trackingListener.onAdFailedToLoad(
                            screen, AdsName.AD_MOB.getValue(), trackingScreen
                    );
                }
            } else {
                loadListener.onAdFailedToLoad(
                        screen, AdsName.AD_MOB.getValue(), trackingScreen
                );
            }

            return;
        }

        if (rewardedAd != null) {
            if (isUseBackupLoader) {
                if (trackingListener != null) {
                    trackingListener.onAdLoaded(
                            screen, AdsName.AD_MOB.getValue(), trackingScreen
                    );
                }
            } else {
                loadListener.onAdLoaded(
                        screen, AdsName.AD_MOB.getValue(), trackingScreen
                );
            }

            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(
                safeActivity,
                idAds,
                adRequest,
                new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        String message = adError.getMessage();
                        new StringBuilder()
                                .append("onAdFailedToLoad: ")
                                .append(message);
                        rewardedAd = null;
                        if (isUseBackupLoader) {
                            if (trackingListener != null) {
                                trackingListener.onAdFailedToLoad(
                                        screen, AdsName.AD_MOB.getValue(), trackingScreen
                                );
                            }
                        } else {
                            // Falls back only outside backup mode, as the Ad Manager loader does.
                            loadRewardedAd(activity, screen, screen);
                        }

                        AdTracker.INSTANCE.logAdStatus(
                                safeActivity,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_MOB.getValue(),
                                screen
                        );

                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        AdTracker.INSTANCE.logAdStatus(
                                safeActivity,
                                ActionAdsName.REWARDED,
                                StatusAdsResult.LOADED,
                                AdsName.AD_MOB.getValue(),
                                screen
                        );
                        if (isUseBackupLoader) {
                            if (trackingListener != null) {
                                trackingListener.onAdLoaded(
                                        screen, AdsName.AD_MOB.getValue(), trackingScreen
                                );
                            }
                        } else {
                            loadListener.onAdLoaded(
                                    screen, AdsName.AD_MOB.getValue(), trackingScreen
                            );
                        }

                        rewardedAd = ad;

                        if (rewardedAd != null) {
                            // This uses the same micros-to-units conversion and the same three
                            // revenue reports as the Ad Manager rewarded loader.
                            rewardedAd.setOnPaidEventListener((adValue) -> {
                                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(
                                        AdjustConfig.AD_REVENUE_ADMOB
                                );
                                adjustAdRevenue.setRevenue(
                                        ((double) adValue.getValueMicros()) / 1000000,
                                        adValue.getCurrencyCode()
                                );
                                Adjust.trackAdRevenue(adjustAdRevenue);
                                AdTracker.trackAdjustRevenueMicros$default(
                                        AdTracker.INSTANCE,
                                        adValue.getValueMicros(),
                                        adValue.getCurrencyCode(),
                                        null,
                                        4,
                                        null
                                );
                                AdTracker.INSTANCE.logPaidAdImpression(
                                        activity,
                                        AdsPlatformName.AD_MOB,
                                        ((double) adValue.getValueMicros()) / 1000000,
                                        adValue.getCurrencyCode(),
                                        ad.getAdUnitId(),
                                        ad.getResponseInfo().getMediationAdapterClassName() == null
                                                ? "unknown"
                                                : ad.getResponseInfo().getMediationAdapterClassName(),
                                        AdsPlatformFormatName.REWARDED_VIDEO
                                );
                            });
                        }
                        if (rewardedAd != null) {

                            rewardedAd.setFullScreenContentCallback(
                                    new AdMobFullScreenCallback(
                                            safeActivity, screen, RewardedAdManager.this, trackingScreen
                                    )
                            );
                        }
                    }
                }
        );
    }

    /**
     * Loads an AdMob rewarded interstitial into rewardedInterstitialAd. If either interstitial
     * loader already stored an ad, it is reported as loaded at once. A new ad is stored and
     * logged, then gets revenue and full-screen callbacks. A failure clears the slot and falls
     * back to loadRewardedAd.
     */
    public void loadAdMobRewardedInterstitial(
            @NonNull Activity activity, String screen, String idAds, String trackingScreen
    ) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        Activity safeActivity = activityWeakReference.get();

        if (safeActivity == null) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }

        if (rewardedInterstitialAd != null) {
            // Reported under AD_MOB even when the stored interstitial came from the Ad Manager
            // loader, since both share the slot.
            loadListener.onAdLoaded(
                    screen, AdsName.AD_MOB.getValue(), trackingScreen
            );
            return;
        }
        RewardedInterstitialAd.load(
                safeActivity,
                idAds,
                new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        AdTracker.INSTANCE.logAdStatus(
                                safeActivity,
                                ActionAdsName.REWARDED_INTERSTITIAL,
                                StatusAdsResult.LOADED,
                                AdsName.AD_MOB.getValue(),
                                screen
                        );

                        if (rewardedInterstitialAd != null) {
                            rewardedInterstitialAd.setOnPaidEventListener((adValue) -> {
                                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(
                                        AdjustConfig.AD_REVENUE_ADMOB
                                );
                                adjustAdRevenue.setRevenue(
                                        ((double) adValue.getValueMicros()) / 1000000,
                                        adValue.getCurrencyCode()
                                );
                                Adjust.trackAdRevenue(adjustAdRevenue);
                                AdTracker.trackAdjustRevenueMicros$default(
                                        AdTracker.INSTANCE, adValue.getValueMicros(), adValue.getCurrencyCode(), null, 4, null
                                );
                                AdTracker.INSTANCE.logPaidAdImpression(
                                        activity,
                                        AdsPlatformName.AD_MOB,
                                        ((double) adValue.getValueMicros()) / 1000000,
                                        adValue.getCurrencyCode(),
                                        ad.getAdUnitId(),
                                        ad.getResponseInfo().getMediationAdapterClassName() == null
                                                ? "unknown"
                                                : ad.getResponseInfo().getMediationAdapterClassName(),
                                        AdsPlatformFormatName.REWARDED_VIDEO
                                );
                            });
                        }

                        if (rewardedInterstitialAd != null) {
                            rewardedInterstitialAd.setFullScreenContentCallback(
                                    new AdMobInterstitialFullScreenCallback(
                                            safeActivity, screen, RewardedAdManager.this, trackingScreen
                                    )
                            );
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedInterstitialAd = null;
                        // There is no backup mode here, so each asynchronous failure goes to
                        // loadRewardedAd with screen as the tracking screen.
                        loadRewardedAd(
                                activity, screen, screen
                        );

                        AdTracker.INSTANCE.logAdStatus(
                                safeActivity,
                                ActionAdsName.REWARDED_INTERSTITIAL,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_MOB.getValue(),
                                screen
                        );
                    }
                }
        );
    }

    /**
     * Ad Manager counterpart of loadAdMobRewardedInterstitial: it sends an AdManagerAdRequest,
     * reports under AD_MANAGER and installs AdManagerInterstitialFullScreenCallback.
     */
    public void loadAdManagerRewardedInterstitial(
            @NonNull Activity activity, String screen, String idAds, String trackingScreen
    ) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        Activity safeActivity = activityWeakReference.get();

        if (safeActivity == null) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_MANAGER.getValue(), trackingScreen
            );
            return;
        }

        // A stored interstitial from either loader is reported here under AD_MANAGER.
        if (rewardedInterstitialAd != null) {
            loadListener.onAdLoaded(
                    screen, AdsName.AD_MANAGER.getValue(), trackingScreen
            );
            return;
        }

        RewardedInterstitialAd.load(
                safeActivity,
                idAds,
                new AdManagerAdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;

                        AdTracker.INSTANCE.logAdStatus(
                                safeActivity,
                                ActionAdsName.REWARDED_INTERSTITIAL,
                                StatusAdsResult.LOADED,
                                AdsName.AD_MANAGER.getValue(),
                                screen
                        );

                        if (rewardedInterstitialAd != null) {
                            // Revenue is converted from micros as in the other Google loaders;
                            // here the impression log runs before the Adjust calls.
                            rewardedInterstitialAd.setOnPaidEventListener((adValue) -> {
                                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(
                                        AdjustConfig.AD_REVENUE_ADMOB
                                );
                                adjustAdRevenue.setRevenue(
                                        ((double) adValue.getValueMicros()) / 1000000,
                                        adValue.getCurrencyCode()
                                );
                                AdTracker.INSTANCE.logPaidAdImpression(
                                        activity,
                                        AdsPlatformName.AD_MOB,
                                        ((double) adValue.getValueMicros()) / 1000000,
                                        adValue.getCurrencyCode(),
                                        ad.getAdUnitId(),
                                        ad.getResponseInfo().getMediationAdapterClassName() == null
                                                ? "unknown"
                                                : ad.getResponseInfo().getMediationAdapterClassName(),
                                        AdsPlatformFormatName.REWARDED_VIDEO
                                );
                                Adjust.trackAdRevenue(adjustAdRevenue);
                                AdTracker.trackAdjustRevenueMicros$default(
                                        AdTracker.INSTANCE,
                                        adValue.getValueMicros(),
                                        adValue.getCurrencyCode(),
                                        null,
                                        4,
                                        null
                                );
                            });
                        }
                        if (rewardedInterstitialAd != null) {
                            rewardedInterstitialAd.setFullScreenContentCallback(
                                    new AdManagerInterstitialFullScreenCallback(
                                            safeActivity, screen, RewardedAdManager.this, trackingScreen
                                    )
                            );
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedInterstitialAd = null;
                        // Like the AdMob interstitial loader, a failure always falls back to
                        // loadRewardedAd.
                        loadRewardedAd(activity, screen, screen);

                        AdTracker.INSTANCE.logAdStatus(
                                safeActivity,
                                ActionAdsName.REWARDED_INTERSTITIAL,
                                StatusAdsResult.LOAD_FAIL,
                                AdsName.AD_MANAGER.getValue(),
                                screen
                        );
                    }
                }
        );
    }

    /**
     * Starts IronSource rewarded video, passing idAds as the key to init. There is no load
     * callback here: an already available video is reported at once, and otherwise success arrives
     * later through IronSourceRewardedListener when availability turns true.
     */
    public void loadIronSourceRewarded(
            @NonNull Activity activity, String screen, String idAds, String trackingScreen
    ) {

        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        Activity safeActivity = activityWeakReference.get();

        if (safeActivity == null) {
            loadListener.onAdFailedToLoad(
                    screen, AdsName.AD_IRON.getValue(), trackingScreen
            );
            return;
        }

        // An available video skips init and the new listener entirely.
        if (IronSource.isRewardedVideoAvailable()) {
            loadListener.onAdLoaded(
                    screen, AdsName.AD_IRON.getValue(), trackingScreen
            );
            return;
        }

        IronSource.init(activity, idAds, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.shouldTrackNetworkState(safeActivity, true);

        // The listener carries this call's screen and trackingScreen, and its events reach
        // loadListener and placementCallback.
        IronSource.setRewardedVideoListener(
                new IronSourceRewardedListener(
                        safeActivity, screen, RewardedAdManager.this, trackingScreen
                )
        );
    }

    public Function1<Placement, Unit> getPlacementCallback() {
        // The unchecked cast only changes the static type; a function over a supertype of
        // Placement still accepts a Placement.
        return (Function1<Placement, Unit>) placementCallback;
    }

    public Function1<MaxReward, Unit> getMaxRewardCallback() {
        // Same cast as getPlacementCallback, applied to the MAX reward hook.
        return (Function1<MaxReward, Unit>) maxRewardCallback;
    }

    /**
     * Static accessors that the full-screen callbacks and the IronSource listener use to reach
     * this manager's listener and ad slots.
     */
    public static AdsListener getLoadListener(RewardedAdManager manager) {
        return manager.loadListener;
    }

    /**
     * Passing null is how a dismissed ad frees the slot, so the next load issues a new request.
     */
    public static void setRewardedAd(RewardedAdManager manager, RewardedAd rewardedAd) {
        manager.rewardedAd = rewardedAd;
    }

    public static void setRewardedInterstitialAd(RewardedAdManager manager, RewardedInterstitialAd rewardedInterstitialAd) {
        manager.rewardedInterstitialAd = rewardedInterstitialAd;
    }
}
