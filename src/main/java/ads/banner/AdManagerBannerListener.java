/*
 * Passes Google Mobile Ads banner lifecycle events to an optional AdsCallback and to
 * AdTracker.logAdStatus, in one of two modes chosen by whether onFailure is set. The
 * seven-argument constructor, used by BaseBannerAds.loadAdManagerBanner, leaves onFailure null, so
 * each override runs its own inline branch. That branch reports AdsName.AD_MOB with the given
 * script name and, on a successful load, puts the view into the container. The six-argument
 * constructor stores onFailure; when it is non-null, every override hands off to its private "2"
 * method instead, which reports AdsName.AD_MANAGER with BANNER_ADMANAGER_DEFAULT and a separate
 * tracking label.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Activity;
import android.view.ViewGroup;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import android.content.Context;

public final class AdManagerBannerListener extends AdListener {
    /**
     * Used only as the context for the AdTracker status logs in the inline branch.
     */
    public final Activity $activity;
    /**
     * Invoked on load failure with no null check, so the inline branch needs a non-null value
     * whenever a load can fail.
     */
    public final Function0<Unit> $fallback;
    /**
     * Sent as both the first and the third callback argument, and as the screen in every status
     * log.
     */
    public final String $screen;
    /**
     * May be null; each inline branch then skips the callback but still writes its status log.
     */
    public final AdsCallback $listener;
    /**
     * Emptied and given the ad view each time a load succeeds.
     */
    public final ViewGroup $container;
    public final AdManagerAdView $adView;
    /**
     * Forwarded unchanged as the last callback argument in every inline branch.
     */
    public final AdsScriptName $scriptName;

    /**
     * Every argument is stored as is and none is checked here, so a null only shows up later, when
     * the event that reads it fires.
     */
    public AdManagerBannerListener(AdsCallback adsCallback, String str, AdsScriptName adsScriptName, Activity activity, Function0<Unit> function0, ViewGroup viewGroup, AdManagerAdView adManagerAdView) {
        super();
        this.$listener = adsCallback;
        this.$screen = str;
        this.$scriptName = adsScriptName;
        this.$activity = activity;
        this.$fallback = function0;
        this.$container = viewGroup;
        this.$adView = adManagerAdView;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        // onFailure is only set through the six-argument constructor, so a non-null value means
        // the second form's fields hold the state and onAdClicked2 handles the event.
        if (onFailure != null) { onAdClicked2(); return; }
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            // The caller hears of the click before the tracker log is written, so a callback that
            // throws also stops the CLICKED entry.
            adsCallback.onAdClicked(this.$screen,
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
        // Logged whether or not a listener was given, so tracking does not depend on the caller
        // registering one.
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                StatusAdsResult.CLICKED, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        // Same dispatch as in onAdClicked: a set onFailure selects onAdClosed2.
        if (onFailure != null) { onAdClosed2(); return; }
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            adsCallback.onAdClosed(this.$screen,
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
        // Recorded as CLOSE under AD_MOB with the screen name, after the callback.
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                StatusAdsResult.CLOSE, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The dispatch runs before the null check below, so the second form never rejects a null
        // error here; onAdFailedToLoad2 does not read the error.
        if (onFailure != null) { onAdFailedToLoad2(loadAdError); return; }
        // Throws if the SDK passes a null error, and the fallback is then skipped.
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // The fallback runs first; if it throws, no LOAD_FAIL entry is written.
        this.$fallback.invoke();
        StatusAdsResult statusAdsResult = StatusAdsResult.LOAD_FAIL;
        StringBuilder sb = new StringBuilder();
        sb.append("Banner: ");
        sb.append(statusAdsResult);
        // Only the status is logged; the LoadAdError details are not passed on.
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                statusAdsResult, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        // A set onFailure hands the impression to onAdImpression2.
        if (onFailure != null) { onAdImpression2(); return; }
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            adsCallback.onAdImpression(this.$screen,
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
        // Logged as IMPRESSION under AD_MOB after the optional callback.
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                StatusAdsResult.IMPRESSION, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        // A set onFailure hands the load to onAdLoaded2, which does not touch any container.
        if (onFailure != null) { onAdLoaded2(); return; }
        // Clearing first lets this run again for a later load of the same view: adding a view that
        // still has a parent throws IllegalStateException. It also drops whatever the container
        // showed before, so the banner ends up as its only child.
        this.$container.removeAllViews();
        this.$container.addView(this.$adView);
        StatusAdsResult statusAdsResult = StatusAdsResult.LOADED;
        StringBuilder sb = new StringBuilder();
        sb.append("Banner: ");
        sb.append(statusAdsResult);
        // LOADED is logged before the caller is told, so the log entry exists even if the callback
        // throws.
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                statusAdsResult, AdsName.AD_MOB.getValue(), this.$screen
        );
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            // Unlike the other events, the first argument here is an empty string rather than the
            // screen name.
            adsCallback.onAdLoaded("",
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        // A set onFailure hands the open event to onAdOpened2.
        if (onFailure != null) { onAdOpened2(); return; }
        AdsCallback adsCallback = this.$listener;
        if (adsCallback != null) {
            adsCallback.onAdOpened(this.$screen,
                    AdsName.AD_MOB.getValue(),
                    this.$screen, this.$scriptName
            );
        }
        // An opened banner is logged as SHOWED, not as OPENED.
        AdTracker.INSTANCE.logAdStatus(
                this.$activity,
                ActionAdsName.BANNER,
                StatusAdsResult.SHOWED, AdsName.AD_MOB.getValue(), this.$screen
        );
    }

    // ---- second form (was AdManagerBannerListener.2.java)                          // Lắng nghe vòng đời của AdManagerAdView để log/điều hướng.
    private AdsCallback callback;                                           // Callback bên ngoài để báo loaded/clicked/impression/...
    /**
     * Sent as the first callback argument and used as the screen in every second-form log.
     */
    private String screen;                                                  // Tên màn/slot để log.
    /**
     * Goes to the callback as the third argument; status logs use screen instead.
     */
    private String trackingScreen;                                          // Nhãn tracking mapping ra platform.
    private Context context;                                                // Context để log status.
    /**
     * Besides being the failure fallback, whether this is null decides which branch every override
     * takes.
     */
    private Function0<Unit> onFailure;                                      // Fallback khi load fail.
    /**
     * Destroyed only after a failed load; in this form the view is never added to a container.
     */
    private AdManagerAdView adView;                                         // Tham chiếu view để gọi destroy khi fail.

    /**
     * Package-private, so only code in ads.banner can build the second form.
     */
    AdManagerBannerListener(                                                       // Constructor nhận đủ dependency cần thiết.
                            AdsCallback callback,                                  //  Callback ngoài.
                            String screen,                                         //  Tên màn logic.
                            String trackingScreen,                                 //  Nhãn tracking.
                            Context context,                                       //  Context để log.
                            Function0<Unit> onFailure,                             //  Fallback khi fail.
                            AdManagerAdView adView                                 //  View để destroy.
    ) {
        // Delegates to the seven-argument constructor with nulls, so every $-prefixed field stays
        // null in this form and only the fields below carry state.
        this(null, null, null, null, null, null, null);
        this.callback = callback;                                                  //  Gán callback.
        this.screen = screen;                                                      //  Gán tên màn.
        this.trackingScreen = trackingScreen;                                      //  Gán nhãn tracking.
        this.context = context;                                                    //  Gán context.
        this.onFailure = onFailure;                                                //  Gán fallback.
        this.adView = adView;                                                      //  Gán view để destroy khi fail.
    }

        private void onAdClicked2() {
        // callback is called with no null check, unlike the first form, so this form needs a
        // non-null callback for every event.
        callback.onClicked(                                                        //  Báo callback click.
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
        // Logged with the constructor's Context under AD_MANAGER and keyed by screen, not
        // trackingScreen.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái CLICKED cho platform AM.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.CLICKED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
    }

        private void onAdClosed2() {
        // Reported with the fixed BANNER_ADMANAGER_DEFAULT script, whatever script the caller had
        // in mind.
        callback.onClosed(                                                         //  Báo callback closed.
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
        // Written after the callback, so a throwing callback skips the CLOSE entry.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái CLOSE.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.CLOSE,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
    }

        private void onAdFailedToLoad2(LoadAdError loadAdError) {
        // Runs before the log and before destroy, so adView is still intact while the fallback
        // runs.
        onFailure.invoke();                                                        //  Gọi fallback đã truyền vào.
        // Log3 receives "Banner: " followed by the status's string form.
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOAD_FAIL);                //  Log debug trạng thái.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái LOAD_FAIL.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOAD_FAIL,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
        // destroy comes after every report and has no null check, so adView must be set whenever a
        // load can fail in this form.
        adView.destroy();                                                          //  Giải phóng view.
    }

        private void onAdImpression2() {
        // The impression reaches the callback with trackingScreen as its third argument.
        callback.onImpression(                                                     //  Báo impression sang callback.
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
        // IMPRESSION is logged under AD_MANAGER after the callback returns.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái IMPRESSION.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.IMPRESSION,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
    }

        private void onAdLoaded2() {
        // This path only reports; unlike the first form it does not place adView anywhere.
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOADED);                   //  Log debug.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái LOADED.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOADED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
        // The empty first argument matches the first form's onAdLoaded, and the caller is told
        // only after both logs.
        callback.onLoaded(                                                         //  Báo callback onLoaded.
                "",                                                                //  Tham số đầu để trống.
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
    }

        private void onAdOpened2() {
        // An opened banner reaches the callback first with the fixed Ad Manager script name.
        callback.onOpened(                                                         //  Báo callback onOpened.
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
        // The open event is recorded as SHOWED, as in the first form.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái SHOWED.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.SHOWED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
    }
}
