package ads.banner;

import android.content.Context;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Same event mapping as AdManagerBannerListener, with the AD_MOB name and BANNER_ADMOB_DEFAULT
 * script. The tracker label is the screen. Used only by loadAdMobBanner.
 */
final class AdMobBannerListener extends AdListener {// — AdMob banner event forwarder.
    private final AdsCallback callback;             // — Callback: đẩy event ra ngoài (loaded/impression/click/closed...).
    private final String screen;                    // — Tên màn hình dùng để log/mapping.
    private final String trackingScreen;            // — Nhãn tracking dùng khi gọi callback.
    private final Context context;                  // — Dùng để gọi AdTracker.logAdStatus(...).
    private final Function0<Unit> onFailure;        // — Fallback khi load thất bại.
    private final AdView adView;                    // — Tham chiếu view để destroy khi fail.

    AdMobBannerListener(
                        AdsCallback callback,        //  — Ctor: nhận phụ thuộc.
                        String screen,
                        String trackingScreen,
                        Context context,
                        Function0<Unit> onFailure,
                        AdView adView
    ) {
        this.callback = callback;
        this.screen = screen;
        this.trackingScreen = trackingScreen;
        this.context = context;
        this.onFailure = onFailure;
        this.adView = adView;
    }

    @Override public void onAdClicked() {            // — Khi người dùng bấm vào quảng.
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

    @Override public void onAdClosed() {             // — Quảng đóng lại.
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
     * Order matters: fallback, log, then destroy. The fallback runs while the view is still alive
     * and must not reuse it.
     */
    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
        onFailure.invoke();                          //  — Gọi fallback.
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOAD_FAIL);  //  — Log debug.
        AdTracker.INSTANCE.logAdStatus(              //  — Ghi log: load_failed.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOAD_FAIL,
                AdsName.AD_MOB.getValue(),
                screen
        );
        // A destroyed AdView cannot be reloaded; the next attempt needs a new view.
        adView.destroy();                            //  — Dọn view.
    }

    @Override public void onAdImpression() {         // — Quảng đã được hiển thị (impression).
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

    @Override public void onAdLoaded() {             // — Quảng đã có tải xong, sẵn sàng hiển thị.
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOADED);     //  — Log debug.
        AdTracker.INSTANCE.logAdStatus(              //  — Ghi log: loaded.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOADED,
                AdsName.AD_MOB.getValue(),
                screen
        );
        // As in the Ad Manager listener, the screen argument is empty only for onLoaded.
        callback.onLoaded(                           //  — Báo ra caller: onLoaded.
                "",                                  //  — tham số 1 để trống.
                AdsName.AD_MOB.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMOB_DEFAULT
        );
    }

    @Override public void onAdOpened() {             // — Khi click → mở màn đích.
        callback.onOpened(                           //  — Báo ra caller: onOpened.
                screen,
                AdsName.AD_MOB.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMOB_DEFAULT
        );
        // Opening the landing page is what gets recorded as SHOWED.
        AdTracker.INSTANCE.logAdStatus(              //  — Ghi log: showed.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.SHOWED,
                AdsName.AD_MOB.getValue(),
                screen
        );
    }
}                                                   // — end class.
