package ads.banner;

import android.content.Context;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Listener for banners from loadAdManagerBanner. Every event is forwarded to the callback and also
 * logged to AdTracker with the screen as label. On failure it runs the supplied fallback and
 * destroys the view. All events use the BANNER_ADMANAGER_DEFAULT script name.
 */
final class AdManagerBannerListener extends AdListener {                          // Lắng nghe vòng đời của AdManagerAdView để log/điều hướng.
    private final AdsCallback callback;                                           // Callback bên ngoài để báo loaded/clicked/impression/...
    private final String screen;                                                  // Tên màn/slot để log.
    private final String trackingScreen;                                          // Nhãn tracking mapping ra platform.
    private final Context context;                                                // Context để log status.
    private final Function0<Unit> onFailure;                                      // Fallback khi load fail.
    private final AdManagerAdView adView;                                         // Tham chiếu view để gọi destroy khi fail.

    AdManagerBannerListener(                                                       // Constructor nhận đủ dependency cần thiết.
                            AdsCallback callback,                                  //  Callback ngoài.
                            String screen,                                         //  Tên màn logic.
                            String trackingScreen,                                 //  Nhãn tracking.
                            Context context,                                       //  Context để log.
                            Function0<Unit> onFailure,                             //  Fallback khi fail.
                            AdManagerAdView adView                                 //  View để destroy.
    ) {
        this.callback = callback;                                                  //  Gán callback.
        this.screen = screen;                                                      //  Gán tên màn.
        this.trackingScreen = trackingScreen;                                      //  Gán nhãn tracking.
        this.context = context;                                                    //  Gán context.
        this.onFailure = onFailure;                                                //  Gán fallback.
        this.adView = adView;                                                      //  Gán view để destroy khi fail.
    }

    /**
     * Callback first, tracker second; an exception thrown by the callback skips the tracker log.
     */
    @Override
    public void onAdClicked() {                                                   // Ghi nhận người dùng click banner.
        callback.onClicked(                                                        //  Báo callback click.
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái CLICKED cho platform AM.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.CLICKED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
    }

    @Override
    public void onAdClosed() {                                                    // Khi user đóng quảng.
        callback.onClosed(                                                         //  Báo callback closed.
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái CLOSE.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.CLOSE,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
    }

    /**
     * The fallback runs first, while the failed view still exists. The view is destroyed last, so
     * the fallback must not reuse it.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {                       // Khi tải thất bại.
        onFailure.invoke();                                                        //  Gọi fallback đã truyền vào.
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOAD_FAIL);                //  Log debug trạng thái.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái LOAD_FAIL.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOAD_FAIL,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
        // A destroyed view cannot load again; a retry needs a new AdManagerAdView, as
        // loadAdManagerBanner creates.
        adView.destroy();                                                          //  Giải phóng view.
    }

    @Override
    public void onAdImpression() {                                                // Khi quảng đã hiển thị.
        callback.onImpression(                                                     //  Báo impression sang callback.
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái IMPRESSION.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.IMPRESSION,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
    }

    /**
     * The tracker is logged before the callback here, the reverse of the other events.
     */
    @Override
    public void onAdLoaded() {                                                    // Khi tải xong (sẵn sàng hiển thị).
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOADED);                   //  Log debug.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái LOADED.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOADED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
        // Receivers must not rely on the screen argument for onLoaded from this listener; every
        // other event passes the real screen.
        callback.onLoaded(                                                         //  Báo callback onLoaded.
                "",                                                                //  Tham số đầu để trống.
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
    }

    /**
     * Opening the landing page is what gets recorded as SHOWED for this network.
     */
    @Override
    public void onAdOpened() {                                                    // Khi banner mở trang đích.
        callback.onOpened(                                                         //  Báo callback onOpened.
                screen,
                AdsName.AD_MANAGER.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_ADMANAGER_DEFAULT
        );                                                                         //  End callback.
        AdTracker.INSTANCE.logAdStatus(                                            //  Log trạng thái SHOWED.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.SHOWED,
                AdsName.AD_MANAGER.getValue(),
                screen
        );                                                                         //  End log.
    }
}
