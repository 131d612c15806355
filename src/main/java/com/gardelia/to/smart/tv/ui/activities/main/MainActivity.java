/*
 * Drives the home screen of a TV-casting app: it binds the feature tiles, records which feature
 * was tapped in pendingAction, and then either opens that feature at once or hands off to the ad
 * layer with a callback that later calls performPendingAction. The storage-permission request
 * feeds the same pendingAction path through onRequestPermissionsResult. Connection and premium
 * state are read from the TVConnectController and PremiumManager singletons and repainted by
 * refreshConnectionUi on resume and on each MessageEvent, whose EventBus subscription initViews
 * opens and onDestroy closes. Back presses end the process unless the user is premium.
 */
package com.gardelia.to.smart.tv.ui.activities.main;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;
import ads.banner.DeviceDialog;
import ads.banner.PremiumManager;
import ads.banner.ReminderConfig;
import kotlin.Unit;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.MyApplication;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.driver.DriverFileActivity;
import com.gardelia.to.smart.tv.ui.activities.function.PhotoOnlineActivity;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.media.MediaActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.ScreenMirrorActivity;
import com.gardelia.to.smart.tv.ui.activities.function.youtube_browser.YoutubeBrowserActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.activities.setting.SettingActivity;
import com.gardelia.to.smart.tv.ui.activities.webcast.WebCastActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.gardelia.to.smart.tv.utils.subs.SubSaleAlarm;
import com.connectsdk.DeviceConnectService;
import com.connectsdk.TVConnectController;
import com.supermods.aditya.StubLoaded;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every tile it binds, so onClick dispatches on the view id instead
 * of using one listener per view.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout connectLayout;
    public TextView connectStatusText;
    public TextView deviceNameText;
    public ImageView connectIcon;
    public ConstraintLayout exitLayout;
    public LinearLayout upgradeBanner;
    public LinearLayout screenMirrorButton;
    public LinearLayout photoOfflineButton;
    public LinearLayout videoOfflineButton;
    public LinearLayout vimeoButton;
    public LinearLayout remoteButton;
    public LinearLayout youtubeButton;
    public LinearLayout webCastButton;
    public ImageView settingIcon;
    public ViewGroup adContainer;

    public ImageView premiumIcon;

    /**
     * Codes held in pendingAction. performPendingAction maps each code to one screen, except
     * OPEN_SETTING, which only logs an event; DO_NOTHING and any unknown value match no branch, so
     * nothing opens.
     */
    private static final int DO_NOTHING = 0;
    private static final int OPEN_SETTING = 1;
    private static final int OPEN_PHOTO_OFFLINE = 2;
    private static final int OPEN_VIDEO_OFFLINE = 3;
    private static final int OPEN_ONLINE_VLC = 4;
    private static final int OPEN_CONNECT = 5;
    private static final int OPEN_REMOTE = 6;
    private static final int OPEN_YOUTUBE = 7;
    private static final int OPEN_PHOTO_ONLINE = 8;
    private static final int OPEN_SCREEN_MIRROR = 9;
    private static final int OPEN_VIMEO = 10;

    // Action to run after an interstitial ad closes or the storage permission is granted.
    public int pendingAction = DO_NOTHING;
    public int pendingCount = 0;

    public boolean isSubscribed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Must run after initViews has looked up adContainer, because that field is passed to N0. The
     * two lambdas forward to onAdLoaded and onAdClosed. The k1 calls use the "home" and "back_ads"
     * keys, the same placement names that showInterstitialAd and showBackAds pass to L1 later.
     */
    public final void loadHomeAds() {
        AnalyticsLogger.logEvent(this, "screen_photo_onl_load_ads");
        final MainActivity activity = this;
        ConfigAds.a_5.a().N0(activity, adContainer, "home3", "home3", AdsLayoutType.NORMAL_LAYOUT, () -> {
                    return activity.onAdLoaded();
                }, () -> {
                    return activity.onAdClosed();
                });
        ConfigAds.a_5.a().k1(this, "home", ScreenAds.IN_APP,"home",true);
        ConfigAds.a_5.a().k1(this, "back_ads", ScreenAds.IN_APP,"back_ads",true);
    }

    /**
     * The callback reads pendingAction when it runs, not when it is built, so callers must set
     * pendingAction before calling this. The placement string is passed to L1 as both of its key
     * arguments.
     */
    public final void showInterstitialAd(String placement) {
        final MainActivity activity = this;
        ConfigAds.a_5.a().I1(new CommonAdsAction(() -> {
            return activity.performPendingAction();
        }));
        ConfigAds.a_5.a().L1(activity, placement, placement,0L);
    }

    /**
     * Follows the same pattern as showInterstitialAd, but the registered callback is
     * showExitAndQuit, so the back_ads placement leads to the exit path and leaves pendingAction
     * untouched.
     */
    public final void showBackAds() {
        final MainActivity activity = this;
        ConfigAds.a_5.a().I1(new CommonAdsAction(() -> {
            return activity.showExitAndQuit();
        }));
        ConfigAds.a_5.a().L1(activity, "back_ads", "back_ads", 0L);
    }

    @Override
    public void initViews() {
        isSubscribed = AppSharePre.getInstanceFor(this).isUserTier2();
        MyApplication.getInstance().registerLifecycleObserver();
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice, so this must run only once per instance.
        EventBus.getDefault().register(this);

        AnalyticsLogger2.logScreenActive(this, "screen_main");

        connectLayout = findViewById(R.id.connect_layout);
        connectStatusText = findViewById(R.id.connect_status_text);
        deviceNameText = findViewById(R.id.device_name_text);
        connectIcon = findViewById(R.id.connect_icon);
        exitLayout = findViewById(R.id.exit_layout);
        upgradeBanner = findViewById(R.id.upgrade_banner);
        screenMirrorButton = findViewById(R.id.screen_mirror_button);
        photoOfflineButton = findViewById(R.id.photo_offline_button);
        videoOfflineButton = findViewById(R.id.video_offline_button);
        vimeoButton = findViewById(R.id.vimeo_button);
        remoteButton = findViewById(R.id.remote_button);
        youtubeButton = findViewById(R.id.youtube_button);
        webCastButton = findViewById(R.id.web_cast_button);
        settingIcon = findViewById(R.id.setting_icon);
        adContainer = findViewById(R.id.ad_container);
        premiumIcon = findViewById(R.id.premium_icon);

        screenMirrorButton.setOnClickListener(this);
        photoOfflineButton.setOnClickListener(this);
        videoOfflineButton.setOnClickListener(this);
        vimeoButton.setOnClickListener(this);
        remoteButton.setOnClickListener(this);
        connectLayout.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);
        webCastButton.setOnClickListener(this);
        // These two tiles are not kept as fields. onClick tells them apart by id, and they share
        // one branch.
        findViewById(R.id.photo_online_button).setOnClickListener(this);
        findViewById(R.id.drive_button).setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        premiumIcon.setOnClickListener(this);

        // Both calls read the view fields, so they must stay after the findViewById lookups above.
        refreshConnectionUi();
        loadHomeAds();
    }

    @Override
    public void initData() {
        // Starts the connection service work with an empty Intent. Then, for non-premium users
        // only, it schedules the sale reminder at the hour and minute from ReminderConfig. A null
        // config skips scheduling, and any exception from loading or scheduling is printed and
        // swallowed, so startup goes on.
        DeviceConnectService.enqueueWork(this, new Intent());
        if (!PremiumManager.getInstance().isPremium()) {
            try {
                ReminderConfig config = ReminderConfig.load(this);
                if (config != null) {
                    SubSaleAlarm.scheduleAlarm(this, config.getHour(), config.getMinute());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Most branches record the feature in pendingAction first and then pick a route. Premium
        // users open it directly. Otherwise, a true Q0 result goes through showInterstitialAd, and
        // a false result opens the feature at once. Example: a non-premium tap on remote_button
        // with Q0 true sets pendingAction to 6 and passes "remote" to L1, and the callback later
        // reaches openRemote.
        switch (v.getId()) {
            default:
                break;
            case R.id.connect_layout:
                AnalyticsLogger2.logMainFunction(this, "fun_icon_connect");
                // When a device is connected, the dialog is shown instead and pendingAction is
                // left at 5 without being used. When none is connected, the code calls
                // showInterstitialAd with no premium or Q0 check, so SearchTVActivity opens only
                // through that callback.
                pendingAction = OPEN_CONNECT;
                if (TVConnectController.getInstance().isConnected()) {
                    final DeviceDialog dialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                    dialog.setOnActionListener(new DeviceDialog.OnActionListener() {
                        @Override
                        public void cancel() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void disconnect() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                    break;
                }
                showInterstitialAd("goto_connect");
                break;
            case R.id.photo_offline_button:
                AnalyticsLogger2.logMainFunction(this, "fun_photo_offline");
                pendingAction = OPEN_PHOTO_OFFLINE;
                // The offline photo and video branches gate on storage permission and Q0 but do
                // not check premium. Any exception from opening the screen is printed and
                // swallowed.
                if (hasStoragePermission()) {
                    if (ConfigAds.a_5.a().Q0(null, null)) {
                        showInterstitialAd("home");
                        break;
                    }
                    try {
                        performPendingAction();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    // Request code 68 must match the check in onRequestPermissionsResult, which
                    // resumes the action stored just above once the user answers.
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 68);
                    break;
                }
                break;
            case R.id.remote_button:
                AnalyticsLogger2.logMainFunction(this, "fun_remote");
                pendingAction = OPEN_REMOTE;
                if (PremiumManager.getInstance().isPremium()) {
                    openRemote();
                    break;
                } else if (ConfigAds.a_5.a().Q0(null, null)) {
                    showInterstitialAd("remote");
                    break;
                } else {
                    openRemote();
                    break;
                }
            case R.id.screen_mirror_button:
                AnalyticsLogger2.logMainFunction(this, "fun_screen_mirror");
                pendingAction = OPEN_SCREEN_MIRROR;
                if (PremiumManager.getInstance().isPremium()) {
                    openScreenMirror();
                    // These branches use return rather than break. The switch is the method's last
                    // statement, so the effect is the same.
                    return;
                } else if (ConfigAds.a_5.a().Q0(null, null)) {
                    showInterstitialAd("screen_mirror");
                    return;
                } else {
                    openScreenMirror();
                    return;
                }
            case R.id.vimeo_button:
                pendingAction = OPEN_VIMEO;
                AnalyticsLogger2.logMainFunction(this, "fun_vimeo");
                if (PremiumManager.getInstance().isPremium()) {
                    openVimeo();
                    return;
                } else if (ConfigAds.a_5.a().Q0(null, null)) {
                    showInterstitialAd("home");
                    return;
                } else {
                    openVimeo();
                    return;
                }
            case R.id.video_offline_button:
                pendingAction = OPEN_VIDEO_OFFLINE;
                AnalyticsLogger2.logMainFunction(this, "fun_video_offline");
                if (hasStoragePermission()) {
                    if (ConfigAds.a_5.a().Q0(null, null)) {
                        showInterstitialAd("home");
                        break;
                    }
                    try {
                        performPendingAction();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 68);
                    break;
                }
                break;
            case R.id.youtube_button:
                pendingAction = OPEN_YOUTUBE;
                AnalyticsLogger2.logMainFunction(this, "fun_youtube");
                if (PremiumManager.getInstance().isPremium()) {
                    openYoutube();
                    return;
                } else if (ConfigAds.a_5.a().Q0(null, null)) {
                    showInterstitialAd("home");
                    return;
                } else {
                    openYoutube();
                    return;
                }
            case R.id.photo_online_button:
            case R.id.drive_button:
                // The drive tile maps to OPEN_ONLINE_VLC, which opens DriverFileActivity. The
                // photo-online tile maps to OPEN_PHOTO_ONLINE. Unlike the other tiles, neither
                // logs a main-function event.
                pendingAction = v.getId() == R.id.drive_button ? OPEN_ONLINE_VLC : OPEN_PHOTO_ONLINE;
                // The interstitial is used only when the user is not premium and Q0 is true. In
                // every other case the stored action runs at once.
                if (!PremiumManager.getInstance().isPremium() && ConfigAds.a_5.a().Q0(null, null)) {
                    showInterstitialAd("home");
                    return;
                }
                performPendingAction();
                return;
            case R.id.web_cast_button:
                // Opens directly, with no analytics and no ad gate. pendingAction is not changed
                // here, so it keeps the value from any earlier tap.
                startActivity(new Intent(this, WebCastActivity.class));
                return;
            case R.id.setting_icon:
                AnalyticsLogger2.logMainFunction(this, "fun_icon_setting");
                startActivityWithAnim(SettingActivity.class);
                return;
            case R.id.premium_icon:
                // Passes "screen_main" as the launch source, the same name logged as the active
                // screen in initViews.
                PurchaseActivity.launch(this, "screen_main");
                return;
        }
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the body of the Kotlin-typed CommonAdsAction
     * lambda. pendingAction is not reset afterwards, so a second call repeats the last action. For
     * example, after a photo_offline tap it opens MediaActivity with TYPE_PHOTO each time it is
     * called.
     */
    public final Unit performPendingAction() {
        if (pendingAction == OPEN_SETTING) {
            AnalyticsLogger.logEvent(this, "open_settings");
        } else if (pendingAction == OPEN_PHOTO_OFFLINE) {
            AnalyticsLogger.logEvent(this, "open_photo_offline");
            openMedia(MediaActivity.TYPE_PHOTO);
        } else if (pendingAction == OPEN_VIDEO_OFFLINE) {
            AnalyticsLogger.logEvent(this, "open_video_offline");
            openMedia(MediaActivity.TYPE_VIDEO);
        } else if (pendingAction == OPEN_ONLINE_VLC) {
            startActivityWithAnim(DriverFileActivity.class);
        } else if (pendingAction == OPEN_CONNECT) {
            SearchTVActivity.launch(this);
        } else if (pendingAction == OPEN_REMOTE) {
            openRemote();
        } else if (pendingAction == OPEN_YOUTUBE) {
            openYoutube();
        } else if (pendingAction == OPEN_PHOTO_ONLINE) {
            openPhotoOnline();
        } else if (pendingAction == OPEN_SCREEN_MIRROR) {
            openScreenMirror();
        } else if (pendingAction == OPEN_VIMEO) {
            openVimeo();
        }
        return Unit.INSTANCE;
    }

    public final boolean hasStoragePermission() {
        // Compares against 0, the value of PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    public final void openPhotoOnline() {
        startActivityWithAnim(PhotoOnlineActivity.class);
    }

    /**
     * The type is passed under the "media_type" extra. The custom transition is applied after
     * startActivity, so it affects the launch that just happened.
     */
    public final void openMedia(String type) {
        Intent intent = new Intent(this, MediaActivity.class);
        intent.putExtra("media_type", type);
        startActivity(intent);
        ActivityTransition.applyTransition(this);
    }

    public final void openRemote() {
        startActivityWithAnim(RemoteActivity.class);
    }

    public final void openScreenMirror() {
        startActivityWithAnim(ScreenMirrorActivity.class);
    }

    /**
     * Vimeo and YouTube share YoutubeBrowserActivity. Only the "browser_type" extra ("vimeo" or
     * "youtube") distinguishes them, and both use the slide_in and slide_out animations.
     */
    public final void openVimeo() {
        AnalyticsLogger.logEvent(this, "open_vimeo");
        Intent intent = new Intent(this, YoutubeBrowserActivity.class);
        intent.putExtra("browser_type", "vimeo");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public final void openYoutube() {
        AnalyticsLogger.logEvent(this, "open_youtube");
        Intent intent = new Intent(this, YoutubeBrowserActivity.class);
        intent.putExtra("browser_type", "youtube");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 68 is handled, and only the first result is checked. An empty
        // grantResults array, as when the request is cancelled, counts as denied. On a grant, the
        // same Q0 gate as in onClick decides between the interstitial and an immediate
        // performPendingAction, using the OPEN_PHOTO_OFFLINE or OPEN_VIDEO_OFFLINE value stored
        // before the request. The "Permission granted" toast follows either route.
        if (requestCode == 68) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                if (ConfigAds.a_5.a().Q0(null, null)) {
                    showInterstitialAd("home");
                } else {
                    try {
                        performPendingAction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        StubLoaded.aditya(this);
        super.onResume();
        // Repaints from the singletons on every return to this screen, so connection or premium
        // changes made in other activities show up without an event.
        refreshConnectionUi();
    }

    /**
     * The null checks let this run before initViews has bound the views. In that case the guarded
     * parts do nothing. The connected branch shows the device name and the manage-connections
     * label; otherwise placeholder text invites the user to tap to connect.
     */
    public final void refreshConnectionUi() {
        if (premiumIcon != null) {
            // Premium users see ic_premium_lock_red, and everyone else sees the logo.
            premiumIcon.setImageResource(PremiumManager.getInstance().isPremium() ? R.drawable.ic_premium_lock_red : R.drawable.logo);
        }
        if (TVConnectController.getInstance().isConnected() && connectIcon != null) {
            connectIcon.setImageResource(R.drawable.ic_connect_1);
            deviceNameText.setText(TVConnectController.getInstance().getDeviveName());
            connectStatusText.setText(getString(R.string.manage_connections));
        } else if (connectIcon != null) {
            connectIcon.setImageResource(R.drawable.logo_connect_mid);
            deviceNameText.setText(getString(R.string.no_device_connected));
            connectStatusText.setText(getString(R.string.tap_to_connect));
        }
        if (upgradeBanner != null) {
            // The upgrade banner is hidden for premium users and shown otherwise.
            upgradeBanner.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Premium users get the default back behaviour. Otherwise, a true Q0 result shows the
        // back_ads placement, whose callback is showExitAndQuit. A false result closes every
        // activity in the task and ends the process at once.
        if (PremiumManager.getInstance().isPremium()) {
            super.onBackPressed();
        } else if (ConfigAds.a_5.a().Q0(null, null)) {
            showBackAds();
        } else {
            finishAffinity();
            System.exit(0);
        }
    }

    /**
     * Both ad callbacks from loadHomeAds only return Unit.INSTANCE, so they have no effect on this
     * screen.
     */
    public final Unit onAdLoaded() {
        return Unit.INSTANCE;
    }

    public final Unit onAdClosed() {
        return Unit.INSTANCE;
    }

    /**
     * Shows exitLayout, then after 2000 ms closes every activity in the task and ends the process.
     * The Runnable is posted on a Handler bound to the calling thread's looper.
     */
    public final Unit showExitAndQuit() {
        exitLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
                System.exit(0);
            }
        }, 2000);
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so no further MessageEvent reaches this instance once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, which lets
     * refreshConnectionUi touch views safely. The event's contents are ignored, and any
     * MessageEvent triggers a full repaint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refreshConnectionUi();
    }
}
