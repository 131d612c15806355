package ads.banner;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformFormatName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsPlatformName;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

/**
 * Quản lý Banner đa nền tảng (MAX/AdMob/Ad Manager/Iron/Facebook).
 *
 * - loadBannerAds: logic mặc định theo AdsName
 * - loadBannerFromDetail: theo chi tiết AdsDetail, có hỗ trợ AdMob collapsible
 * - các helper computeAdSize/track... tách logic lặp
 */
public final class BannerAds {
    /**
     * The managers are created on first use through Kotlin's lazy, whose default mode is
     * synchronized, so MaxManagerProvider runs at most once per BannerAds instance. Nothing
     * touches MAX until a MAX branch calls getMaxManager.
     */
    private final Lazy maxManager = LazyKt.lazy(MaxManagerProvider.INSTANCE);      // Lấy BannerAdsMax qua lambda để defer init.
    /**
     * The AdMob manager works the same way. AdMobManagerProvider runs on the first getAdMobManager
     * call, and only the AdMob branch of loadBannerFromDetail makes that call.
     */
    private final Lazy adMobManager = LazyKt.lazy(AdMobManagerProvider.INSTANCE);  // Lấy AdMobBannerManager qua lambda để defer init.

    /**
     * Returns an anchored adaptive size for the container width, or null when width or density
     * can't be found or anything throws. Every caller then uses AdSize.BANNER. Example: a 1080 px
     * container at density 2.75 gives 392 dp, because the fraction is truncated.
     */
    public AdSize computeAdSize(Context ctx, View containerView) {                           // Tính kích thước banner adaptive cho Ad Manager/AdMob.
        try {                                                                                //  Bắt lỗi để không crash khi thiếu width/density.
            Display display;                                                                 //  Khai báo biến display để truy cập Android 11+ hoặc fallback.
            // On API 30+ Context.getDisplay() throws for a context with no display attached; the
            // outer catch turns that into a null result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {                            //  API 30+ dùng Display riêng gắn vào Context.
                display = ctx.getDisplay();                                                  //   Lấy Display mới của Context.
            } else {                                                                         //  Nhánh API cũ để lấy Display từ Activity.
                // Below API 30 only an Activity yields a display. Any other context leaves display
                // null, so density stays 0 and the method returns null.
                Activity activity = (ctx instanceof Activity) ? (Activity) ctx : null;       //   Chuẩn bị Activity nếu context là Activity.
                display = (activity != null) ? activity.getWindowManager().getDefaultDisplay() : null; // Lấy Display theo cách cũ.
            }
            DisplayMetrics outMetrics = new DisplayMetrics();                                //  Chuẩn bị DisplayMetrics hứng kích thước màn hình.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {                            //  Nhánh API 30+ có thể đọc metrics từ Resources.getSystem().
                // System resources are read first; the display is consulted only if they report
                // density 0.
                outMetrics = Resources.getSystem().getDisplayMetrics();                      //   Ưu tiên metrics từ Resources hệ thống.
                if (outMetrics.density == 0.0f && display != null) {                         //   Nếu density = 0 thì fallback sang Display.
                    display.getMetrics(outMetrics);                                          //    Lấy metrics từ Display nếu thiếu density.
                }
            } else {                                                                         //  Nhánh API cũ bắt buộc lấy metrics từ Display.
                if (display != null) display.getMetrics(outMetrics);                         //   Nếu Display null sẽ để metrics rỗng.
            }
            float density = outMetrics.density;                                              //  Mật độ pixel của màn hình.
            // getWidth() is 0 until the container has been laid out, which is the case when a
            // banner is requested before the first layout pass.
            float adWidthPixels = containerView.getWidth();                                  //  Ưu tiên width của container.
            // If the container will end up narrower than the screen, the banner is still sized to
            // the full screen width from here.
            if (adWidthPixels == 0.0f) adWidthPixels = outMetrics.widthPixels;               //  Nếu width=0 thì dùng width màn hình.
            if (adWidthPixels == 0.0f || density == 0.0f) {                                  //  Nếu thiếu width hoặc density → bỏ cuộc.
                return null;                                                                 //   Trả null để caller fallback AdSize.BANNER.
            }
            // Divides pixels by density to get dp; for example 720 px at density 2.0 is 360 dp.
            int adWidth = (int) (adWidthPixels / density);                                   //  Đổi width pixel → dp cho AdSize.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth);   //  Lấy kích thước banner adaptive.
        } catch (Exception ignored) { return null; }                                         //  Bắt mọi lỗi và trả null để dùng fallback.
    }                                                                                        // End computeAdSize.

    public BannerAdsMax getMaxManager() { return (BannerAdsMax) maxManager.getValue(); }              // Getter wrapper cho MAX.
    public AdMobBannerManager getAdMobManager() { return (AdMobBannerManager) adMobManager.getValue(); } // Getter wrapper cho AdMob.

    // ===== Banner mặc định theo tên mạng ===== //
    public void loadBannerAds(                                                              // Entry point đơn giản: tự chọn mạng theo cấu hình dự phòng.
            Activity activity,                                                               //  Context.
            ViewGroup viewContain,                                                           //  Container để gắn view banner.
            String screen,                                                                   //  Loại màn hình (dùng tracking).
            String trackingScreen,                                                           //  Tên màn/nhãn để log mapping.
            AdsCallback bannerEventListener) {                                               //  Callback sự kiện chung.

        // Reads the backup network from ConfigAds on every call. Only AD_MANAGER, AD_MOB and
        // AD_FAN start a load. AD_IRON and AD_MAX report onDefault straight away, and any other
        // name returns without calling the listener. This is the fallback target of the FAN, Iron
        // and Ad Manager failure paths. Its own loaders end in onDefault on failure instead of
        // coming back here, so a failing backup never loops.
        final BackUpAdsDto backUpAds = ConfigAds.Companion.getInstance().getBackUpAds();      // Lấy cấu hình dự phòng (id + name mạng).
        final String adsName = backUpAds.getAdsName();                                      //  Tên mạng ưu tiên (MANAGER/MOB/FAN/IRON/MAX).

        if (Intrinsics.areEqual(adsName, AdsName.AD_MANAGER.getValue())) {                   // Nếu ưu tiên Ad Manager.
            // On load failure AdManagerDefaultAction reports onDefault with
            // BANNER_ADMANAGER_DEFAULT; no further network is tried.
            loadAdManagerBanner(
                    activity,
                    viewContain,
                    backUpAds.getIdAds(),
                    screen, trackingScreen, bannerEventListener,
                    new AdManagerDefaultAction(bannerEventListener, screen, trackingScreen)
            );
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_MOB.getValue())) {               // Nếu ưu tiên AdMob.
            loadAdMobBanner(                                                                //  Gọi loader đơn giản cho AdMob.
                    activity,
                    viewContain,
                    backUpAds.getIdAds(),
                    screen, trackingScreen, bannerEventListener,
                    new AdMobDefaultAction(bannerEventListener, screen, trackingScreen)
            );
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_FAN.getValue())) {               // Nếu ưu tiên Facebook (AdsName.AD_FAN).
            // Argument order differs here: screen comes before the ad id, unlike the two loader
            // calls above.
            loadFanBanner(                                                                  // Gọi loader Facebook (tự builder AdView).
                    activity,
                    viewContain,
                    screen, backUpAds.getIdAds(), trackingScreen, bannerEventListener,
                    new FanDefaultAction(bannerEventListener, screen, trackingScreen)
            );
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_IRON.getValue())) {              // Nếu ưu tiên IronSource.
            // Báo onDefault với BANNER_IRON_DEFAULT.
            bannerEventListener.onDefault(screen, AdsName.AD_IRON.getValue(), trackingScreen, AdsScriptName.BANNER_IRON_DEFAULT);
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_MAX.getValue())) {               // Nếu ưu tiên AppLovin MAX.
            // Báo onDefault với BANNER_MAX_DEFAULT.
            bannerEventListener.onDefault(screen, AdsName.AD_MAX.getValue(), trackingScreen, AdsScriptName.BANNER_MAX_DEFAULT);
        }
    }                                                                                        // End loadBannerAds.

    /**
     * Builds an Ad Manager banner, starts loading, puts it in the container at once, and routes
     * failure to onDefault. The listener calls onDefault before destroying the view. The
     * container's previous children are removed right away, before the outcome of the load is
     * known.
     */
    public void loadAdManagerBanner(
            Context ctx,
            ViewGroup viewContain,
            String idAds,
            String screen,
            String trackingScreen,
            AdsCallback bannerEventListener,
            Function0<Unit> onDefault
    ) {
        AdManagerAdView adView = new AdManagerAdView(ctx);                                            //   new adview.
        // Measured here, before the view is attached, so only the container's current width
        // counts.
        AdSize adapt = computeAdSize(ctx, viewContain);                                               //   adapt.

        if (adapt == null) {                                                                          //   check null.
            adapt = AdSize.BANNER;                                                                    //     fallback.
        }

        adView.setAdSize(adapt);                                                                      //   size.

        // Any failure while sizing is swallowed, and the view keeps its default layout parameters.
        try {                                                                                         //   try.
            // After setAdSize above, this list holds that one size, and the size picked by
            // AdSizeUtils.largest sets the view height. With the AdSize.BANNER fallback the height
            // is 50 dp.
            AdSize[] sizes = adView.getAdSizes();                                                     //    get sizes.

            if (sizes != null) {                                                                      //    check.
                AdSize heightSize = AdSizeUtils.largest(sizes);

                if (heightSize != null) {                                                             //     if exists.
                    int height = heightSize.getHeight();                                              //      hgt.
                    // -1 is MATCH_PARENT. The view takes full width and a fixed height converted
                    // from dp to pixels, so the container reserves room before the ad arrives.
                    adView.setLayoutParams(                                                           //      lay.
                            new FrameLayout.LayoutParams(
                                    -1,
                                    NetworkHelper.INSTANCE.dpToPx(height, ctx)
                            )
                    );
                }
            }
        } catch (Throwable e) {
        }                                                                                             //   end try.

        // Size and ad unit id both have to be set before loadAd; the Mobile Ads SDK does not load
        // without them.
        adView.setAdUnitId(idAds);                                                                    //   id.

        AdManagerAdRequest adRequest =                                                                //   req.
                new AdManagerAdRequest.Builder().build();

        // Loading starts before the view is attached and before the AdListener is set.
        adView.loadAd(adRequest);                                                                     //   load.

        // Revenue is reported per paid event, independently of the AdListener below.
        adView.setOnPaidEventListener(it ->                                                           //   paid.
                trackAdManagerPaidEvent(ctx, idAds, adView, it)
        );

        try {                                                                                         //   try.
            // Removing existing children first keeps at most one banner in the container. If
            // attaching throws, it is only logged and loading continues on a detached view.
            viewContain.removeAllViews();                                                             //    clear.
            viewContain.addView(adView);                                                              //    add.
        } catch (Throwable e) {
            Log3.INSTANCE.log("banner " + AdsName.AD_MANAGER.getValue() + " cant add ads");        //    log.
        }

        // The listener receives the view so it can destroy it after a failed load.
        adView.setAdListener(new AdManagerBannerListener(
                bannerEventListener,
                screen,
                trackingScreen,
                ctx,
                onDefault,
                adView
        ));                                                                                           // listener.
    }

    /**
     * Reports one paid event to three sinks. Example: 2,500 micros becomes 0.0025 in the event
     * currency for Adjust and logPaidAdImpression, while trackAdjustRevenueMicros gets the raw
     * 2,500.
     */
    private static void trackAdManagerPaidEvent(
            Context ctx,
            String idAds,
            AdManagerAdView adView,
            AdValue adValue
    ) {
        // The Adjust source label is "admob_sdk" for Ad Manager too, the same as in the AdMob
        // tracker.
        AdjustAdRevenue revenue =                                                                     //   new rev.
                new AdjustAdRevenue("admob_sdk");
        revenue.setRevenue(adValue.getValueMicros() / 1000000d, adValue.getCurrencyCode());           //   set.

        ResponseInfo responseInfo = adView.getResponseInfo();
        // Without response info or a mediation adapter, the network is logged as "unknown", so the
        // tracker never receives null here.
        String mediationAdapterClassName = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
        if (mediationAdapterClassName == null) {
            mediationAdapterClassName = "unknown";
        }

        AdTracker.INSTANCE.logPaidAdImpression(                                                       //   log paid impression.
                ctx,
                AdsPlatformName.AD_MANAGER,
                adValue.getValueMicros() / 1000000d,
                adValue.getCurrencyCode(),
                idAds,
                mediationAdapterClassName,
                AdsPlatformFormatName.BANNER
        );

        Adjust.trackAdRevenue(revenue);                                                               //   adjust.

        AdTracker.trackAdjustRevenueMicros(                                                           //   track.
                AdTracker.INSTANCE,
                adValue.getValueMicros(),
                adValue.getCurrencyCode(),
                null,
                4,
                null
        );
    }

    /**
     * Same flow as loadAdManagerBanner but for AdView. Here the ad unit id is set before the
     * height step, and the height comes from the single getAdSize().
     */
    public void loadAdMobBanner(
            Context ctx,
            ViewGroup viewContain,
            String idAds,
            String screen,
            String trackingScreen,
            AdsCallback bannerEventListener,
            Function0<Unit> onDefault
    ) {
        AdView adView = new AdView(ctx);                                                              //   new adview.
        AdSize adapt = computeAdSize(ctx, viewContain);                                               //   adapt.

        if (adapt == null) {                                                                          //   check.
            adapt = AdSize.BANNER;                                                                    //     set.
        }

        adView.setAdSize(adapt);                                                                      //   size.
        adView.setAdUnitId(idAds);                                                                    //   id.

        try {                                                                                         //   try.
            // With the AdSize.BANNER fallback the height is 50 dp; an adaptive size carries its
            // own computed height.
            AdSize heightSize = adView.getAdSize();                                                   //    hgt.
            if (heightSize != null) {                                                                 //    check.
                int height = heightSize.getHeight();                                                  //     hgt.
                adView.setLayoutParams(                                                               //     lay.
                        new FrameLayout.LayoutParams(
                                -1,
                                NetworkHelper.INSTANCE.dpToPx(height, ctx)
                        )
                );
            }
        } catch (Throwable e) {
        }                                                                                             //   end try.

        AdRequest adRequest =                                                                         //   req.
                new AdRequest.Builder().build();

        // Same order as the Ad Manager path: load, paid listener, attach, then AdListener.
        adView.loadAd(adRequest);                                                                     //   load.

        adView.setOnPaidEventListener(it ->                                                           //   paid.
                trackAdMobPaidEvent(ctx, idAds, adView, it)
        );

        try {                                                                                         //   try.
            viewContain.removeAllViews();                                                             //    clear.
            viewContain.addView(adView);                                                              //    add.
        } catch (Throwable e) {
            Log3.INSTANCE.log("banner " + AdsName.AD_MOB.getValue() + " cant add ads");            //    log.
        }

        adView.setAdListener(new AdMobBannerListener(
                bannerEventListener,
                screen,
                trackingScreen,
                ctx,
                onDefault,
                adView
        ));                                                                                           // listener.
    }

    /**
     * Identical to trackAdManagerPaidEvent apart from the platform passed to logPaidAdImpression.
     * Keep the two in step when changing the revenue conversion.
     */
    private static void trackAdMobPaidEvent(
            Context ctx,
            String idAds,
            AdView adView,
            AdValue adValue
    ) {
        AdjustAdRevenue revenue =                                                                     //   new rev.
                new AdjustAdRevenue("admob_sdk");
        revenue.setRevenue(adValue.getValueMicros() / 1000000d, adValue.getCurrencyCode());           //   set.

        ResponseInfo responseInfo = adView.getResponseInfo();
        String mediationAdapterClassName = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
        if (mediationAdapterClassName == null) {
            mediationAdapterClassName = "unknown";
        }

        AdTracker.INSTANCE.logPaidAdImpression(                                                       //   log paid impression.
                ctx,
                AdsPlatformName.AD_MOB,
                adValue.getValueMicros() / 1000000d,
                adValue.getCurrencyCode(),
                idAds,
                mediationAdapterClassName,
                AdsPlatformFormatName.BANNER
        );

        Adjust.trackAdRevenue(revenue);                                                               //   adjust.

        AdTracker.trackAdjustRevenueMicros(                                                           //   track.
                AdTracker.INSTANCE,
                adValue.getValueMicros(),
                adValue.getCurrencyCode(),
                null,
                4,
                null
        );
    }

    /**
     * Facebook banner with a fixed 50 dp height. Unlike the Google paths, it is attached to the
     * container only in FanBannerListener.onAdLoaded, so the old content stays visible until then.
     */
    public void loadFanBanner(
            Context ctx,
            ViewGroup viewContain,
            String screen,
            String idAds,
            String trackingScreen,
            AdsCallback bannerEventListener,
            Function0<Unit> onDefault
    ) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(                                 //   new adview.
                ctx,
                idAds,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50
        );

        // The listener holds the view and the container so it can attach on success or destroy on
        // error.
        adView.loadAd(                                                                                //   load.
                adView.buildLoadAdConfig()                                                             //    cfg.
                        .withAdListener(new FanBannerListener(                                         //    listener.
                                bannerEventListener,
                                screen,
                                trackingScreen,
                                onDefault,
                                ctx,
                                adView,
                                viewContain
                        ))
                        .build()
        );
    }

    /**
     * Initialises IronSource on every call with the id from adsDetail. It then replaces the
     * previously stored banner layout and stores the new one for the next call to destroy.
     */
    public void loadIronBanner(
            Activity activity,
            ViewGroup viewContain,
            String screen,
            AdsDetail adsDetail,
            String trackingScreen,
            AdsCallback bannerEventListener
    ) {
        IronSource.init(activity, adsDetail.getIdAds(), IronSource.AD_UNIT.BANNER);                   //   init.

        try {                                                                                         //   try.
            // Destroys the layout saved by the previous call. On the first call there may be none,
            // and any exception is only logged.
            IronSource.destroyBanner(ConfigAds.Companion.getInstance().getIronBannerLayout());        //    destroy.
        } catch (Exception e) {
            Log3.logMessage("loadBannerIron,cancel banner:" + ExceptionsKt.stackTraceToString(e)); //    log.
        }

        ISBannerSize bannerSize = ISBannerSize.BANNER;                                                // size.
        // ISBannerSize.BANNER is a static shared object, so this flag stays set for every later
        // use of it in the process.
        bannerSize.setAdaptive(true);                                                                 // adaptive.

        IronSourceBannerLayout ironBannerView =                                                       // view.
                IronSource.createBanner(activity, bannerSize);

        try {                                                                                         // try.
            viewContain.removeAllViews();                                                             //  clear.
            viewContain.addView(ironBannerView);                                                      //  add.
        } catch (Throwable e) {
            Log3.INSTANCE.log("banner " + AdsName.AD_IRON.getValue() + " cant add ads");           //  log.
        }

        // Failures are handed to IronBannerListener, which falls back to loadBannerAds with the
        // same container.
        ironBannerView.setBannerListener(new IronBannerListener(                                       // listener.
                activity,
                bannerEventListener,
                screen,
                trackingScreen,
                this,
                viewContain
        ));

        try {                                                                                         // try.
            // If loadBanner throws synchronously, onDefault is reported with BANNER_IRON_NORMAL;
            // the listener covers failures reported later.
            IronSource.loadBanner(ironBannerView);                                                      //  load.
        } catch (Exception ignored) {                                                                 // catch.
            bannerEventListener.onDefault(                                                            //  default.
                    screen, AdsName.AD_IRON.getValue(), trackingScreen, AdsScriptName.BANNER_IRON_NORMAL);
        }

        // Saved even when loadBanner threw, so the next call still destroys this layout.
        ConfigAds.Companion.getInstance().setIronBannerLayout(ironBannerView);                        // Lưu layout vào cấu hình.
    }

    // ===== Banner theo AdsDetail (chi tiết, hỗ trợ collapsible cho AdMob) ===== //

    public void loadBannerFromDetail(                                                               // API đầy đủ theo AdsDetail: hỗ trợ collapsible cho AdMob.
            Activity activity,                                                                       //  Context.
            ViewGroup viewContain,                                                                   //  Container hiển thị.
            String screen,                                                                           //  Loại màn hình.
            AdsDetail adsDetail,                                                                     //  Cấu hình chi tiết (id + type + name mạng).
            boolean isExistBtnBuyNow,                                                                //  Chọn luồng collapsible cho AdMob.
            String trackingScreen,                                                                   //  Nhãn mapping.
            AdsBaseAction bannerEventListener) {                                                     //  Callback chung.

        // Dispatch follows adsDetail's network name. Unlike loadBannerAds, an unknown name still
        // ends in onDefault with BANNER_NORMAL. The AdMob and MAX branches reuse an already loaded
        // ad when one is ready, and otherwise load and show on success. Their failure actions do
        // nothing, so a failed load there reports no onDefault from this method.
        final String adsName = adsDetail.getAdsName();                                               // Lấy tên mạng theo detail.

        if (Intrinsics.areEqual(adsName, AdsName.AD_MOB.getValue())) {                               // Nếu là AdMob.
            // Nhánh banner collapsible của AdMob.
            if (isExistBtnBuyNow) {
                // preload_collapse counts only when it is stored as a Boolean. A missing key,
                // another type such as the string "true", or any exception leaves it false.
                boolean preloadCollapse = false;                                                      //  Cờ preload collapsible đọc từ config.
                try {
                    Object native_applovin_open_ad = ConfigAds.Companion.getInstance().getConfigValues().get("preload_collapse"); //  Đọc cờ “preload_collapse”.
                    var bool = native_applovin_open_ad instanceof Boolean ? (Boolean) native_applovin_open_ad : null; // So kiểu.
                    preloadCollapse = bool != null ? bool : false;                                    //  Fallback false nếu null.
                } catch (Throwable e) {}
                if (preloadCollapse) {                                                                //  Nếu bật preload.
                    // When a collapsible ad is ready it is shown immediately, and nothing new is
                    // loaded here.
                    if (getAdMobManager().hasReadyCollapsibleAds(false)) {                           //   Nếu đã có collapsible sẵn sàng.
                        getAdMobManager().showCollapsibleBanner(                                     //    Hiển thị collapsible ngay.
                                activity,
                                viewContain,
                                screen,
                                trackingScreen,
                                true,
                                bannerEventListener,
                                adsDetail
                        );
                    } else {
                        // Passed as the fallback to loadCollapsibleInto. When it runs, it only
                        // starts loadCollapsibleAd, which gets no container.
                        Function0<Unit> onDefault = new Function0<Unit>() {                          //    Callback truyền vào loadCollapsibleInto.
                            @Override
                            public Unit invoke() {
                                getAdMobManager().loadCollapsibleAd(                                 //     Gọi tải collapsible banner.
                                        activity,
                                        screen,
                                        adsDetail,
                                        bannerEventListener,
                                        trackingScreen
                                );
                                return Unit.INSTANCE;                                               //     Trả Unit.
                            }
                        };                                                                        //    End callback.

                        getAdMobManager().loadCollapsibleInto(                                       //    Tải collapsible về và gắn vào viewContain.
                                activity,
                                screen,
                                viewContain,
                                trackingScreen,
                                adsDetail,
                                bannerEventListener,
                                onDefault
                        );
                    }
                } else {                                                                        //   Nếu không preload thì gọi bản tham số mặc định.
                    // This path skips the hasReadyCollapsibleAds check, so a ready collapsible ad
                    // is not reused from here.
                    AdMobBannerManager.loadCollapsibleIntoDefaults(                              //    Gọi loader “defaults”.
                            getAdMobManager(),
                            activity,
                            screen,
                            viewContain,
                            trackingScreen,
                            adsDetail,
                            bannerEventListener,
                            null,
                            64,
                            null
                    );
                }
            } else {                                                                            // Banner AdMob thường.
                // Shows at once when an ad is ready; otherwise it loads first and shows from the
                // onNormal callback.
                if (getAdMobManager().hasReadyAds(false)) {                                      //  Nếu đã có banner AdMob sẵn sàng.
                    getAdMobManager().showBanner(                                                //   Hiển thị luôn.
                            activity,
                            viewContain,
                            screen,
                            trackingScreen,
                            true,
                            bannerEventListener
                    );
                } else {                                                                        //  Nếu chưa có, tải với callback.
                    getAdMobManager().loadWithCallbacks(                                         //   Tải có callback.
                            activity,
                            screen,
                            trackingScreen,
                            bannerEventListener,
                            new CommonAdsAction(AdMobNoOpAction.INSTANCE),                       //   onFailure (no-op).
                            new CommonAdsAction(new Function0<Unit>() {                          //   onNormal.
                                @Override
                                public Unit invoke() {
                                    getAdMobManager().showBanner(                                //    Hiển thị banner.
                                            activity,
                                            viewContain,
                                            screen,
                                            trackingScreen,
                                            true,
                                            bannerEventListener
                                    );
                                    return Unit.INSTANCE;                                       //    Trả Unit.
                                }
                            })                                                                  //   End onNormal.
                    );                                                                          //   End load callbacks.
                }
            }
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_MANAGER.getValue())) {                    // Nếu là Ad Manager.
            // Same construction as loadAdManagerBanner, but AdManagerNormalListener falls back to
            // loadBannerAds on failure instead of a default action. Tracking uses adsDetail's id.
            AdManagerAdView adManagerAdView = new AdManagerAdView(activity);                  //  Tạo view.
            AdSize adSize = computeAdSize(activity, viewContain);                             //  Tính size adaptive.
            if (adSize == null) adSize = AdSize.BANNER;                                       //  Fallback banner nếu null.
            adManagerAdView.setAdSize(adSize);                                               //  Gán size.

            try {                                                                             //  Cố lấy height từ AdSizes.
                AdSize[] sizes = adManagerAdView.getAdSizes();                               //   Danh sách size cho GAM.
                if (sizes != null) {
                    AdSize heightAdSize = AdSizeUtils.largest(sizes);
                    if (heightAdSize != null) {                                              //   Nếu có.
                        int height = heightAdSize.getHeight();                               //    Chiều cao dp.
                        adManagerAdView.setLayoutParams(                                     //    Cấu hình layout với height dp.
                                new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        NetworkHelper.INSTANCE.dpToPx(height, activity)
                                )
                        );
                    }
                }
            } catch (Throwable e) {                                                             //  Bỏ qua mọi lỗi.
            }
            adManagerAdView.setAdUnitId(adsDetail.getIdAds());                                   //  Gán ad unit id.
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();             //  Build request.
            adManagerAdView.loadAd(adRequest);                                                   //  Tải quảng.
            // Inline copy of trackAdManagerPaidEvent. Keep the micros conversion and the "unknown"
            // adapter fallback identical in both.
            adManagerAdView.setOnPaidEventListener(adValue -> {                                  //  Theo dõi doanh thu.
                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");        //  Tạo revenue.
                adjustAdRevenue.setRevenue(adValue.getValueMicros() / 1000000d, adValue.getCurrencyCode()); //  Gán doanh thu.
                ResponseInfo responseInfo = adManagerAdView.getResponseInfo();
                String mediationAdapterClassName = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
                if (mediationAdapterClassName == null) {
                    mediationAdapterClassName = "unknown";
                }
                AdTracker.INSTANCE.logPaidAdImpression(                                          //  Log paid impression.
                        activity,
                        AdsPlatformName.AD_MANAGER,
                        adValue.getValueMicros() / 1000000d,
                        adValue.getCurrencyCode(),
                        adsDetail.getIdAds(),
                        mediationAdapterClassName,
                        AdsPlatformFormatName.BANNER
                );
                Adjust.trackAdRevenue(adjustAdRevenue);                                          //  Gửi Adjust.
                AdTracker.trackAdjustRevenueMicros(                                              //  Gửi doanh thu micros.
                        AdTracker.INSTANCE,
                        adValue.getValueMicros(),
                        adValue.getCurrencyCode(),
                        null,
                        4,
                        null
                );
            });                                                                                  //  End paid listener.
            try {                                                                            //  Đính view vào container.
                viewContain.removeAllViews();                                                    //   Xóa con cũ.
                viewContain.addView(adManagerAdView);                                            //   Thêm view mới.
            } catch (Throwable e) {                                                         //   Log lỗi thêm view.
                Log3.INSTANCE.log("banner " + AdsName.AD_MANAGER.getValue() + " cant add ads"); //   Log text.
            }
            // Lắng nghe vòng đời của banner để log + callback.
            adManagerAdView.setAdListener(new AdManagerNormalListener(
                    bannerEventListener,
                    screen,
                    adsDetail,
                    trackingScreen,
                    activity,
                    this,
                    viewContain,
                    adManagerAdView
            ));

        } else if (Intrinsics.areEqual(adsName, AdsName.AD_FAN.getValue())) {                       // Nếu là Facebook.

            // The view is added to the container only in onAdLoaded, so the old content stays
            // until a fill arrives.
            com.facebook.ads.AdView fanAdView = new com.facebook.ads.AdView(                  // Tạo FB AdView theo config.
                    activity,                                                                        //  Context.
                    adsDetail.getIdAds(),                                                           //  PlacementID lấy từ adsDetail.
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50                                        //  Banner cao 50.
            );
            fanAdView.loadAd(                                                                    //  Tải quảng.
                    fanAdView.buildLoadAdConfig()                                                    //   Cấu hình load.
                            .withAdListener(new NativeAdListener() {                               //   Listener callback từ FAN.

                                @Override
                                public void onAdClicked(Ad ad) {                                     //  Khi người dùng bấm vào banner.
                                    // Ghi sự kiện log ads con
                                    AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.CLICKED, AdsName.AD_FAN.getValue(), "ads_banner");
                                    bannerEventListener.onClicked(                                           //  Gọi callback.
                                            screen,
                                            AdsName.AD_FAN.getValue(),
                                            trackingScreen,
                                            AdsScriptName.BANNER_FAN_NORMAL
                                    );
                                }

                                @Override
                                public void onMediaDownloaded(Ad ad) {                               //  Khi media tải xong.
                                }

                                @Override
                                public void onError(
                                        Ad ad,
                                        AdError error
                                ) {                                          //  Khi tải lỗi.
                                    // Trong trường hợp lỗi → chạy fallback qua loadBannerAds.
                                    loadBannerAds(
                                            activity,
                                            viewContain,
                                            screen,
                                            trackingScreen,
                                            bannerEventListener
                                    );
                                    // Ghi nhận tổng quát.
                                    Log3.INSTANCE.log("Banner: onError " + error.getErrorMessage());

                                    // Ghi sự kiện log ads con
                                    AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.LOAD_FAIL, AdsName.AD_FAN.getValue(), "ads_banner");

                                    // Destroyed after handing over to loadBannerAds, which builds
                                    // its own views, so the fallback banner is unaffected.
                                    fanAdView.destroy();                    // Hủy view để giải phóng.
                                }

                                @Override
                                public void onAdLoaded(
                                        Ad ad
                                ) {                                          //  Khi tải xong.
                                    // Old children are removed only on success.
                                    viewContain.removeAllViews();                        //  Gắn view FB vào container.
                                    viewContain.addView(fanAdView);
                                    // Log + gọi callback loaded.

                                    // Ghi sự kiện log ads con
                                    AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.SHOWED, AdsName.AD_FAN.getValue(), "ads_banner");

                                    bannerEventListener.onLoaded(
                                            screen,
                                            AdsName.AD_FAN.getValue(),
                                            trackingScreen,
                                            AdsScriptName.BANNER_FAN_NORMAL
                                    );
                                    Log3.INSTANCE.log("Banner: " + StatusAdsResult.LOADED);
                                }

                                @Override
                                public void onLoggingImpression(
                                        Ad ad
                                ) {                                          //  Khi ghi nhận hiển thị.
                                    // Ghi sự kiện log ads con
                                    AdTracker.INSTANCE.logAdStatus(activity, ActionAdsName.BANNER, StatusAdsResult.IMPRESSION, AdsName.AD_FAN.getValue(), "ads_banner");
                                    bannerEventListener.onImpression(
                                            screen,
                                            AdsName.AD_FAN.getValue(),
                                            trackingScreen,
                                            AdsScriptName.BANNER_FAN_NORMAL
                                    );
                                }
                            })                                          //  Kết thúc listener.
                            .build()                                    //  Dựng config.
            );
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_IRON.getValue())) {                      // Nếu là IronSource.
            loadIronBanner(activity, viewContain, screen, adsDetail, trackingScreen, bannerEventListener); // Tải banner Iron.
        } else if (Intrinsics.areEqual(adsName, AdsName.AD_MAX.getValue())) {                       // Nếu là AppLovin MAX.
            // A preloaded MAX ad is shown directly; otherwise the ad is loaded, then shown from
            // onNormal.
            if (getMaxManager().hasLoadedAd(false)) {                                            // Nếu Max đã có quảng sẵn.
                getMaxManager().showAds(                                                         // Hiển thị ngay.
                        activity,
                        viewContain,
                        screen,
                        trackingScreen,
                        true,
                        bannerEventListener
                );
            } else {                                                                             // Nếu chưa có.
                getMaxManager().loadBannerWithCallbacks(                                      // Tải với callback.
                        activity,
                        screen,
                        trackingScreen,
                        bannerEventListener,
                        new CommonAdsAction(MaxNoOpAction.INSTANCE),                                 //  onFailure (no-op).
                        new CommonAdsAction(new Function0<Unit>() {                               //  onNormal:
                            @Override
                            public Unit invoke() {
                                getMaxManager().showAds(                              //   Hiển thị banner.
                                        activity,
                                        viewContain,
                                        screen,
                                        trackingScreen,
                                        true,
                                        bannerEventListener
                                );
                                return Unit.INSTANCE;
                            }
                        })
                );
            }
        } else {                                                                                // Trường hợp khác: gọi onDefault.
            // Reports whatever name adsDetail carries, including null, with BANNER_NORMAL.
            bannerEventListener.onDefault(
                    screen,
                    adsDetail.getAdsName(),
                    trackingScreen,
                    AdsScriptName.BANNER_NORMAL
            );
        }
    }

}
