/*
 * Turns AdMob banner lifecycle events into tracking logs and AdsCallback notifications, and runs
 * one-shot load actions. The instance takes one of two paths depending on how it was built. The
 * seven-argument constructor fills the holder-based fields, and the six-argument constructor
 * chains to it with nulls, then sets onFailure, screen, trackingScreen, context and adView. Every
 * override checks onFailure first: when it is set, the event goes to the matching private method
 * with the 2 suffix, and otherwise the holder-based code below the check runs.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import android.content.Context;
import com.google.android.gms.ads.AdView;

public final class AdMobBannerListener extends AdListener {
    /**
     * Holder-based path only: receives click, close and impression notifications tagged with
     * screenName and placement.
     */
    public final AdsCallback callback;
    public final String screenName;
    public final AdsDetail detail;
    public final String placement;
    public final Activity activity;
    /**
     * The constructor stores the caller's holder reference, so the caller that built it can still
     * set or read value. Both load outcomes read the pending action once and then set it to null.
     */
    public final ObjectHolder<Function0<Unit>> failedHolder;
    public final ObjectHolder<Function0<Unit>> loadedHolder;

    public AdMobBannerListener(AdsCallback callback, String screenName, AdsDetail detail, String placement, Activity activity, ObjectHolder<Function0<Unit>> failedHolder, ObjectHolder<Function0<Unit>> loadedHolder) {
        super();
        this.callback = callback;
        this.screenName = screenName;
        this.detail = detail;
        this.placement = placement;
        this.activity = activity;
        this.failedHolder = failedHolder;
        this.loadedHolder = loadedHolder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only the six-argument constructor assigns onFailure, so a non-null value means the
        // instance was built that way. The event is then handled entirely by onAdFailedToLoad2,
        // and the holder code below is skipped.
        if (onFailure != null) { onAdFailedToLoad2(loadAdError); return; }
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log3 logger = Log3.INSTANCE;
        StatusAdsResult result = StatusAdsResult.LOAD_FAIL;
        logger.log("BaseBannerAds BannerAdsMob : " + result);
        // A null holder value means no failure action is pending. In that case only the debug log
        // above records the failure.
        Function0 action = (Function0) this.failedHolder.value;
        if (action != null) {
            action.invoke();
        }

        // Clearing after the call makes the action one-shot. A repeated failure event finds null
        // and runs nothing.
        this.failedHolder.value = null;
    }

    @Override
    public void onAdLoaded() {
        if (onFailure != null) { onAdLoaded2(); return; }
        // Mirrors the failure path: run the pending loaded action if present, then clear it so it
        // fires at most once.
        Function0 action = (Function0) this.loadedHolder.value;
        if (action != null) {
            action.invoke();
        }

        this.loadedHolder.value = null;
    }

    @Override
    public void onAdOpened() {
        if (onFailure != null) { onAdOpened2(); return; }
        // Tracking here uses the fixed label "ads_banner" rather than screenName. The other
        // holder-path events do the same.
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.SHOWED, AdsName.AD_MOB.getValue(), "ads_banner");
    }

    @Override
    public void onAdClicked() {
        if (onFailure != null) { onAdClicked2(); return; }
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.CLICKED, AdsName.AD_MOB.getValue(), "ads_banner");
        // The click is tracked first and then forwarded to the callback with BANNER_ADMOB_NORMAL.
        this.callback.onAdsClicked(this.screenName, AdsName.AD_MOB.getValue(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
    }

    @Override
    public void onAdClosed() {
        if (onFailure != null) { onAdClosed2(); return; }
        // Unlike click and impression, the close callback reports detail.getAdsType() in the
        // network slot instead of AdsName.AD_MOB.
        this.callback.onAdsClosed(this.screenName, this.detail.getAdsType(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.CLOSE, AdsName.AD_MOB.getValue(), "ads_banner");
    }

    @Override
    public void onAdImpression() {
        if (onFailure != null) { onAdImpression2(); return; }
        AdTracker.INSTANCE.logAdStatus(this.activity, ActionAdsName.BANNER, StatusAdsResult.IMPRESSION, AdsName.AD_MOB.getValue(), "ads_banner");
        this.callback.onAdsImpression(this.screenName, AdsName.AD_MOB.getValue(), this.placement, AdsScriptName.BANNER_ADMOB_NORMAL);
    }

    // ---- second form (was AdMobBannerListener.2.java)// — AdMob banner event forwarder.
    private String screen;                    // — Tên màn hình dùng để log/mapping.
    private String trackingScreen;            // — Nhãn tracking dùng khi gọi callback.
    private Context context;                  // — Dùng để gọi AdTracker.logAdStatus(...).
    private Function0<Unit> onFailure;        // — Fallback khi load thất bại.
    private AdView adView;                    // — Tham chiếu view để destroy khi fail.

    AdMobBannerListener(
                        AdsCallback callback,        //  — Ctor: nhận phụ thuộc.
                        String screen,
                        String trackingScreen,
                        Context context,
                        Function0<Unit> onFailure,
                        AdView adView
    ) {
        // Passes callback through and null for the other six arguments. The holder-based fields
        // therefore stay null, and this instance depends on the 2-suffixed methods below.
        this(callback, null, null, null, null, null, null);
        this.screen = screen;
        this.trackingScreen = trackingScreen;
        this.context = context;
        this.onFailure = onFailure;
        this.adView = adView;
    }

        /**
         * On this path events go to onClicked, onClosed and similar callbacks with
         * BANNER_ADMOB_DEFAULT and trackingScreen, while tracking uses screen as its label. The
         * callback fires before the tracking log here, the reverse of the holder path's click
         * order.
         */
        private void onAdClicked2() {
        callback.onClicked(                          //  — Báo ra ngoài: AD_MOB clicked.
                screen,
                AdsName.AD_MOB.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMOB_DEFAULT
        );
        AdTracker.INSTANCE.logAdStatus(              //  — Ghi log chuẩn: banner/clicked.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.CLICKED,
                AdsName.AD_MOB.getValue(),
                screen
        );
    }

        /**
         * The close callback passes AdsName.AD_MOB, not an ads type from AdsDetail, because this
         * path holds no AdsDetail.
         */
        private void onAdClosed2() {
        callback.onClosed(                           //  — Báo ra ngoài: Closed.
                screen,
                AdsName.AD_MOB.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMOB_DEFAULT
        );
        AdTracker.INSTANCE.logAdStatus(
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.CLOSE,
                AdsName.AD_MOB.getValue(),
                screen
        );
    }

        /**
         * The order is fallback, debug log, tracking, then adView.destroy(). The fallback
         * therefore runs while the view is still intact.
         */
        private void onAdFailedToLoad2(LoadAdError loadAdError) {
        onFailure.invoke();                          //  — Gọi fallback.
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOAD_FAIL);  //  — Log debug.
        AdTracker.INSTANCE.logAdStatus(              //  — Ghi log: load_failed.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOAD_FAIL,
                AdsName.AD_MOB.getValue(),
                screen
        );
        adView.destroy();                            //  — Dọn view.
    }

        /**
         * The impression is forwarded to the callback first and then tracked under screen.
         */
        private void onAdImpression2() {
        callback.onImpression(                       //  — Báo ra ngoài: Impression.
                screen,
                AdsName.AD_MOB.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMOB_DEFAULT
        );
        AdTracker.INSTANCE.logAdStatus(
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.IMPRESSION,
                AdsName.AD_MOB.getValue(),
                screen
        );
    }

        /**
         * The load is logged and tracked before the caller is notified. The callback receives
         * trackingScreen in its third argument, like the other events on this path.
         */
        private void onAdLoaded2() {
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOADED);     //  — Log debug.
        AdTracker.INSTANCE.logAdStatus(              //  — Ghi log: loaded.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOADED,
                AdsName.AD_MOB.getValue(),
                screen
        );
        callback.onLoaded(                           //  — Báo ra caller: onLoaded.
                "",                                  //  — tham số 1 để trống.
                AdsName.AD_MOB.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMOB_DEFAULT
        );
    }

        /**
         * The caller is notified before the SHOWED tracking entry is written.
         */
        private void onAdOpened2() {
        callback.onOpened(                           //  — Báo ra caller: onOpened.
                screen,
                AdsName.AD_MOB.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMOB_DEFAULT
        );
        AdTracker.INSTANCE.logAdStatus(              //  — Ghi log: showed.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.SHOWED,
                AdsName.AD_MOB.getValue(),
                screen
        );
    }
}
