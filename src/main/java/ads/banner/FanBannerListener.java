package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;
import android.view.ViewGroup;

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;

/**
 * Listener for loadFanBanner. The view reaches the container only on load, and on error the
 * fallback runs and the view is destroyed. The script name is always BANNER_FAN_DEFAULT.
 */
final class FanBannerListener implements NativeAdListener {                      // Lắng nghe vòng đời của Facebook để điều phối AdView.
    private final AdsCallback callback;                                          // Callback bên ngoài để báo loaded/clicked/impression...
    private final String screen;                                                 // Tên màn để log.
    private final String trackingScreen;                                         // Nhãn tracking để map.
    private final Function0<Unit> onFailure;                                     // Fallback khi load fail.
    private final Context context;                                               // Context dùng để log.
    private final AdView adView;                                                 // Tham chiếu view FB để gắn vào container khi loaded / destroy khi lỗi.
    private final ViewGroup group;                                               // Container để add view vào UI.

    FanBannerListener(                                                           // Constructor inject toàn bộ phụ thuộc cần dùng.
                           AdsCallback callback,                                 //  Callback ngoài.
                           String screen,                                        //  Tên màn logic.
                           String trackingScreen,                                //  Nhãn tracking.
                           Function0<Unit> onFailure,                            //  Fallback khi fail.
                           Context context,                                      //  Context để log.
                           AdView adView,                                        //  View FB.
                           ViewGroup group                                       //  Container hiển thị.
    ) {
        this.callback = callback;                                                 //  Gán callback.
        this.screen = screen;                                                     //  Gán tên màn.
        this.trackingScreen = trackingScreen;                                     //  Gán nhãn tracking.
        this.onFailure = onFailure;                                               //  Gán fallback.
        this.context = context;                                                   //  Gán context.
        this.adView = adView;                                                     //  Gán view để gắn/destroy.
        this.group = group;                                                       //  Gán container.
    }

    @Override
    public void onAdClicked(Ad ad) {                                              // Khi người dùng bấm vào quảng.
        callback.onClicked(                                                       //  Báo callback click.
                screen,
                AdsName.AD_FAN.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_FAN_DEFAULT
        );                                                                        //  End callback.
        AdTracker.INSTANCE.logAdStatus(                                           //  Log trạng thái CLICKED cho platform FAN.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.CLICKED,
                AdsName.AD_FAN.getValue(),
                screen
        );                                                                        //  End log.
    }

    @Override
    public void onAdLoaded(Ad ad) {                                               // Khi tải quảng thành công.
        // Clearing right before adding means the previous banner stays visible until this one has
        // loaded.
        group.removeAllViews();                                                   //  Dọn sạch cũ để tránh chồng chéo.
        group.addView(adView);                                                    //  Gắn view FB vào container.
        // For this network the load itself is recorded as SHOWED, not LOADED.
        AdTracker.INSTANCE.logAdStatus(                                           //  Log trạng thái SHOWED.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.SHOWED,
                AdsName.AD_FAN.getValue(),
                screen
        );                                                                        //  End log.
        callback.onLoaded(                                                        //  Báo callback loaded.
                screen,
                AdsName.AD_FAN.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_FAN_DEFAULT
        );                                                                        //  End callback.
        Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOADED);                  //  Log debug.
    }

    @Override
    public void onError(Ad ad, AdError adError) {                                 // Khi tải lỗi.
        // The fallback runs before destroy; with FanDefaultAction it only reports onDefault.
        onFailure.invoke();                                                       //  Gọi fallback đã truyền ngoài.
        Log3.INSTANCE.log("Banner: onError " + adError.getErrorMessage());       //  Log lỗi chi tiết.
        AdTracker.INSTANCE.logAdStatus(                                           //  Log load_failed cho FAN.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.LOAD_FAIL,
                AdsName.AD_FAN.getValue(),
                screen
        );                                                                        //  End log.
        // The group is not touched on this path, so whatever it showed before remains.
        adView.destroy();                                                         //  Giải phóng view.
    }

    @Override
    public void onLoggingImpression(Ad ad) {                                      // Khi FAN ghi nhận impression.
        callback.onImpression(                                                    //  Báo callback impression.
                screen,
                AdsName.AD_FAN.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_FAN_DEFAULT
        );                                                                        //  End callback.
        AdTracker.INSTANCE.logAdStatus(                                           //  Log IMPRESSION cho FAN.
                context,
                ActionAdsName.BANNER,
                StatusAdsResult.IMPRESSION,
                AdsName.AD_FAN.getValue(),
                screen
        );                                                                        //  End log.
    }

    /**
     * Media download is forwarded as an impression to the callback only; nothing is logged to
     * AdTracker for it.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {                                        // Khi tải media xong.
        callback.onImpression(                                                    //  Báo impression ra ngoài.
                screen,
                AdsName.AD_FAN.getValue(),
                trackingScreen,
                AdsScriptName.BANNER_FAN_DEFAULT
        );                                                                        //  End callback.
    }
}
