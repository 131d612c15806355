package ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Listener for loadIronBanner. Tracker logs use the fixed label "ads_banner", not the screen, and
 * are written before the callback. The script name is BANNER_IRON_NORMAL throughout.
 */
final class IronBannerListener implements BannerListener {                               // Lắng nghe sự kiện vòng đời của IronSource Banner.
    private final Activity activity;                                                                             // Tham chiếu Activity dùng để log/tải lại.
    private final AdsCallback listener;                                                                          // Callback ngoài cho loaded/clicked/closed...
    private final String screen;                                                                                 // Tên màn hình logic.
    private final String trackingScreen;                                                                         // Nhãn tracking.
    /**
     * Kept so a failed load can fall back to loadBannerAds with the same container.
     */
    private final BannerAds bannerAds;                                                                           // Tham chiếu BannerAds để chuyển sang luồng mặc định khi fail.
    private final ViewGroup group;                                                                               // Container chứa banner Iron.

    IronBannerListener(                                                                                          // Constructor nhận đủ tham số cần thiết.
                            Activity activity,                                                                   //  Activity.
                            AdsCallback listener,                                                                //  Callback ngoài.
                            String screen,                                                                       //  Tên màn.
                            String trackingScreen,                                                               //  Nhãn tracking.
                            BannerAds bannerAds,                                                                 //  Tham chiếu BannerAds.
                            ViewGroup group                                                                      //  Container.
    ) {
        this.activity = activity;                                                                                //  Gán Activity.
        this.listener = listener;                                                                                //  Gán callback.
        this.screen = screen;                                                                                    //  Gán tên màn.
        this.trackingScreen = trackingScreen;                                                                    //  Gán nhãn tracking.
        this.bannerAds = bannerAds;                                                                              //  Gán BannerAds.
        this.group = group;                                                                                      //  Gán container.
    }

    @Override
    public void onBannerAdLoaded() {                                                                             // Khi Iron tải xong quảng.
        AdTracker.INSTANCE.logAdStatus(                                                                          //  Log trạng thái LOADED.
                activity,
                ActionAdsName.BANNER,
                StatusAdsResult.LOADED,
                AdsName.AD_IRON.getValue(),
                "ads_banner"
        );
        listener.onLoaded(                                                                                       //  Thông báo ra ngoài.
                screen,
                AdsName.AD_IRON.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_IRON_NORMAL
        );
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {                                                    // Khi Iron load lỗi.
        // Falls back to the backup network from ConfigAds. loadBannerAds never starts an
        // IronSource load, so this cannot recurse into itself. The fallback starts before the
        // error is logged.
        bannerAds.loadBannerAds(activity, group, screen, trackingScreen, listener);                   // Chuyển sang luồng banner mặc định.
        // A null error is logged as "null" instead of throwing.
        Log3.INSTANCE.log("Banner: onError " + (error != null ? error.getErrorMessage() : null)); // Ghi log lỗi chi tiết.
        AdTracker.INSTANCE.logAdStatus(                                                                          //  Log trạng thái LOAD_FAIL.
                activity,
                ActionAdsName.BANNER,
                StatusAdsResult.LOAD_FAIL,
                AdsName.AD_IRON.getValue(),
                "ads_banner"
        );
    }

    @Override
    public void onBannerAdClicked() {                                                                            // Khi người dùng click quảng Iron.
        AdTracker.INSTANCE.logAdStatus(                                                                          //  Log CLICKED.
                activity,
                ActionAdsName.BANNER,
                StatusAdsResult.CLICKED,
                AdsName.AD_IRON.getValue(),
                "ads_banner"
        );
        listener.onClicked(                                                                                      //  Thông báo callback.
                screen,
                AdsName.AD_IRON.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_IRON_NORMAL
        );
    }

    /**
     * Presenting the full screen is ignored; only dismissal is reported, as CLOSE.
     */
    @Override
    public void onBannerAdScreenPresented() {                                                                    // Khi màn hình quảng được mở.
    }

    @Override
    public void onBannerAdScreenDismissed() {                                                                    // Khi quảng bị ẩn/đóng.
        AdTracker.INSTANCE.logAdStatus(                                                                          //  Log CLOSE.
                activity,
                ActionAdsName.BANNER,
                StatusAdsResult.CLOSE,
                AdsName.AD_IRON.getValue(),
                "ads_banner"
        );
        listener.onClosed(                                                                                       //  Thông báo callback.
                screen,
                AdsName.AD_IRON.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_IRON_NORMAL
        );
    }

    /**
     * Leaving the app is reported to neither the callback nor the tracker.
     */
    @Override
    public void onBannerAdLeftApplication() {                                                                    // Khi quảng điều hướng ra ứng dụng khác.
    }
}                                                                                                                // End class IronBannerListener.
