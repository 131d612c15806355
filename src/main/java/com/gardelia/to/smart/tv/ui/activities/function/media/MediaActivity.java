/*
 * Lists the device's local photos, videos or audio in a two-tab pager and hands a chosen photo or
 * video to the casting screen. initViews reads the "media_type" extra, sets mediaTypeIndex, and
 * wires the tabs, buttons and ads. initData then starts the loader task that matches that type
 * and, on a non-empty result, stores it and refreshes the pager. requestCastAd records a position
 * and registers a callback that passes mediaList and that position to CastMediaActivity through
 * the ManagerDataPlay singleton. The cast icon tracks the TV connection state: it is refreshed on
 * resume, on each MessageEvent and after a disconnect from the device dialog.
 */
package com.gardelia.to.smart.tv.ui.activities.function.media;

import kotlin.Unit;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;
import ads.banner.AudioAdapter;
import ads.banner.AudioLoadListener;
import ads.banner.AudioLoadTask;
import ads.banner.DeviceDialog;
import ads.banner.MediaLoadListener;
import ads.banner.MediaLoadTask;
import ads.banner.MediaPagerAdapter;
import ads.banner.OnItemClickListener;
import ads.banner.PremiumManager;
import ads.banner.VideoLoadTask;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MediaAudio;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.activities.support.GiftAdsActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks for the back, purchase and cast buttons itself, while loader callbacks and the
 * cast callback fill in the state fields below later.
 */
public class MediaActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton, purchaseButton, castButton;
    /**
     * Filled only by the photo or video loader when it returns a non-empty result, so it stays
     * null until then and castPhoto or castVideo fail inside their try block if called earlier.
     */
    public ArrayList<MediaObject> mediaList;
    /**
     * Copy of the loaded audio list, made only when an audio item is clicked while a TV is
     * connected.
     */
    public List<MediaAudio> audioList;
    public String mediaType = "";
    /**
     * mediaTypeIndex is 0 for photo and 1 for every other type, audio included, and requestCastAd
     * uses it to choose castPhoto or castVideo. currentPosition is the index last passed to
     * requestCastAd or clicked in the audio list.
     */
    public int mediaTypeIndex = 0, currentPosition = 0;
    public TextView titleText;
    public ViewGroup adContainer;
    public RelativeLayout bannerLayout;

    public AudioAdapter audioAdapter;
    /**
     * Both title arrays hold two entries, and onConfigureTab indexes them by tab position, so only
     * positions 0 and 1 have a title.
     */
    public String[] tabTitles;
    public String[] otherTabTitles;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Compared case-insensitively against the media_type extra, so "photo" or "PHOTO" also select
     * the photo branch.
     */
    public static String photoType = "Photo";
    public static String videoType = "Video";
    public static String audioType = "Audio";
    public static final String TYPE_PHOTO = "Photo";
    public static final String TYPE_VIDEO = "Video";

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_tabs;
    }

    @Override
    public void initData() {
        // Reads mediaType as set by initViews, and if it is still the empty default no branch
        // matches and no loader starts. Each loader reports through its listener, and each branch
        // keeps only a non-empty result.
        if (mediaType.equalsIgnoreCase(photoType)) {
            new MediaLoadTask(MediaActivity.this, new MediaLoadListener() {
                @Override
                public void onLoaded(ArrayList<MediaObject> mediaFiles) {
                    if (mediaFiles.size() > 0) {
                        // A fresh list is built on each load, so a repeated load replaces earlier
                        // results instead of appending to them.
                        mediaList = new ArrayList<>();
                        mediaList.addAll(mediaFiles);
                        showContent();
                    } else {
                        onEmptyState();
                    }
                }

                @Override
                public void error(String err) {
                }

            }).execute();
        } else if (mediaType.equalsIgnoreCase(videoType)) {
            new VideoLoadTask(MediaActivity.this, new MediaLoadListener() {
                @Override
                public void onLoaded(ArrayList<MediaObject> mediaFiles) {
                    if (mediaFiles.size() > 0) {
                        mediaList = new ArrayList<>();
                        mediaList.addAll(mediaFiles);
                        showContent();
                    } else {
                        onEmptyState();
                    }
                }

                @Override
                public void error(String err) {
                }

            }).execute();
        } else if (mediaType.equalsIgnoreCase(audioType)) {
            new AudioLoadTask(MediaActivity.this, new AudioLoadListener() {
                @Override
                public void onLoaded(ArrayList<MediaAudio> mediaAudios) {
                    if (mediaAudios.size() > 0) {
                        // The adapter is built over the loaded list, and its click listener
                        // captures that same list to copy it on a connected click.
                        audioAdapter = new AudioAdapter(MediaActivity.this, mediaAudios, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // A click with no TV connected opens device search instead of
                                // recording the selection.
                                if (TVConnectController.getInstance().isConnected()) {
                                    audioList = new ArrayList<>();
                                    audioList.addAll(mediaAudios);
                                    currentPosition = position;
                                } else {
                                    SearchTVActivity.launch(MediaActivity.this);
                                }
                            }
                        });
                        // The adapter was just assigned, so the pager refresh happens after
                        // audioAdapter is set.
                        showContent();
                    } else {
                        onEmptyState();
                    }
                }

                @Override
                public void error(String err) {
                }
            }).execute();
        }
    }

    @Override
    public void initViews() {
        // EventBus throws when the same subscriber registers twice, so this check lets initViews
        // run more than once without that exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tabTitles = new String[]{getResources().getString(R.string.txt_all_photo), getResources().getString(R.string.txt_album_photo)};
        otherTabTitles = new String[]{getString(R.string.txt_all_video), getString(R.string.txt_album_video)};
        // The extra must be present, because a null value makes the equalsIgnoreCase call below
        // throw.
        mediaType = getIntent().getStringExtra("media_type");
        AnalyticsLogger.logEvent(MediaActivity.this, "media_list_activity_oncreate");
        backButton = findViewById(R.id.icBackTutorialOnl);
        purchaseButton = findViewById(R.id.ic_buy_premium);
        castButton = findViewById(R.id.ic_cast);
        titleText = findViewById(R.id.tv_title);
        // Any value other than photo takes the else branch, so "Video" and "Audio" both get index
        // 1 and the video analytics names.
        if (mediaType.equalsIgnoreCase(photoType)) {
            mediaTypeIndex = 0;
            AnalyticsLogger.logScreenEvent(MediaActivity.this, "photo_screen_oncreate");
            AnalyticsLogger2.logScreenActive(MediaActivity.this, "screen_photo_offline");
        } else {
            mediaTypeIndex = 1;
            AnalyticsLogger.logScreenEvent(MediaActivity.this, "video_screen_oncreate");
            AnalyticsLogger2.logScreenActive(MediaActivity.this, "screen_video_offline");
        }
        adContainer = findViewById(R.id.front_native_ad);
        bannerLayout = findViewById(R.id.bannerLayout);
        viewPager = findViewById(R.id.view_pager);
        // The pager adapter starts with no loaded data, and showContent calls refresh on it once a
        // loader delivers results.
        MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(MediaActivity.this);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tab_layout);
        // attach() links the tabs to the pager, and the strategy picks the title array again for
        // each tab from the current mediaType.
        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        if (mediaType.equalsIgnoreCase(photoType)) {
                            tab.setText(tabTitles[position]);
                        } else {
                            tab.setText(otherTabTitles[position]);
                        }
                    }
                }).attach();
        // Shows the raw extra as the title, for example "Photo".
        titleText.setText(mediaType);
        purchaseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        castButton.setOnClickListener(this);
        // Sets the initial icon, which onResume, onMessageEvent and the dialog's disconnect
        // callback later keep in sync.
        castButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
        // Premium users do not see the purchase button.
        purchaseButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        loadAds();
    }

    @Override
    public void onBackPressed() {
        finishWithAnim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_sdk_help:
                startActivityWithAnim(GiftAdsActivity.class);
                break;
            case R.id.icBackTutorialOnl:
                finishWithAnim();
                break;
            case R.id.ic_buy_premium:
                PurchaseActivity.launch(MediaActivity.this, "screen_media_offline");
                break;
            case R.id.ic_cast:
                // When a TV is connected this shows the device dialog with its name, and otherwise
                // it opens device search.
                if (TVConnectController.getInstance().isConnected()) {
                    DeviceDialog dialog = new DeviceDialog(MediaActivity.this, TVConnectController.getInstance().getDeviveName());
                    dialog.setOnActionListener(new DeviceDialog.OnActionListener() {
                        @Override
                        public void cancel() {
                            if (dialog.isShowing())
                                dialog.dismiss();
                        }

                        @Override
                        public void disconnect() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (castButton != null) {
                                // Re-reads the connection state after the dialog closes instead of
                                // assuming the device is now disconnected.
                                castButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    SearchTVActivity.launch(MediaActivity.this);
                }
                break;
        }
    }

    public final void loadAds() {
        AnalyticsLogger.logEvent(MediaActivity.this, "screen_photo_onl_load_ads");
        // Each callback returns Unit.INSTANCE because Kotlin function types called from Java must
        // return a value, and neither callback does anything else.
        ConfigAds.a_5.a().N0(
                MediaActivity.this,
                adContainer,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                () -> {
                    return Unit.INSTANCE;
                }, () -> {
                    return Unit.INSTANCE;
                });

        ConfigAds.a_5.a().k1(MediaActivity.this, "screen_media", ScreenAds.IN_APP, "screen_media", false);
    }

    public void requestCastAd(int currentPosition) {
        // The value is stored in the field because the callback below reads this.currentPosition
        // when it runs, not the parameter, so a later call before it runs changes the index used.
        // For example, requestCastAd(3) on the photo screen leads to castPhoto(3).
        this.currentPosition = currentPosition;
        ConfigAds.a_5.a().I1(new CommonAdsAction(() -> {
            // Only 0 and 1 are ever assigned, and audio screens hold 1, so they would take the
            // video branch.
            if (mediaTypeIndex == 0) {
                castPhoto(this.currentPosition);
            } else if (mediaTypeIndex == 1) {
                castVideo(this.currentPosition);
            }
            return Unit.INSTANCE;
        }));
        ConfigAds.a_5.a().L1(MediaActivity.this, "screen_media", "screen_media", 0L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes a view, and it reads only the controller's state,
     * not the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (castButton != null) {
            castButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
        }
    }

    public final void showContent() {
        ((MediaPagerAdapter) viewPager.getAdapter()).refresh();
    }

    public final void onEmptyState() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null guards cover the case where initViews has not yet assigned these views.
        if (castButton != null) {
            castButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
        }
        if (purchaseButton != null) {
            purchaseButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }
        // Banner visibility is re-evaluated on every resume, so a purchase made on another screen
        // hides the banner on return.
        if (PremiumManager.getInstance().isPremium()) {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void castPhoto(int currentPosCast) {
        // An exception such as a null mediaList or an out-of-range index is caught and printed
        // before startActivity runs, so no cast screen opens.
        try {
            AnalyticsLogger.logEvent(MediaActivity.this, "photo_offline_activity_click_cast");
            Intent intent = new Intent(MediaActivity.this, CastMediaActivity.class);
            // The cast details go into the shared ManagerDataPlay instance rather than the intent,
            // and they are all set before startActivity. For a photo, getMediaName gives the title
            // and the file path doubles as the thumbnail.
            ManagerDataPlay.getInstance().titleCast = mediaList.get(currentPosCast).getMediaName();
            ManagerDataPlay.getInstance().pathCast = mediaList.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typePhotoOffline;
            ManagerDataPlay.getInstance().thumbCast = mediaList.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
            // The whole list is handed over together with the chosen index.
            ManagerDataPlay.getInstance().setListMedia(mediaList);
            startActivity(intent);
            // The enter transition is applied right after startActivity.
            ActivityTransition.applyEnterTransition(MediaActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void castVideo(int currentPosCast) {
        try {
            AnalyticsLogger.logEvent(MediaActivity.this, "video_offline_activity_click_cast");
            Intent intent = new Intent(MediaActivity.this, CastMediaActivity.class);
            // A video takes its title from getTitle instead of getMediaName and also passes its
            // duration.
            ManagerDataPlay.getInstance().titleCast = mediaList.get(currentPosCast).getTitle();
            ManagerDataPlay.getInstance().pathCast = mediaList.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typeVideoOffline;
            ManagerDataPlay.getInstance().thumbCast = mediaList.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().duration = mediaList.get(currentPosCast).getDuration();
            ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
            ManagerDataPlay.getInstance().setListMedia(mediaList);

            startActivity(intent);
            // Uses the same start-then-transition order as castPhoto.
            ActivityTransition.applyEnterTransition(MediaActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
