/*
 * Casts photos, videos, audio and IPTV streams from the phone to the connected TV and gives the
 * user playback, volume, rotation and playlist controls while it runs. initViews binds the views,
 * then loadCastState restores the type, item and index that ManagerDataPlay holds, builds the
 * matching thumbnail carousel and calls startCastSession. startCastSession sets mediaKind, logs
 * analytics and calls startMediaCast, which serves local files through an embedded MediaServer at
 * the phone's Wi-Fi address. startMediaCast then hands the URL to a web connection, to a Roku
 * device over HTTP, or to the Connect SDK MediaPlayer. A successful launch stores the
 * MediaControl, then either subscribes to play state or polls position and duration on a
 * one-second Timer. currentIndex, mediaType, mediaKind and isCastPlaying are shared by every
 * handler, and each new cast writes them back to ManagerDataPlay.
 */
package com.gardelia.to.smart.tv.ui.activities.function.play;

import kotlin.Unit;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;
import app.shared.common.CastHelper;
import ads.banner.DeviceDialog;
import ads.banner.DeviceNames;
import app.shared.common.DownloadCallback;
import app.shared.common.DrivePagerAdapter;
import ads.banner.EmptyScrollListener;
import app.shared.common.EventTypes;
import app.shared.common.ExitAdDialog;
import ads.banner.FeedbackDialog;
import app.shared.common.FeedbackSender;
import ads.banner.KeyRequest;
import app.shared.common.LinkCallback;
import app.shared.common.LoadingDialog;
import app.shared.common.LocalPagerAdapter;
import app.shared.common.LocalPhoto;
import ads.banner.MediaListAdapter;
import app.shared.common.MediaPagerAdapter;
import app.shared.common.MediaScanner;
import app.shared.common.MediaServer;
import app.shared.common.MediaType;
import app.shared.common.OnlinePagerAdapter;
import ads.banner.PremiumManager;
import ads.banner.RequestWrapper;
import ads.banner.RokuKey;
import app.shared.common.StringCallback;
import app.shared.common.WebConnector;

import okhttp3.OkHttpClient;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import okhttp3.Request;
import okhttp3.RequestBody;
import ads.banner.m3;
import ads.banner.md1;
import com.bumptech.glide.request.transition.Transition;
import ads.banner.ow0;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.models.PhotoOnlineObject;
import com.gardelia.to.smart.tv.ui.activities.driver.GoogleDriveItem;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.activities.support.GiftAdsActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.RxRequestTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wonshinhyo.dragrecyclerview.DragRecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The CastMediaActivity class is an activity responsible for casting media to a connected device, such as a TV.
 */
public class CastMediaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown only for the four photo types, which get a thumbnail strip and pager; loadCastState
     * hides it and shows noListScroll for every other type.
     */
    private ScrollView listPanelScroll;
    private ScrollView noListScroll;
    /**
     * These type strings are compared with equalsIgnoreCase against mediaType to pick the setup
     * method, the cast branch and the next/previous list; TYPE_PHOTO holds the same value as the
     * offline photo type.
     */
    public static String typePhotoOffline = "PHOTO_OFFLINE";
    public static String TYPE_PHOTO = typePhotoOffline;
    public static String typeVideoOffline = "VIDEO_OFFLINE";
    public static String typeAudioOffline = "AUDIO_OFFLINE";
    public static String typeYoutubeOnline = "YOUTUBE_ONLINE";
    public static String typeImageDriver = "IMAGE_DRIVER";
    public static String typePhotoOnline = "PHOTO_ONLINE";
    public static String typePhotoBrowser = "PHOTO_BROWSER";
    public static String typeVideoBrowser = "VIDEO_BROWSER";
    public static String typeIptv = "IPTV";
    private RelativeLayout rotateLayout, nextArrowLayout, prevArrowLayout, castButtonLayout;
    private TextView titleText, statusText, countdownText, durationText, currentTimeText;
    private LinearLayout muteLayout, remoteLayout, volumeUpLayout, volumeDownLayout, playlistButtonLayout, stopLayout;
    private ImageView backIcon, connectionIcon, secondaryPlayIcon, premiumIcon, castThumbnail, playPauseIcon;
    private RelativeLayout backLayout, forwardLayout, playLayout, rewindLayout, prevLayout, nextLayout, adLayout;
    /**
     * Filled in by storeMediaLaunch after a successful playMedia; until then mediaControl is null,
     * which is why seeking, polling and the duration fetch all check it first. stopCurrentSession
     * closes launchSession and clears it.
     */
    private LaunchSession launchSession;
    private MediaControl mediaControl;
    private PlaylistControl playlistControl = null;
    /**
     * The 8-second slideshow countdown started from the play button for photo types;
     * hideTimerActive records whether it is running so the same button can stop it.
     */
    private CountDownTimer hideControlsTimer;
    /**
     * True after a successful playMedia or a Roku video POST that returns 200, and flipped by each
     * play/pause press; onResume restarts polling when it is set, and subscribeOrPoll only
     * subscribes while it is false.
     */
    private boolean isCastPlaying = false;
    private boolean hideTimerActive = false;
    /**
     * Play state for web connections only, kept apart from isCastPlaying; it starts true, so the
     * first press on a web connection sends pause.
     */
    private boolean webPlaying = true;
    private MediaServer mediaServer;
    /**
     * Port for the embedded MediaServer and for the URLs built for local files; startMediaCast
     * only picks a random port when this is 0.
     */
    private int serverPort = 8093;
    private Timer positionTimer;
    private ViewGroup adContainer;
    /**
     * Index into whichever list matches mediaType (media, online photos, drive, browser images,
     * audio or mediaList); it is saved to ManagerDataPlay with each cast and restored on the next
     * open.
     */
    private int currentIndex = 0;
    private ViewPager mediaPager;
    private RecyclerView thumbnailList;
    /**
     * Counts control taps for countAdImpression; it resets to 0 on the fourth counted tap.
     */
    private int adCounter = 0;
    /**
     * 0 photo, 1 audio, 2 video, 3 IPTV, set by startCastSession; the seek bar, play, forward and
     * rewind handlers treat 0 as "cannot control" and show a toast.
     */
    private int mediaKind;
    /**
     * Working copy of the offline video list; loadCastState fills it from ManagerDataPlay and
     * refreshMediaList replaces it with the playlist adapter's items after drags or removals.
     */
    private List<MediaObject> mediaList;
    /**
     * Rotation angle in degrees, always one of 0, 90, 180 or 270; it is passed to
     * CastHelper.rotateAndSave when rotating and when retrying a failed offline photo.
     */
    private float rotation = 0f;
    private MediaListAdapter playlistAdapter;
    /**
     * durationMs of -1 means no duration is known yet; the polling task only asks for the duration
     * while it is 0 or less, and stopCurrentSession puts it back to -1.
     */
    private long positionMs = 0;
    private long durationMs = -1;
    private SeekBar progressSeekBar;
    private String mediaType;
    /**
     * Scanned from the device in loadCastState; imageList backs the photo browser carousel,
     * next/previous and rotation for that type.
     */
    private ArrayList<LocalPhoto> imageList;
    private ArrayList<LocalPhoto> videoList;
    private LoadingDialog loadingDialog;
    /**
     * One second in milliseconds, the period of the position polling Timer.
     */
    private final int pollIntervalMs = (int) TimeUnit.SECONDS.toMillis(1);
    /**
     * Title of the item that was current when the playlist sheet opened; syncPlaylistIndex
     * searches for it after a drag or removal to recover currentIndex.
     */
    private String selectedTitle = "";
    private boolean muted = false;
    /**
     * Retries left for offline photo displayImage failures: up to 3 retries go through
     * CastHelper's fallback, and a success resets the count to 0.
     */
    private int castRetryCount = 0;
    /**
     * Captured once in initViews from the cast device and used only as a label in analytics
     * events.
     */
    private String deviceName = "";

    /**
     * Runs the given Roku request as an RxRequestTask; the result is ignored.
     *
     * @param requestWrapper  The RequestWrapper containing the request details.
     * @param requestType     The RokuRequestTypes specifying the type of Roku request.
     */
    public void sendRokuRequest(RequestWrapper requestWrapper, RokuRequestTypes requestType) {
        // Without an application context no RxRequestTask can be built, so the request is dropped.
        if (getApplicationContext() == null) {
            return;
        }
        // The key request is wrapped in an RxRequestTask and run through the chained calls below;
        // each result is handed to consumeResult, which discards it, so callers get no feedback.
        ow0.h(new RxRequestTask(getApplicationContext(), requestWrapper, requestType))
                .q(md1.b())
                .j(m3.a())
                .n(result -> consumeResult(result));
    }
    /**
     * Callback method to consume the result of the RxRequestTask.
     * It is currently left empty.
     *
     * @param result The result of the RxRequestTask (unused).
     */
    private static void consumeResult(Object result) {}

    /**
     * Advances the rotation angle by 90 degrees, wrapping back to 0 after 270.
     */
    private void rotateImage() {
        // Cycles the angle 0 → 90 → 180 → 270 → 0; the exact float compare works because the value
        // only ever moves in whole 90-degree steps from 0.
        if (rotation == 270f) {
            rotation = 0;
        } else {
            rotation += 90f;
        }
    }

    /**
     * Stores the casting parameters in the ManagerDataPlay instance for later use.
     *
     * @param typeCast       The type of media being cast.
     * @param titleCast      The title of the media being cast.
     * @param pathCast       The file path or URL of the media being cast.
     * @param thumbCast      The file path or URL of the thumbnail for the media being cast.
     * @param currentPosCast The current playback position in the media being cast.
     */
    private void storeCastParams(String typeCast, String titleCast, String pathCast, String thumbCast, int currentPosCast) {
        // Written on every startCastSession, so if this screen is reopened, loadCastState resumes
        // the same type, item and index from the ManagerDataPlay singleton.
        ManagerDataPlay.getInstance().typeCast = typeCast;
        ManagerDataPlay.getInstance().titleCast = titleCast;
        ManagerDataPlay.getInstance().pathCast = pathCast;
        ManagerDataPlay.getInstance().thumbCast = thumbCast;
        ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
    }

    /**
     * Set up the UI components for casting photos from a photo browser.
     * This method configures the RecyclerView, ViewPager, and page management logic to display a carousel of photos.
     * It loads images from a local list and ensures that selecting or swiping updates the display.
     * <p>
     * This setup includes:
     * - Initializing the RecyclerView and attaching a horizontal LinearLayoutManager
     * - Using a LocalPhotoAdapter for the thumbnail list
     * - Configuring a ViewPager with a LocalPagerAdapter for displaying full-size images
     * - Implementing OnPageChangeListener and adapter callbacks to keep views synchronized
     */
    private void setupPhotoBrowser() {
        // Photo browser setup: a horizontal thumbnail strip and a pager both show imageList, and
        // selecting from either one casts that image.
        titleText.setText("Photo Browser");
        listPanelScroll.setVisibility(View.VISIBLE);
        noListScroll.setVisibility(View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CastMediaActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; its items are filled from imageList at the end of this method.
        LocalPhotoAdapter adapter = new LocalPhotoAdapter(CastMediaActivity.this, new ArrayList<>());
        adapter.setListener(new LocalPhotoAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // A tap moves the pager and casts the image directly. The size check protects
                // against a tap index beyond the scanned imageList, and the local path doubles as
                // the thumbnail.
                currentIndex = position;
                mediaPager.setCurrentItem(position, true);
                if (imageList !=null && imageList.size() > currentIndex) {
                    String name = imageList.get(currentIndex).getName();
                    String path = imageList.get(currentIndex).getPath();
                    String thumb = imageList.get(currentIndex).getPath();
                    startCastSession(mediaType, name, path, thumb);
                }
            }
        });
        thumbnailList.setAdapter(adapter);
        // The pager starts with one empty LocalPhoto so it has an adapter while the page listener
        // is attached; the real items replace it further down.
        List<LocalPhoto> photoList = new ArrayList<>();
        photoList.add(new LocalPhoto());
        LocalPagerAdapter pagerAdapter = new LocalPagerAdapter(photoList);
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Swiping to a page highlights its thumbnail, scrolls the strip to it and casts
                // the image, so swipes and taps both start a new cast.
                adapter.selectItem(position);
                linearLayoutManager.scrollToPosition(position);
                currentIndex = position;
                if (imageList !=null && imageList.size() > currentIndex) {
                    String name = imageList.get(currentIndex).getName();
                    String path = imageList.get(currentIndex).getPath();
                    String thumb = imageList.get(currentIndex).getPath();
                    startCastSession(mediaType, name, path, thumb);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // The adapter is read back from the RecyclerView and refilled, with its old items cleared
        // before imageList is added.
        LocalPhotoAdapter itemAdapter = (LocalPhotoAdapter) thumbnailList.getAdapter();
        if (itemAdapter != null) {
            itemAdapter.clearItems();
            itemAdapter.setItems(imageList);
        }
        // The pager adapter is refilled and set again so ViewPager rebuilds its pages from the new
        // items; setCurrentItem then restores the index loaded from ManagerDataPlay.
        pagerAdapter.clearItems();
        pagerAdapter.setItems(imageList);
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.setCurrentItem(currentIndex, true);
    }

    /**
     * Sets up the UI components and functionality for casting photos from Google Drive.
     * This method initializes a RecyclerView to display available photos, a ViewPager to show the selected photo,
     * and the necessary callbacks and logic for photo selection and casting.
     */
    private void setupPhotoDriver() {
        // Drive photo setup, following the same strip-plus-pager pattern over ManagerDataPlay's
        // driver list; the thumbnail link serves as both the cast path and the thumbnail.
        titleText.setText("Photo Driver");
        listPanelScroll.setVisibility(View.VISIBLE);
        noListScroll.setVisibility(View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CastMediaActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(linearLayoutManager);
        GoogleDriveAdapter adapter = new GoogleDriveAdapter(CastMediaActivity.this, new ArrayList<>());
        adapter.setListener(new GoogleDriveAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // The index goes straight into getListDriver() with no bounds check, so
                // currentIndex must be inside that list.
                currentIndex = position;
                mediaPager.setCurrentItem(position, true);
                String name = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getName();
                String path = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getThumbnailLink();
                String thumb = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getThumbnailLink();
                startCastSession(mediaType, name, path, thumb);
            }
        });
        thumbnailList.setAdapter(adapter);
        // A single empty placeholder item lets the pager be attached before the real list is
        // loaded below.
        List<GoogleDriveItem> photoList = new ArrayList<>();
        photoList.add(new GoogleDriveItem());
        DrivePagerAdapter pagerAdapter = new DrivePagerAdapter(photoList);
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in sync with the pager and casts the Drive item at the new page.
                adapter.selectItem(position);
                linearLayoutManager.scrollToPosition(position);
                currentIndex = position;
                String name = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getName();
                String path = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getThumbnailLink();
                String thumb = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getThumbnailLink();
                startCastSession(mediaType, name, path, thumb);
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // Fills both adapters from the same ManagerDataPlay list, so a strip position and a pager
        // page always refer to the same item.
        GoogleDriveAdapter itemAdapter = (GoogleDriveAdapter) thumbnailList.getAdapter();
        if (itemAdapter != null) {
            itemAdapter.clearItems();
            itemAdapter.setItems(ManagerDataPlay.getInstance().getListDriver());
        }
        pagerAdapter.clearItems();
        pagerAdapter.setItems(ManagerDataPlay.getInstance().getListDriver());
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.setCurrentItem(currentIndex, true);
    }

    /**
     * Sets up the UI components and functionality for casting photos from internal storage.
     * This method initializes a RecyclerView to display available photos, a ViewPager to show the selected photo,
     * and the necessary callbacks and logic for photo selection and casting.
     */
    private void setupCastPhoto() {
        // Offline photo setup over ManagerDataPlay's media list; the local file path is both what
        // gets cast and the thumbnail Glide loads.
        titleText.setText("Cast Photo");
        listPanelScroll.setVisibility(View.VISIBLE);
        noListScroll.setVisibility(View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CastMediaActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(linearLayoutManager);
        MediaObjectAdapter adapter = new MediaObjectAdapter(CastMediaActivity.this, new ArrayList<>());
        adapter.setListener(new MediaObjectAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // A tap moves the pager and casts; currentIndex must be a valid index into
                // getListMedia().
                currentIndex = position;
                mediaPager.setCurrentItem(position, true);
                String name = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaName();
                String path = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                String thumb = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                startCastSession(mediaType, name, path, thumb);
            }
        });
        thumbnailList.setAdapter(adapter);
        // A placeholder MediaObject gives the pager an adapter until the list is loaded below.
        List<MediaObject> photoList = new ArrayList<>();
        photoList.add(new MediaObject());
        MediaPagerAdapter pagerAdapter = new MediaPagerAdapter(photoList);
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Each page change recasts the photo at that position.
                adapter.selectItem(position);
                linearLayoutManager.scrollToPosition(position);
                currentIndex = position;
                String name = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaName();
                String path = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                String thumb = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                startCastSession(mediaType, name, path, thumb);
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // Both adapters are cleared and refilled from getListMedia(); the pager adapter is set
        // again so its pages are rebuilt, then the restored index is shown.
        MediaObjectAdapter itemAdapter = (MediaObjectAdapter) thumbnailList.getAdapter();
        if (itemAdapter != null) {
            itemAdapter.clearItems();
            itemAdapter.setItems(ManagerDataPlay.getInstance().getListMedia());
        }
        pagerAdapter.clearItems();
        pagerAdapter.setItems(ManagerDataPlay.getInstance().getListMedia());
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.setCurrentItem(currentIndex, true);
    }

    /**
     * Sets up the UI components and functionality for casting photos from an online source.
     * This method initializes a RecyclerView to display available photos, a ViewPager to show the selected photo,
     * and the necessary callbacks and logic for photo selection and casting.
     */
    private void setupPhotoOnline() {
        // Online photo setup. Unlike the local types, the full image URL is cast while the
        // separate thumbnail URL is shown in the app.
        titleText.setText("Photo Online");
        listPanelScroll.setVisibility(View.VISIBLE);
        noListScroll.setVisibility(View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CastMediaActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(linearLayoutManager);
        PhotoOnlineAdapter adapter = new PhotoOnlineAdapter(CastMediaActivity.this, new ArrayList<>());
        adapter.setListener(new PhotoOnlineAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // A tap syncs the pager and casts the online image at that index of
                // getListPhotoOnl().
                currentIndex = position;
                mediaPager.setCurrentItem(position, true);
                String name = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageName();
                String path = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageURL();
                String thumb = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getThumbURL();
                startCastSession(mediaType, name, path, thumb);
            }
        });
        thumbnailList.setAdapter(adapter);
        // A placeholder PhotoOnlineObject lets the pager exist before the real list is set.
        List<PhotoOnlineObject> photoList = new ArrayList<>();
        photoList.add(new PhotoOnlineObject());
        OnlinePagerAdapter pagerAdapter = new OnlinePagerAdapter(photoList);
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Swiping highlights the thumbnail, scrolls to it and casts the new image.
                adapter.selectItem(position);
                linearLayoutManager.scrollToPosition(position);
                currentIndex = position;
                String name = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageName();
                String path = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageURL();
                String thumb = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getThumbURL();
                startCastSession(mediaType, name, path, thumb);
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // Refills the strip and pager with the online list and jumps to the restored index.
        PhotoOnlineAdapter itemAdapter = (PhotoOnlineAdapter) thumbnailList.getAdapter();
        if (itemAdapter != null) {
            itemAdapter.clearItems();
            itemAdapter.setItems(ManagerDataPlay.getInstance().getListPhotoOnl());
        }
        pagerAdapter.clearItems();
        pagerAdapter.setItems(ManagerDataPlay.getInstance().getListPhotoOnl());
        mediaPager.setAdapter(pagerAdapter);
        mediaPager.setCurrentItem(currentIndex, true);
    }

    /**
     * Loads the banner ad into the ad container for this screen.
     */
    private void loadBannerAds() {
        // Requests the banner for this screen into adContainer with the "home3" placement strings;
        // the two lambdas route to the no-op callbacks below.
        ConfigAds.a_5.a().N0(
                this,
                adContainer,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                () -> getAdFailCallback(),
                () -> getAdDismissCallback()
        );
        // A second ConfigAds call registers this screen under "play_cast" as ScreenAds.IN_APP.
        ConfigAds.a_5.a().k1(
                this,
                "play_cast",
                ScreenAds.IN_APP,
                "play_cast",
                false
        );
    }

    /**
     * Ad callback that does nothing.
     *
     * @return The Unit value.
     */
    private Unit getAdDismissCallback() {
        // Returns Unit.INSTANCE because the ad callbacks are Kotlin function types that must
        // return Unit.
        return Unit.INSTANCE;
    }

    /**
     * Ad callback that does nothing.
     *
     * @return The Unit value.
     */
    private Unit getAdFailCallback() {
        // Returns Unit.INSTANCE to satisfy the Kotlin callback type; failures are otherwise
        // ignored.
        return Unit.INSTANCE;
    }


    /**
     * Toggles the mute state of the media volume.
     * If the device is connected via a web connection, it toggles mute through the web connector.
     * If the connected device is a RokuTV, it sends the mute key command.
     * If the device supports volume control, it sets the mute state to the inverse of the current `muted` state.
     */
    public void toggleMute() {
        // The three checks are separate ifs, so every matching path runs in turn, and each one
        // flips muted. The VolumeControl path sends an explicit mute state taken from the flipped
        // flag, not a toggle. Any exception, such as no cast device, is printed and ignored.
        try {
            if (TVConnectController.getInstance().isConnectWeb) {
                WebConnector.toggleMuteWeb();
                muted = !muted;
            }
            // Roku devices have no usable volume capability here, so mute goes out as a remote
            // keypress.
            String deviceName = DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast());
            if (deviceName.equalsIgnoreCase("RokuTV")) {
                muted = !muted;
                sendRemoteKey(RokuKey.VOLUME_MUTE);
            }
            VolumeControl volumeControl = TVConnectController.getInstance().getConnectableDeviceCast().getCapability(VolumeControl.class);
            if (volumeControl != null) {
                muted = !muted;
                volumeControl.setMute(muted, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Seeks 15 seconds forward or backward from the seek bar's position.
     * Does nothing if no media control is available.
     *
     * @param isForward If true, fast-forwards the playback. If false, rewinds the playback.
     */
    public void seekRelative(boolean isForward) {
        if (mediaControl != null) {
            // Jumps 15000 ms forward or back from the seek bar's position, which is in
            // milliseconds because the bar's max comes from the duration in ms. For example,
            // progress 10000 rewound gives -5000, which clamps to 0. Forward is not clamped to the
            // duration.
            int interval = isForward ? 15000 : -15000;
            int newPosition = Math.max(progressSeekBar.getProgress() + interval, 0);
            mediaControl.seek(newPosition, null);
        }
    }

    /**
     * Adjusts the volume of the media based on the provided parameter.
     *
     * @param volumeUp A boolean indicating whether to increase (true) or decrease (false) the volume.
     */
    public void adjustVolume(boolean volumeUp) {
        try {
            // Roku gets VOLUME_UP or VOLUME_DOWN keypresses and returns early; the try only covers
            // the name lookup, so a failure there falls through to the capability path.
            String deviceName = DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast());
            if (deviceName.equalsIgnoreCase("RokuTV")) {
                if (volumeUp) {
                    sendRemoteKey(RokuKey.VOLUME_UP);
                } else {
                    sendRemoteKey(RokuKey.VOLUME_DOWN);
                }
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // For other devices the level is kept on TVConnectController as a 0.0 to 1.0 float and
        // moved by 0.01 per press, clamped at both ends. For example, 0.995 up gives 1.0, and
        // 0.005 down gives 0.0. The new level is then sent with setVolume.
        VolumeControl volumeControl = TVConnectController.getInstance().getConnectableDeviceCast().getCapability(VolumeControl.class);
        if (volumeControl != null) {
            if (volumeUp) {
                TVConnectController.getInstance().volume = Math.min(TVConnectController.getInstance().volume + 0.01f, 1.0f);
            } else {
                TVConnectController.getInstance().volume = Math.max(TVConnectController.getInstance().volume - 0.01f, 0.0f);
            }
            volumeControl.setVolume(TVConnectController.getInstance().volume, null);
        }
    }

    /**
     * Shows an interstitial advertisement.
     * This method sets a callback for ad closing, using CommonAdsAction to call the
     * [getAdDismissCallback()] method when the ad is closed, then triggers the interstitial ad.
     */
    private void showInterstitialAd() {
        // Registers a close action wrapping the no-op callback, then asks ConfigAds for the
        // "play_cast" interstitial with this activity and 0L.
        ConfigAds.a_5.a().I1(
                new CommonAdsAction(
                        () -> getAdDismissCallback()
                )
        );
        ConfigAds.a_5.a().L1(
                this,
                "play_cast",
                "play_cast",
                0L
        );
    }

    /**
     * Displays a bottom sheet dialog containing the playlist of media items.
     * The user can click on items, long click to delete, or rearrange items via drag-and-drop.
     */
    public void showPlaylistSheet() {
        // Pulls in any earlier reorder or removal from the adapter, so the sheet opens on the
        // current order.
        refreshMediaList();
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_playlist);
        DragRecyclerView dragRecyclerView = dialog.findViewById(R.id.drag_recycler);
        // Once the sheet is shown, its Material container is made transparent so the layout's own
        // background shows instead.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dia) {
                FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });
        // Remembers the playing item's title so syncPlaylistIndex can find it again after items
        // move; this read expects mediaList to hold currentIndex.
        selectedTitle = mediaList.get(currentIndex).getTitle();
        // The adapter gets mediaList itself (built as an ArrayList in loadCastState and
        // refreshMediaList) and the current index to highlight.
        playlistAdapter = new MediaListAdapter(this, (ArrayList<MediaObject>)mediaList, currentIndex);
        dragRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dragRecyclerView.setAdapter(playlistAdapter);
        if (mediaList != null && mediaList.size() > currentIndex) {
            dragRecyclerView.scrollToPosition(currentIndex);
        }
        // Drag, swipe and remove are all turned on; each edit is followed by syncPlaylistIndex so
        // currentIndex keeps following the same title.
        playlistAdapter.setDragEnabled(true);
        playlistAdapter.setSwipeEnabled(true);
        playlistAdapter.setRemoveEnabled(true);
        playlistAdapter.setListener(new MediaListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(MediaObject media, int position) {
                // Tapping an item casts it with its media path as the thumbnail and closes the
                // sheet.
                currentIndex = position;
                String name = media.getTitle();
                String path = media.getMediaPath();
                String thumb = media.getMediaPath();
                startCastSession(mediaType, name, path, thumb);
                dialog.dismiss();
            }

            @Override
            public void onActionClick(MediaObject media, int position) {
                try {
                    // The size check skips stale positions; after removal the index is re-derived
                    // from the remembered title.
                    if (mediaList.size() > position) {
                        playlistAdapter.removeItem(position);
                        playlistAdapter.notifyItemRemoved(position);
                        syncPlaylistIndex();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Called while dragging and when a drag ends; both resync currentIndex, and the end of a
        // drag also redraws every row.
        playlistAdapter.setDragListener(new EmptyScrollListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                playlistAdapter.notifyDataSetChanged();
                syncPlaylistIndex();
            }
            @Override
            public void onPageScrolled(int draggingPos, int hoverPos) {
                super.onPageScrolled(draggingPos, hoverPos);
                syncPlaylistIndex();
            }
        });
        dialog.show();
    }

    /**
     * Loads the state of a previous media cast session.
     * The current state includes the media type, title, path, thumbnail, and current position.
     * This information is retrieved from the ManagerDataPlay singleton instance and used to configure
     * the UI components accordingly. Depending on the media type (e.g., photo offline, photo online,
     * image driver, or other media types), different setup methods are called to configure the UI for
     * that specific type.
     * Finally, a new cast session is started with the loaded information.
     */
    private void loadCastState() {
        // Restores what storeCastParams saved on the last cast: type, title, path, thumbnail and
        // index.
        mediaType = ManagerDataPlay.getInstance().typeCast;
        String title = ManagerDataPlay.getInstance().titleCast;
        String path = ManagerDataPlay.getInstance().pathCast;
        String thumb = ManagerDataPlay.getInstance().thumbCast;
        currentIndex = ManagerDataPlay.getInstance().currentPosCast;
        // Rescans device images and videos each time the screen opens; imageList feeds the photo
        // browser type.
        imageList = MediaScanner.load(MediaType.IMAGE);
        videoList = MediaScanner.load(MediaType.VIDEO);
        ManagerDataPlay.getInstance().duration.longValue();
        Long duration = ManagerDataPlay.getInstance().duration;
        // Only web connections take the duration from ManagerDataPlay up front, setting the label
        // and the seek bar max in milliseconds; other connections get it from durationListener.
        if (TVConnectController.getInstance().isConnectWeb) {
            if (duration != null) {
                durationText.setText(formatTime(duration));
                progressSeekBar.setMax(duration.intValue());
            }
        }

        // Photo types build their strip and pager; every other type hides the strip and shows the
        // plain layout instead.
        if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
            setupCastPhoto();
        } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
            setupPhotoOnline();
        } else if (mediaType.equalsIgnoreCase(typePhotoBrowser)) {
            setupPhotoBrowser();
        } else if (mediaType.equalsIgnoreCase(typeImageDriver)) {
            setupPhotoDriver();
        }  else {
            listPanelScroll.setVisibility(View.GONE);
            noListScroll.setVisibility(View.VISIBLE);
            // Offline video copies the shared media list into mediaList, which next, previous and
            // the playlist sheet then work from.
            if (mediaType.equalsIgnoreCase(typeVideoOffline)) {
                mediaList = new ArrayList<>();
                mediaList.addAll(ManagerDataPlay.getInstance().getListMedia());
            }
        }
        // Casts the restored item once the UI is set up, so opening the screen resumes the last
        // cast.
        startCastSession(mediaType, title, path, thumb);
    }

    /**
     * Starts polling media control and duration information at a fixed interval.
     * If a previous polling timer exists, it is canceled and recreated.
     * This method schedules a recurring task to fetch media position and duration
     * at the specified polling interval.
     */
    private void startPositionPolling() {
        // Cancels any running timer first, so at most one polling task exists however often this
        // is called, for example from onResume and from the Playing state.
        try {
            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer = null;
            }
            positionTimer = new Timer();
            // The task starts at once and runs every pollIntervalMs on the Timer's background
            // thread. Each tick asks for the position if the device supports it, and asks for the
            // duration only while durationMs is 0 or less, that is, until the first duration reply
            // arrives.
            positionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mediaControl != null && TVConnectController.getInstance().getConnectableDeviceCast() != null && TVConnectController.getInstance().getConnectableDeviceCast().hasCapability("MediaControl.Position")) {
                        mediaControl.getPosition(positionListener);
                    }
                    if (mediaControl != null && TVConnectController.getInstance().getConnectableDeviceCast() != null && TVConnectController.getInstance().getConnectableDeviceCast().hasCapability("MediaControl.Duration")) {
                        if (durationMs <= 0) {
                            mediaControl.getDuration(durationListener);
                        }
                    }
                }
            }, 0L, pollIntervalMs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the polling of media control and duration information.
     * If the polling timer is null, this method returns immediately.
     * Otherwise, it cancels the existing polling timer.
     */
    private void stopPositionPolling() {
        // Safe to call repeatedly; it only cancels when a timer exists and then clears the field.
        if (positionTimer == null) return;
        positionTimer.cancel();
        positionTimer = null;
    }

    /**
     * Updates the connection icon based on the connection status.
     * If connected, the icon is set to a device connected icon.
     * If not connected, the icon is set to a device not connected icon.
     * This method checks if the connectionIcon ImageView is not null before updating it.
     */
    private void updateConnectionIcon() {
        // Called from onResume and on every EventBus message, so the icon follows connection
        // changes made on other screens.
        if (connectionIcon != null) {
            connectionIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_device_connected : R.drawable.ic_device_not_connect);
        }
    }

    /**
     * Plays the previous media item in the playlist.
     * This method handles various media types such as photos (offline, online, and browser),
     * videos (offline), audio (offline), and YouTube (online). It determines the appropriate
     * media details based on the current mediaType and starts a new cast session with the
     * previous media item. It also updates the current index and sets the view pager to the
     * new current index.
     */
    private void playPrevious() {
        // Steps back one item and wraps to the end of the list. For example, with 5 items and
        // index 0, the index becomes -1 and then 4. The wrap only happens inside each non-empty
        // list check.
        currentIndex -= 1;
        String name = "";
        String path = "";
        String thumb = "";
        if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
            // Photo types also move the pager, whose page listener casts again; video and audio
            // only cast through the call at the end.
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                if (currentIndex < 0) {
                    currentIndex = ManagerDataPlay.getInstance().getListMedia().size() - 1;
                }
                name = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaName();
                path = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                thumb = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                mediaPager.setCurrentItem(currentIndex, true);
            }
        } else if (mediaType.equalsIgnoreCase(typePhotoBrowser)) {
            if (imageList != null && imageList.size() > 0) {
                if (currentIndex < 0) {
                    currentIndex = imageList.size() - 1;
                }
                name = imageList.get(currentIndex).getName();
                path = imageList.get(currentIndex).getPath();
                thumb = imageList.get(currentIndex).getPath();
                mediaPager.setCurrentItem(currentIndex, true);
            }
        } else if (mediaType.equalsIgnoreCase(typeVideoOffline)) {
            // Offline video first takes the adapter's order, so "previous" follows any reordering
            // done in the playlist sheet.
            refreshMediaList();
            if (mediaList != null && mediaList.size() > 0) {
                if (currentIndex < 0) {
                    currentIndex = mediaList.size() - 1;
                }
                name = mediaList.get(currentIndex).getTitle();
                path = mediaList.get(currentIndex).getMediaPath();
                thumb = mediaList.get(currentIndex).getMediaPath();
            }
        } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
            if (ManagerDataPlay.getInstance().getListPhotoOnl() != null && ManagerDataPlay.getInstance().getListPhotoOnl().size() > 0) {
                if (currentIndex < 0) {
                    currentIndex = ManagerDataPlay.getInstance().getListPhotoOnl().size() - 1;
                }
                name = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageName();
                path = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageURL();
                thumb = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getThumbURL();
                mediaPager.setCurrentItem(currentIndex, true);
            }
        } else if (mediaType.equalsIgnoreCase(typeYoutubeOnline)) {
            // YouTube items have no list here, so the user is told and nothing is cast.
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (mediaType.equalsIgnoreCase(typeAudioOffline)) {
            if (ManagerDataPlay.getInstance().getListAudio() != null && ManagerDataPlay.getInstance().getListAudio().size() > 0) {
                if (currentIndex < 0) {
                    currentIndex = ManagerDataPlay.getInstance().getListAudio().size() - 1;
                }
                name = ManagerDataPlay.getInstance().getListAudio().get(currentIndex).getSongTitle();
                path = ManagerDataPlay.getInstance().getListAudio().get(currentIndex).getSongPath();
                thumb = ManagerDataPlay.getInstance().getListAudio().get(currentIndex).getSongPath();
            }
        }
        startCastSession(mediaType, name, path, thumb);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cast_media;
    }

    @Override
    public void initViews() {
        // Ends any session left from an earlier screen before a new one starts; with no cast
        // device the exception is caught inside.
        stopCurrentSession();
        // Registers for MessageEvent updates; onDestroy unregisters.
        EventBus.getDefault().register(this);
        AnalyticsLogger2.logScreenActive(this, "screen_play_cast");
        deviceName = DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast());
        rotateLayout = findViewById(R.id.rotate_layout);
        nextArrowLayout = findViewById(R.id.next_arrow_layout);
        prevArrowLayout = findViewById(R.id.prev_arrow_layout);
        castButtonLayout = findViewById(R.id.cast_button_layout);
        remoteLayout = findViewById(R.id.remote_layout);
        listPanelScroll = findViewById(R.id.playlist_scroll_view);
        noListScroll = findViewById(R.id.no_playlist_scroll_view);
        muteLayout = findViewById(R.id.mute_layout);
        secondaryPlayIcon = findViewById(R.id.play_icon_secondary);
        backLayout = findViewById(R.id.back_layout);
        statusText = findViewById(R.id.status_text);
        countdownText = findViewById(R.id.countdown_text);
        playPauseIcon = findViewById(R.id.play_icon);
        playLayout = findViewById(R.id.play_layout);
        forwardLayout = findViewById(R.id.forward_layout);
        rewindLayout = findViewById(R.id.rewind_layout);
        volumeUpLayout = findViewById(R.id.volume_up_layout);
        volumeDownLayout = findViewById(R.id.volume_down_layout);
        prevLayout = findViewById(R.id.prev_layout);
        nextLayout = findViewById(R.id.next_layout);
        adContainer = findViewById(R.id.ad_container);
        backIcon = findViewById(R.id.back_icon);
        premiumIcon = findViewById(R.id.premium_icon);
        connectionIcon = findViewById(R.id.connection_icon);
        mediaPager = findViewById(R.id.media_view_pager);
        thumbnailList = findViewById(R.id.thumbnail_list);
        // The premium icon is hidden for premium users and shown for everyone else; onResume
        // repeats this after a possible purchase.
        premiumIcon.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        castThumbnail = findViewById(R.id.image_view);
        durationText = findViewById(R.id.duration_text);
        currentTimeText = findViewById(R.id.current_time_text);
        progressSeekBar = findViewById(R.id.cast_seek_bar);
        titleText = findViewById(R.id.title_text);
        playlistButtonLayout = findViewById(R.id.playlist_button_layout);
        stopLayout = findViewById(R.id.stop_layout);
        // The seek bar is only enabled when the cast device advertises MediaControl.Seek; with no
        // device it keeps the layout's default.
        if (TVConnectController.getInstance().getConnectableDeviceCast() != null) progressSeekBar.setEnabled(TVConnectController.getInstance().getConnectableDeviceCast().hasCapability("MediaControl.Seek"));
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            // Seeks only when the user lets go, using the bar's value in milliseconds. Photos
            // (mediaKind 0) show a toast. Web connections use seekWeb, and other connected devices
            // use mediaControl, which is null until a launch succeeds; that case is caught.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    if (mediaKind != 0) {
                        if (TVConnectController.getInstance().isConnectWeb) {
                            WebConnector.seekWeb(seekBar.getProgress());
                        } else if (TVConnectController.getInstance().isConnected()) {
                            mediaControl.seek(seekBar.getProgress(), null);
                        }
                    } else {
                        Toast.makeText(CastMediaActivity.this, R.string.can_not_control_photos, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        try {
            // The loading dialog stays up until a success, failure or Roku handler dismisses it.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (connectionIcon != null) {
            connectionIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_device_connected : R.drawable.ic_device_not_connect);
        }
        // Every control routes to onClick, which switches on the view id.
        remoteLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        rewindLayout.setOnClickListener(this);
        forwardLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        volumeUpLayout.setOnClickListener(this);
        volumeDownLayout.setOnClickListener(this);
        prevLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        connectionIcon.setOnClickListener(this);
        rotateLayout.setOnClickListener(this);
        premiumIcon.setOnClickListener(this);
        nextArrowLayout.setOnClickListener(this);
        prevArrowLayout.setOnClickListener(this);
        castButtonLayout.setOnClickListener(this);
        muteLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        playlistButtonLayout.setOnClickListener(this);
        stopLayout.setOnClickListener(this);
        // loadCastState must run after all findViewById calls because the setup methods and
        // startCastSession use those views.
        loadBannerAds();
        loadCastState();
    }

    @Override
    public void initData() {
        // A "MediaAction" extra of "Photo" hides the thumbnail strip; any other value or no extra
        // leaves it as set up.
        String mediaAction  = getIntent().getStringExtra("MediaAction");
        if (mediaAction != null ) {
            if (mediaAction.equals("Photo")) {
                thumbnailList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts casting a media session to a device.
     * This method determines the type of media (photo, video, audio, YouTube, etc.) and casts it accordingly.
     * It sets the appropriate UI elements and information based on the media type, loads the media thumbnail
     * and title, and initiates the casting process.
     * For offline media, it handles local file access and processing.
     * For online media, it uses provided URLs for streaming.
     *
     * @param type  The type of media to cast (photo, video, audio, etc.).
     * @param title The title of the media to cast.
     * @param path  The path or URL of the media to cast.
     * @param thumb The path or URL of the media thumbnail.
     */
    private void startCastSession(String type, final String title, String path, String thumb) {

        // Posted to the UI thread because callers include CastHelper and adapter callbacks; Glide
        // and the views need the main thread.
        CastMediaActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the cast if the activity is closing, since Glide refuses to load into a
                // destroyed activity.
                if (isDestroyed() || isFinishing()) return;
                // Saves the item first, so even a failing cast is what loadCastState restores next
                // time.
                storeCastParams(type, title, path, thumb, currentIndex);
                try {
                    // Each branch sets mediaKind, logs a start_cast event labelled with the
                    // device, optionally shows a thumbnail, and calls startMediaCast with the
                    // matching kind. Glide's disk and memory caches are turned off, so the
                    // thumbnail is reread from its source each time. A type matching no branch
                    // does nothing.
                    if (type.equalsIgnoreCase(typePhotoOffline)) {
                        mediaKind = 0;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_photo_offline");
                        Glide.with(CastMediaActivity.this)
                                .load(thumb)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .placeholder(R.drawable.ic_loading_image)
                                .into(castThumbnail);
                        startMediaCast(0, path, title);
                    } else if (type.equalsIgnoreCase(typePhotoBrowser)) {
                        Glide.with(CastMediaActivity.this)
                                .load(thumb)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .placeholder(R.drawable.ic_loading_image)
                                .into(castThumbnail);
                        mediaKind = 0;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_photo_browser");
                        startMediaCast(0, path, title);
                    } else if (type.equalsIgnoreCase(typeVideoOffline)) {
                        Glide.with(CastMediaActivity.this)
                                .load(thumb)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .placeholder(R.drawable.ic_image_video)
                                .into(castThumbnail);
                        mediaKind = 2;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_video");
                        startMediaCast(2, path, title);
                    } else if (type.equalsIgnoreCase(typeVideoBrowser)){
                        Glide.with(CastMediaActivity.this)
                                .load(thumb)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .placeholder(R.drawable.ic_image_video)
                                .centerCrop()
                                .into(castThumbnail);
                        mediaKind = 2;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_video_browser");
                        startMediaCast(2, path, title);
                    } else if (type.equalsIgnoreCase(typeAudioOffline)) {
                        // Audio shows no thumbnail; the view keeps whatever image it had.
                        mediaKind = 1;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_audio_offline");
                        startMediaCast(1, path, title);
                    } else if (type.equalsIgnoreCase(typeYoutubeOnline)) {
                        // Load the video thumbnail
                        Glide.with(CastMediaActivity.this)
                                .load(thumb)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.ic_image_video)
                                .skipMemoryCache(true)
                                .centerCrop().into(castThumbnail);
                        // YouTube is cast as video, kind 2, using the path it was given.
                        mediaKind = 2;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_youtube_offline");
                        startMediaCast(2, path, title);
                    } else if (type.equalsIgnoreCase(typePhotoOnline)) {
                        // Online and Drive photos skip the thumbnail load here; their carousels
                        // already show the image.
                        mediaKind = 0;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_photo_online");
                        startMediaCast(0, path, title);
                    } else if (type.equalsIgnoreCase(typeImageDriver)) {
                        mediaKind = 0;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_photo_drive");
                        startMediaCast(0, path, title);
                    } else if (type.equalsIgnoreCase(typeIptv)) {
                        // IPTV is kind 3, which gives the HLS mime type in startMediaCast.
                        mediaKind = 3;
                        AnalyticsLogger2.logFeature(CastMediaActivity.this, "start_cast", "", deviceName, "cast_iptv");
                        startMediaCast(3, path, title);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts ad impressions and shows an interstitial ad on every fourth one.
     * Counting only happens while PremiumManager reports premium.
     */
    private void countAdImpression() {
        if (!PremiumManager.getInstance().isPremium()) return;
        // On the fourth counted tap the counter goes back to 0, and the interstitial is shown if
        // the Q0 check returns true; taps 1 to 3 only count.
        adCounter++;
        if (adCounter >= 4) {
            adCounter = 0;
            if (ConfigAds.a_5.a().Q0(null, null)) {
                showInterstitialAd();
            }
        }
    }

    /**
     * Checks if a given port is free (available) on the local machine.
     *
     * @param port The port number to check.
     * @return `true` if the port is free, `false` otherwise (e.g., if it's in use).
     */
    private boolean isPortFree(int port) {
        // Binding a ServerSocket succeeds only if nothing holds the port; try-with-resources
        // closes it at once so MediaServer can bind it next.
        try (ServerSocket serverSocket = new ServerSocket(port)) {
            return true; // The port is available
        } catch (IOException e) {
            return false; // The port is in use
        }
    }

    /**
     * Picks random ports in [baseStart, baseStart + maxRange) until a free one is found.
     *
     * @param baseStart The starting port number for the search.
     * @param maxRange  The number of ports to pick from, starting at baseStart.
     * @return An available port number.
     */
    public int findFreePort(int baseStart, int maxRange) {
        Random random = new Random();
        // nextInt(maxRange) returns 0 to maxRange-1, so findFreePort(8000, 999) tries ports 8000
        // to 8998. It keeps drawing random ports until isPortFree accepts one.
        int randomPort = random.nextInt(maxRange) + baseStart;
        int port = randomPort;

        while (!isPortFree(port)) {
            port = random.nextInt(maxRange) + baseStart;
        }

        return port;
    }

    /**
     * Stops the currently playing session media, if any.
     * Closes the launch session, stops the position polling, and resets playback states.
     */
    public void stopCurrentSession() {
        try {
            // Only acts when the cast device has a MediaPlayer capability. It closes the launch
            // session, resets durationMs to -1 so the next polling round fetches the duration
            // again, stops polling and clears the playing flags. With no device the exception is
            // printed.
            MediaPlayer mediaPlayer = TVConnectController.getInstance().getConnectableDeviceCast().getCapability(MediaPlayer.class);
            if (mediaPlayer != null) {
                if (launchSession != null) {
                    launchSession.close(null);
                }
                launchSession = null;
                durationMs = -1;
                stopPositionPolling();
                isCastPlaying = false;
                wasResumed = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Serves local media over the embedded HTTP server and casts it to the connected device.
     *
     * @param type  0 for photo, 1 for audio, 2 for video, 3 for IPTV.
     * @param path  The local path or URL of the media.
     * @param title The title of the media.
     */
    private void startMediaCast(int type, String path, final String title) {
        // A port is only searched for when serverPort is 0; otherwise the fixed port is reused for
        // every cast.
        if (this.serverPort == 0) {
            this.serverPort = findFreePort(8000, 999);
        }

        // The default mime type is what audio, kind 1, ends up using; photo, video and IPTV
        // overwrite it below.
        String mimeType = "audio/mp3";

        if (mediaServer != null) {
            mediaServer.n();
        }

        // Each cast creates a new MediaServer on serverPort after the previous instance has been
        // handled; if starting throws IOException it is printed and the cast still goes ahead.
        mediaServer = new MediaServer(serverPort);
        try {
            mediaServer.m();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The phone's Wi-Fi address, converted from WifiInfo's int form to dotted text, is the
        // host in every local-file URL, so the TV must reach the phone on the same network.
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();
        String ipAddress = Formatter.formatIpAddress(ip);

        if (type == 0) {
            // Photo
            if (path.contains("s220")) {
                path = path.replace("s220", "s800");

                if (DeviceNames.supportsDownload(TVConnectController.getInstance().getConnectableDeviceCast())) {
                    DownloadManager downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
                    CastHelper.INSTANCE.downloadImage(path, this, downloadManager, new DownloadCallback() {
                        @Override
                        public void onResult(String link) {
                            if (link == null) {
                                logCastFailure("download failed");
                                return;
                            }
                            startMediaCast(0, link, title);
                        }
                    });
                    return;
                }
            }

            // Dimensions stay 0 unless an offline photo is a local file that can be measured
            // below.
            int height = 0;
            int width = 0;

            // A path with no "http" and no space is treated as a local file. For offline photos
            // only the header is decoded (inJustDecodeBounds) to read width and height without
            // loading pixels; the path is then replaced by this phone's MediaServer URL.
            if (!(path.contains("http") || path.contains(" "))) {
                if (mediaType.equals(typePhotoOffline)) {
                    
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
                    
                    height = options.outHeight;
                    width = options.outWidth;
                }
                path = "http://" + ipAddress + ":" + this.serverPort + MediaServer.share(path);
            }

            // Web connections get the image through WebConnector and return here, never reaching
            // the Connect SDK path. Offline photos use the bounds measured above; other photo
            // types are decoded by Glide to read their real size first. Height is passed before
            // width.
            if (TVConnectController.getInstance().isConnectWeb) {
                try {
                    if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
                        WebConnector.sendImage(path, String.valueOf(height), String.valueOf(width), "0");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                    } else {
                        // Glide throws if asked to load into a destroyed activity, so the load is
                        // skipped while the screen is closing.
                        if (isDestroyed() || isFinishing()) return;
                        // The inner target needs an effectively final copy, because path is
                        // reassigned above.
                        String finalPath = path;
                        Glide.with(this)
                                .asBitmap()
                                .load(path)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                        // No-op
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        int height = resource.getHeight();
                                        int width = resource.getWidth();
                                        WebConnector.sendImage(finalPath, String.valueOf(height), String.valueOf(width), "0");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (loadingDialog.isShowing()) {
                                                        loadingDialog.dismiss();
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }

                                            }
                                        });
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Every non-web photo is announced as image/jpeg, whatever its file format.
            mimeType = "image/jpeg";
        } else if (type == 1) {
            // Audio
            if (!path.contains("http")) {
                // Local audio is served from the phone's MediaServer; http paths are passed to the
                // TV unchanged.
                path = "http://" + ipAddress + ":" + this.serverPort + MediaServer.share(path);
            }
        } else if (type == 2) {
            // Video shows its title, wraps local files in a MediaServer URL and, for web
            // connections, sends it with sendVideo, dismisses the dialog and returns.
            statusText.setText(title);
            // Video
            if (!path.contains("http")) {
                path = "http://" + ipAddress + ":" + this.serverPort + MediaServer.share(path);
            }
            if (TVConnectController.getInstance().isConnectWeb) {
                WebConnector.sendVideo(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
                return;
            }

            // Non-web video is announced as video/mp4.
            mimeType = "video/mp4";
        } else {
            // IPTV
            mimeType = type == 3 ? "application/x-mpegurl" : "";
        }

        // Every remaining path needs a Connect SDK device; without one the user gets a toast, and
        // the loading dialog stays up.
        if (TVConnectController.getInstance().getConnectableDeviceCast() == null) {
            Toast.makeText(this, "not connect smart", Toast.LENGTH_SHORT).show();
            return;
        }

        // MediaInfo carries the final URL, the mime type and the title, and repeats the URL as its
        // description.
        MediaInfo mediaInfo = new MediaInfo.Builder(path, mimeType)
                .setTitle(title)
                .setDescription(path)
                .build();

        if (type == 0) {
            try {
                // A path containing a space was never rewritten to a server URL, so
                // CastHelper.prepareLocal builds a usable link first; its result recasts the
                // current media-list item with that link and the item path as thumbnail.
                if (path.contains(" ")) {
                    CastHelper.INSTANCE.prepareLocal(this, path, new StringCallback() {
                        @Override
                        public void onResult(String link) {
                            if (link == null) return;
                            String name1 = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaName();
                            String path1 = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                            startCastSession(mediaType, name1, link, path1);
                        }
                    });
                }
                if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
                    // Roku devices display offline photos through sendPhotoToRoku's HTTP call
                    // instead of displayImage.
                    if (DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()).equals(DeviceNames.ROKU)) {
                        sendPhotoToRoku(path);
                        return;
                    }
                    String finalPath = path;
                    TVConnectController.getInstance().getConnectableDeviceCast().getCapability(MediaPlayer.class).displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                            // On success the retry count goes back to 0, events are logged, and
                            // logCastSuccess dismisses the dialog and shows feedback.
                            castRetryCount = 0;
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_success", "", deviceName, "cast_photo_offline");
                            AnalyticsLogger.logSimpleEvent(CastMediaActivity.this, "cast_photo_success");
                            logCastSuccess();
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            logCastFailure(error.toString());
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_fail", "", deviceName, "cast_photo_offline");
                            // Only offline photos retry: CastHelper's fallback produces a new
                            // link, rotateAndSave applies the current rotation, and the result is
                            // cast again. The count goes 0 → 1 → 2 → 3, so a fourth failure in a
                            // row only logs.
                            if (castRetryCount < 3) {
                                castRetryCount ++;
                                CastHelper.INSTANCE.retryWithFallback(finalPath, CastMediaActivity.this, new StringCallback() {
                                    @Override
                                    public void onResult(String link1) {
                                        if (link1 == null) return;
                                        CastHelper.INSTANCE.rotateAndSave(link1, rotation, CastMediaActivity.this, new LinkCallback() {
                                            @Override
                                            public void onResult(String link2) {
                                                if (link2 == null) return;
                                                String name1 = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaName();
                                                String path1 = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                                                startCastSession(mediaType, name1, link2, path1);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                } else if (mediaType.equalsIgnoreCase(typePhotoOnline) || mediaType.equalsIgnoreCase(typePhotoBrowser)  || mediaType.equalsIgnoreCase(typeImageDriver)) {
                    // Online, browser and Drive photos use displayImage with a single try;
                    // failures are logged and the dialog is dismissed through logCastFailure.
                    TVConnectController.getInstance().getConnectableDeviceCast().getCapability(MediaPlayer.class).displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                        @Override
                        public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                            castRetryCount = 0;
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_success", "", deviceName, "cast_photo_online");
                            logCastSuccess();
                        }
                        @Override
                        public void onError(ServiceCommandError error) {
                            logCastFailure(error.toString());
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_fail", "", deviceName, "cast_photo_online");
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                logCastFailure(ex.toString());
            }
        } else {
            try {
                if (type == 2) {
                    // Roku devices receive video through sendVideoToRoku instead of the
                    // MediaPlayer capability.
                    if (DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()).equals(DeviceNames.ROKU)) {
                        sendVideoToRoku(path);
                        return;
                    }
                }
                // Audio, video and IPTV go through playMedia; the listener logs the result by kind
                // and, on success, keeps the launch session and controls.
                TVConnectController.getInstance().getConnectableDeviceCast().getCapability(MediaPlayer.class).playMedia(mediaInfo, true, new MediaPlayer.LaunchListener() {
                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        if (type == 1) {
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_success", "", deviceName, "cast_audio_offline");
                        } else if (type == 2) {
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_success", "", deviceName, "cast_video");
                        } else if (type == 3) {
                            AnalyticsLogger.logSimpleEvent(CastMediaActivity.this, "cast_iptv_success");
                        }
                        logCastSuccessEvent();
                        // isCastPlaying is set before storeMediaLaunch, so subscribeOrPoll sees it
                        // true and polls instead of subscribing to play state.
                        isCastPlaying = true;
                        storeMediaLaunch(object);
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        if (type == 1) {
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_fail", "", deviceName, "cast_audio_offline");
                        } else if (type == 2) {
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_fail", "", deviceName, "cast_video");
                        } else if (type == 3) {
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_fail", "", deviceName, "cast_iptv");
                        }
                        // Failures are logged per type, and the loading dialog is dismissed inside
                        // logCastErrorEvent.
                        logCastErrorEvent(error.toString());
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                logCastErrorEvent(ex.toString());
            }
        }
    }

    /**
     * Sends a video URL to a Roku device for playback using HTTP POST request.
     *
     * @param url The video URL to be sent to the Roku device.
     */
    private void sendVideoToRoku(String url) {
        // Runs on a new thread because OkHttp's execute() blocks, and Android rejects network
        // calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The target is the device's address on port 8060 with a fixed input path and
                    // query, and the media URL URL-encoded at the end.
                    String webOSTVServiceUrl = "http://" + TVConnectController.getInstance().getConnectableDeviceCast().getIpAddress() + ":8060/input/15985?t=v&h=a&k=a&u=";
                    webOSTVServiceUrl += urlEncode(url);
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .build();
                    // OkHttp requires a body for POST, so an empty text/plain body is sent along
                    // with a zero Content-Length.
                    RequestBody body = RequestBody.create(okhttp3.MediaType.parse("text/plain"), "");
                    Request request = new Request.Builder()
                            .url(webOSTVServiceUrl)
                            .method("POST", body)
                            .addHeader("Content-Length", "0")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                            .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                            .addHeader("Cache-Control", "no-cache")
                            .build();
                    try {
                        // The loading dialog is dismissed on the UI thread whatever the status;
                        // only HTTP 200 marks playback as running. An IOException is printed, with
                        // no flag change and no dismissal.
                        int code = client.newCall(request).execute().code();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        if (code == HttpURLConnection.HTTP_OK) {
                            isCastPlaying = true;
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_success", "", "", "cast_ss_video_roku_off");
                        } else {
                            isCastPlaying = false;
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_fail", "", "", "cast_error_video_roku_off");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends a photo URL to a Roku device for display using HTTP POST request.
     *
     * @param url The photo URL to be sent to the Roku device.
     */
    private void sendPhotoToRoku(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same request as the video path with a different fixed query; photos never
                    // change isCastPlaying.
                    String webOSTVServiceUrl = "http://" + TVConnectController.getInstance().getConnectableDeviceCast().getIpAddress() + ":8060/input/15985?t=p&h=a&u=";
                    webOSTVServiceUrl += urlEncode(url);
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .build();
                    RequestBody body = RequestBody.create(okhttp3.MediaType.parse("text/plain"), "");
                    Request request = new Request.Builder()
                            .url(webOSTVServiceUrl)
                            .method("POST", body)
                            .addHeader("Content-Length", "0")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                            .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                            .addHeader("Cache-Control", "no-cache")
                            .build();
                    try {
                        // Dismisses the dialog on any response and logs success only for HTTP 200.
                        int code = client.newCall(request).execute().code();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        if (code == HttpURLConnection.HTTP_OK) {
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_success", "", "", "cast_ss_image_roku_off");
                        } else {
                            AnalyticsLogger2.logFeature(CastMediaActivity.this, "cast_fail", "", "", "cast_error_image_roku_off");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Logs a cast failure event to Analytics System for debugging purposes.
     * The method attempts to log cast failure events for different media types and manufacturers.
     *
     * @param error The error message that caused the cast failure.
     */
    private void logCastFailure(String error) {
        try {
            // Offline and online photos log a device event using the manufacturer from the service
            // description when it has one, or the DeviceNames name otherwise, plus a media-player
            // event. Video, audio and YouTube log only the media-player event, and other types log
            // nothing.
            if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
                if (TVConnectController.getInstance() != null) {
                    if (TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer() != null) {
                        AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer(), "cast_photo");
                    } else {
                        AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()), "cast_photo");
                    }
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typePhotoOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeVideoOffline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeVideoOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeAudioOffline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeAudioOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeYoutubeOnline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeYoutubeOnline);
                }
            } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
                if (TVConnectController.getInstance().getConnectableDeviceCast() != null && TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer() != null) {
                    AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer(), "cast_photo_online");
                } else {
                    AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()), "cast_photo_online");
                }
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typePhotoOnline);
                }
            }
        } catch (Exception ex) {
            // Logging errors, such as a missing cast device, are swallowed so the dialog dismissal
            // below still runs.
            ex.printStackTrace();
        }
        try {
            // Posted to the UI thread because failures are reported from Connect SDK and download
            // callbacks.
            CastMediaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Encodes the given text content into a URL-encoded format using UTF-8 encoding.
     *
     * @param textContent The text content to be URL-encoded.
     * @return The URL-encoded version of the input text, or null if UTF-8 is not supported.
     */
    private String urlEncode(String textContent) {
        try {
            // URLEncoder uses form encoding, so spaces become '+' and slashes are escaped; for
            // example "a b/c" becomes "a+b%2Fc".
            return URLEncoder.encode(textContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs a cast error event along with the error message.
     * This method logs the error event using different AnalyticsLogger methods based on the type of media being cast.
     * It also updates the loading dialog to indicate that the cast operation has finished.
     *
     * @param error The error message that occurred during the cast operation.
     */
    private void logCastErrorEvent(String error) {
        try {
            // Reports playMedia and exception failures: video and YouTube add a device event by
            // manufacturer or device name, and the other listed types add only the media-player
            // event.
            if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typePhotoOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeVideoOffline)) {
                if (TVConnectController.getInstance() != null) {
                    if (TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer() != null) {
                        AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer(), "cast_video");
                    } else {
                        AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()), "cast_video");
                    }
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeVideoOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeAudioOffline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeAudioOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeYoutubeOnline)) {
                if (TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer() != null) {
                    AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer(), "cast_youtube");
                } else {
                    AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()), "cast_youtube");
                }
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeYoutubeOnline);
                }
            } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_fail", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typePhotoOnline);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Dismisses the loading dialog on the UI thread, guarded so a dialog that is gone or
            // never shown cannot throw out of this method.
            CastMediaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs a cast success event.
     * This method logs the cast success event using different AnalyticsLogger methods based on the type of media being cast.
     * It also hides the loading dialog and shows a feedback dialog.
     */
    private void logCastSuccess() {
        try {
            // Used after displayImage succeeds: offline and online photos log a device success
            // event, and every listed type logs a media-player success event.
            if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
                if (TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer() != null) {
                    AnalyticsLogger.logDeviceEvent(this, "cast_success", "", TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer(), "cast_photo");
                } else {
                    AnalyticsLogger.logDeviceEvent(this, "cast_success", "", DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()), "cast_photo");
                }
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typePhotoOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeVideoOffline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeVideoOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeAudioOffline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeAudioOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeYoutubeOnline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeYoutubeOnline);
                }
            } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
                if (TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer() != null) {
                    AnalyticsLogger.logDeviceEvent(this, "cast_success", "", TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer(), "cast_photo_online");
                } else {
                    AnalyticsLogger.logDeviceEvent(this, "cast_success", "", DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()), "cast_photo_online");
                }
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typePhotoOnline);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // On the UI thread the loading dialog is closed and then the feedback dialog is
            // offered; each step has its own try so one failing does not block the other.
            CastMediaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        FeedbackSender.showFeedbackDialog(CastMediaActivity.this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs a cast success event and logs additional information to the Analytics System based on the media type.
     * This method logs the cast success event to the Analytics System using different AnalyticsLogger methods depending on the media type.
     * It logs the device event and media player event information to the analytics platform.
     * After logging, it also updates the UI to hide the loading dialog and show a feedback dialog.
     */
    private void logCastSuccessEvent() {
        try {
            // Used after playMedia succeeds: video and YouTube add a device event keyed by
            // manufacturer, and the other listed types log only the media-player event.
            if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typePhotoOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeVideoOffline)) {
                if (TVConnectController.getInstance() != null) {
                    if (TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer() != null) {
                        AnalyticsLogger.logDeviceEvent(this, "cast_success", "", TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer(), "cast_video");
                    } else {
                        AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()), "cast_video");
                    }
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeVideoOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeAudioOffline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeAudioOffline);
                }
            } else if (mediaType.equalsIgnoreCase(typeYoutubeOnline)) {
                if (TVConnectController.getInstance() != null) {
                    if (TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription() != null && TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer() != null) {
                        AnalyticsLogger.logDeviceEvent(this, "cast_success", "", TVConnectController.getInstance().getConnectableDeviceCast().getServiceDescription().getManufacturer(), "cast_youtube");
                    } else {
                        AnalyticsLogger.logDeviceEvent(this, "cast_fail", "", DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDeviceCast()), "cast_youtube");
                    }
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typeYoutubeOnline);
                }
            } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
                if (TVConnectController.getInstance() != null) {
                    AnalyticsLogger.logMediaPlayerEvent(this, "media_player_activity_on_cast_success", TVConnectController.getInstance().getDeviveName(), TVConnectController.getInstance().getConnectableDeviceCast().getConnectedServiceNames(), typePhotoOnline);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Same UI-thread close-and-feedback steps as logCastSuccess.
            CastMediaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        FeedbackSender.showFeedbackDialog(CastMediaActivity.this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a remote control key event to the connected device.
     * If the device is connected, this method constructs a keypress request for the device URL
     * and sends it using the sendRokuRequest method.
     * <p>
     * If the device is not connected, no action is taken.
     *
     * @param buttonCode The key to be sent to the device.
     */
    private void sendRemoteKey(RokuKey buttonCode) {
        // Only sends when connected: the key's command and the device URL from CommandHelper form
        // a KeyRequest, which goes out as a keypress through sendRokuRequest.
        if (TVConnectController.getInstance().isConnected()) {
            String targetUrl = CommandHelper.getDeviceURL(this);
            KeyRequest keypressRequest = new KeyRequest(targetUrl, buttonCode.getCommand());
            RequestWrapper requestWrapper = new RequestWrapper(keypressRequest, null);
            sendRokuRequest(requestWrapper, RokuRequestTypes.keypress);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling resumes only if a launch had succeeded; startPositionPolling cancels any timer
        // still running, so this never creates a second one.
        if (isCastPlaying) {
            startPositionPolling();
        }
        // adLayout is only shown or hidden when it has been set; premium users do not see it.
        if (PremiumManager.getInstance().isPremium()) {
            if (adLayout != null) adLayout.setVisibility(View.GONE);
        } else {
            if (adLayout != null) adLayout.setVisibility(View.VISIBLE);
        }
        if (premiumIcon != null) premiumIcon.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        updateConnectionIcon();
    }


    /**
     * Synchronizes the current media index with the updated data from the playlist.
     * This method refreshes the playlist, compares it with the previous selected title (name),
     * and updates the current media index based on the new order of media items.
     */
    private void syncPlaylistIndex() {
        refreshMediaList();
        // Takes the adapter's current order and picks the first item whose title matches
        // selectedTitle, ignoring case. For example, with "B" selected and the list reordered to
        // A, C, B, currentIndex becomes 2. If nothing matches, the index is unchanged.
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getTitle().equalsIgnoreCase(selectedTitle)) {
                currentIndex = i;
                break;
            }

        }
    }

    /**
     * Refreshes the list of media items from the playlist adapter.
     * If the playlist adapter is not null and contains items, the method retrieves
     * those items and updates the media list accordingly.
     */
    private void refreshMediaList() {
        // A new list is built from the adapter's items, so mediaList is a separate list from the
        // one the adapter holds. Before the playlist sheet has ever been opened the adapter is
        // null and mediaList stays as loadCastState made it.
        if (playlistAdapter != null) {
            if (playlistAdapter.getItems() != null) {
                mediaList = new ArrayList<>();
                mediaList.addAll(playlistAdapter.getItems());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Any event refreshes the connection icon. A DURATION event carries a time in seconds,
        // which is multiplied by 1000 to set the current-time label and the seek bar in
        // milliseconds. For example, 75 gives 75000 ms, shown as "1:15".
        updateConnectionIcon();
        if (event.getMessage().equals(EventTypes.DURATION)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentTimeText.setText(formatTime(event.getDuration() * 1000L));
                    progressSeekBar.setProgress((int) event.getDuration() * 1000);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The media server, the feedback dialog cleanup and the EventBus unregister are in
        // separate try blocks, so a failure in the first block cannot leave this activity
        // registered on the bus.
        super.onDestroy();
        try {
            mediaServer.n();
            FeedbackDialog feedbackDialog = FeedbackSender.currentDialog;
            if (feedbackDialog != null) {
                feedbackDialog.clearInstance();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pops the fragment back stack if it has entries; otherwise shows the exit dialog once
     * before finishing, or finishes directly. Also stops the photo slideshow countdown.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            // The flag is stored in AppSharePre, so the exit dialog appears only once; both of its
            // buttons finish the screen, and later backs finish at once.
            if (!AppSharePre.getInstanceFor(this).isShowFeedbackCast()) {
                new ExitAdDialog(this, ExitAdDialog.EXIT_TYPE, new ExitAdDialog.ExitListener() {
                    @Override
                    public void onExit() {
                        finishWithAnim();
                    }

                    @Override
                    public void cancel() {
                        finishWithAnim();
                    }
                }).show();
                AppSharePre.getInstanceFor(this).setShowFeedbackCast(true);
            } else {
                finishWithAnim();
            }
        }

        // Stops the photo slideshow countdown and resets the play icon, so a running timer cannot
        // advance items after back is pressed.
        try {
            countdownText.setVisibility(View.GONE);
            playPauseIcon.setImageResource(R.drawable.ic_media_play);
            hideTimerActive = false;

            if (hideControlsTimer != null) {
                hideControlsTimer.cancel();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
            case R.id.back_icon:
                onBackPressed();
                break;
            case R.id.play_layout:
            case R.id.cast_button_layout:
                // Online, offline and browser photos toggle an 8-second slideshow here; other
                // types, Drive photos included, use the media controls below, where mediaKind 0
                // shows the toast.
                countAdImpression();
                if (mediaType.equalsIgnoreCase(typePhotoOnline) || mediaType.equalsIgnoreCase(typePhotoOffline) || mediaType.equalsIgnoreCase(typePhotoBrowser)) {
                    try {
                        // The countdown ticks every 1000 ms and shows whole seconds left; 7999 ms
                        // left shows "7". onFinish casts the next item and restarts the same
                        // timer, so slides keep advancing every 8 seconds until the button or back
                        // stops it.
                        if (!hideTimerActive) {
                            hideTimerActive = true;
                            countdownText.setVisibility(View.VISIBLE);
                            playPauseIcon.setImageResource(R.drawable.ic_media_pause);
                            // Set up the CountDownTimer
                            hideControlsTimer = new CountDownTimer(8000, 1000) { // 8 seconds countdown
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Update the countdown text
                                    countdownText.setText("" + millisUntilFinished / 1000);
                                }
                                @Override
                                public void onFinish() {
                                    playNextMedia();
                                    this.start();
                                }
                            }.start();
                        } else {
                            countdownText.setVisibility(View.GONE);
                            playPauseIcon.setImageResource(R.drawable.ic_media_play);
                            hideTimerActive = false;

                            if (hideControlsTimer != null) {
                                hideControlsTimer.cancel();
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
                try {
                    // Roku is detected from the connectable device, not the cast device. It
                    // toggles with the PLAY key, and the icons show the state after the toggle.
                    // Web connections toggle using webPlaying. Other devices call pause or play on
                    // mediaControl, which fails and is caught while no launch has stored one.
                    if (mediaKind != 0) {
                        String deviceName = DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDevice());
                        if (deviceName.equals(DeviceNames.ROKU)) {
                            if (isCastPlaying) {
                                playPauseIcon.setImageResource(R.drawable.ic_media_play);
                                secondaryPlayIcon.setImageResource(R.drawable.ic_media_play);
                            } else {
                                playPauseIcon.setImageResource(R.drawable.ic_media_pause);
                                secondaryPlayIcon.setImageResource(R.drawable.ic_media_pause);
                            }
                            sendRemoteKey(RokuKey.PLAY);
                            isCastPlaying = !isCastPlaying;
                            break;
                        }
                        if (TVConnectController.getInstance().isConnectWeb) {
                            if (webPlaying) {
                                playPauseIcon.setImageResource(R.drawable.ic_media_play);
                                secondaryPlayIcon.setImageResource(R.drawable.ic_media_play);
                                webPlaying = false;
                                WebConnector.pauseWeb();
                            } else {
                                playPauseIcon.setImageResource(R.drawable.ic_media_pause);
                                secondaryPlayIcon.setImageResource(R.drawable.ic_media_pause);
                                webPlaying = true;
                                WebConnector.playWeb();
                            }
                            break;
                        }
                        if (isCastPlaying) { // Pause
                            playPauseIcon.setImageResource(R.drawable.ic_media_play);
                            secondaryPlayIcon.setImageResource(R.drawable.ic_media_play);
                            mediaControl.pause(null);
                        } else { // Play
                            playPauseIcon.setImageResource(R.drawable.ic_media_pause);
                            secondaryPlayIcon.setImageResource(R.drawable.ic_media_pause);
                            mediaControl.play(null);
                        }
                        isCastPlaying = !isCastPlaying;
                    } else {
                        Toast.makeText(CastMediaActivity.this, R.string.can_not_control_photos, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.volume_down_layout:
                countAdImpression();
                // Web connections step the volume by 10 through WebConnector; other connected
                // devices go through adjustVolume, which uses a Roku key or a 0.01 step on
                // VolumeControl.
                if (TVConnectController.getInstance().isConnectWeb) {
                    WebConnector.volumeDownWeb(10);
                } else if (TVConnectController.getInstance().isConnected()) {
                    adjustVolume(false);
                }
                break;
            case R.id.volume_up_layout:
                countAdImpression();
                if (TVConnectController.getInstance().isConnectWeb) {
                    WebConnector.volumeUpWeb(10);
                } else if (TVConnectController.getInstance().isConnected()) {
                    adjustVolume(true);
                }
                break;
            // Both sets of next and previous buttons share the wrap-around list handling in
            // playNextMedia and playPrevious.
            case R.id.next_layout:
            case R.id.next_arrow_layout:
                playNextMedia();
                break;
            case R.id.prev_layout:
            case R.id.prev_arrow_layout:
                playPrevious();
                break;
            case R.id.connection_icon:
                countAdImpression();
                // When connected, the device dialog offers disconnect, after which the icon is
                // refreshed; when not connected, the user is taken to the device search screen.
                if (TVConnectController.getInstance().isConnected()) {
                    DeviceDialog deviceDialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                    deviceDialog.setCallback(new DeviceDialog.Callback() {
                        @Override
                        public void disconnect() {
                            if (deviceDialog.isShowing()) {
                                deviceDialog.dismiss();
                            }
                            if (connectionIcon != null) {
                                connectionIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_device_connected : R.drawable.ic_device_not_connect);
                            }
                        }
                        @Override
                        public void cancel() {
                            if (deviceDialog.isShowing()) {
                                deviceDialog.dismiss();
                            }
                        }
                    });
                    deviceDialog.show();
                } else {
                    SearchTVActivity.launch(this);
                }
                break;
            case R.id.rotate_layout:
                try {
                    String path = "";
                    // The angle is advanced first, so the saved copy uses the new angle, for
                    // example 90 after one press from 0. The source path comes from the list
                    // matching mediaType.
                    rotateImage();
                    if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
                        path = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                    } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
                        path = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageURL();
                    }  else if (mediaType.equalsIgnoreCase(typePhotoBrowser)) {
                        path = imageList.get(currentIndex).getPath();
                    } else if (mediaType.equalsIgnoreCase(typeImageDriver)) {
                        path = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getThumbnailLink();
                    }
                    CastHelper.INSTANCE.rotateAndSave(path, rotation, CastMediaActivity.this, new LinkCallback() {
                        @Override
                        public void onResult(String link) {
                            // The rotated file's link becomes the cast path and the item path is
                            // kept as the thumbnail. Offline photos get the angle added to their
                            // name; a float concatenates as, for example, "photo.jpg90.0".
                            if (link == null) return;
                            String name = "";
                            String path = "";
                            if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
                                name = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaName() + rotation;
                                path = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                            } else if (mediaType.equalsIgnoreCase(typePhotoBrowser)) {
                                name = imageList.get(currentIndex).getName();
                                path = imageList.get(currentIndex).getPath();
                            } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
                                name =  ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageName();
                                path = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getThumbURL();
                            } else if (mediaType.equalsIgnoreCase(typeImageDriver)) {
                                name = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getName();
                                path = ManagerDataPlay.getInstance().getListDriver().get(currentIndex).getThumbnailLink();
                            }
                            startCastSession(mediaType, name, link, path);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.premium_icon:
                countAdImpression();
                // Opens the purchase screen with this screen's source label.
                PurchaseActivity.launch(this, "screen_icon_play_cast");
                break;
            case R.id.gift_layout:
                countAdImpression();
                Intent giftIntent = new Intent(this, GiftAdsActivity.class);
                startActivity(giftIntent);
                break;
            case R.id.mute_layout:
                toggleMute();
                break;
            case R.id.playlist_button_layout:
                // Only offline video has a playlist sheet; for every other type this button
                // finishes the screen.
                if (mediaType.equalsIgnoreCase(typeVideoOffline)) {
                    showPlaylistSheet();
                } else {
                    finishWithAnim();
                }
                break;
            case R.id.stop_layout:
                // Web connections are told to stop first; then the usual back handling runs,
                // including the slideshow stop.
                if (TVConnectController.getInstance().isConnectWeb) {
                    WebConnector.stopWeb();
                }
                onBackPressed();
                break;
            case R.id.forward_layout:
                countAdImpression();
                // Forward goes to WebConnector for web connections, becomes a FWD key on Roku, or
                // seeks 15 s ahead on other connected devices; photos show a toast.
                if (TVConnectController.getInstance().isConnectWeb) {
                    WebConnector.forwardWeb();
                    break;
                }
                String deviceName = DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDevice());
                if (deviceName.equals(DeviceNames.ROKU)) {
                    sendRemoteKey(RokuKey.FWD);
                    break;
                }
                if (mediaKind != 0) {
                    if (TVConnectController.getInstance().isConnected()) {
                        seekRelative(true);
                    }
                    break;
                } else {
                    Toast.makeText(CastMediaActivity.this, R.string.can_not_control_photos, Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.rewind_layout:
                countAdImpression();
                // Rewind mirrors forward: web rewind, Roku REV key, or a 15 s seek back on
                // connected devices.
                if (TVConnectController.getInstance().isConnectWeb) {
                    WebConnector.rewindWeb();
                    break;
                }
                String dName = DeviceNames.getDeviceName(TVConnectController.getInstance().getConnectableDevice());
                if (dName.equals(DeviceNames.ROKU)) {
                    sendRemoteKey(RokuKey.REV);
                    break;
                }
                if (mediaKind != 0) {
                    if (TVConnectController.getInstance().isConnected()) {
                        seekRelative(false);
                    }
                    break;
                } else {
                    Toast.makeText(CastMediaActivity.this, R.string.can_not_control_photos, Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.remote_layout:
                // Opens the remote screen, leaving this activity and its polling in place.
                startActivityWithAnim(RemoteActivity.class);
                break;
        }
    }

    // Listeners
    private MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {
        @Override
        public void onSuccess(MediaControl.PlayStateStatus playState) {
            // Playing starts polling and asks for the duration. Finished blanks the labels and the
            // bar, then falls through to default, which, like every other state, stops polling.
            switch (playState) {
                case Playing:
                    startPositionPolling();

                    if (mediaControl != null &&
                            TVConnectController.getInstance().getConnectableDeviceCast().hasCapability("MediaControl.Duration")) {
                        mediaControl.getDuration(durationListener);
                    }
                    break;

                case Finished:
                    currentTimeText.setText("--:--");
                    durationText.setText("--:--");
                    progressSeekBar.setProgress(0);
                default:
                    stopPositionPolling();
                    break;
            }
        }

        @Override
        public void onError(com.connectsdk.service.command.ServiceCommandError error) {
        }
    };

    private MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {
        // Position arrives in milliseconds and drives both the current-time label and the seek
        // bar, whose max comes from durationListener.
        @Override
        public void onSuccess(Long position) {
            positionMs = position;

            currentTimeText.setText(formatTime(position.intValue()));
            progressSeekBar.setProgress(position.intValue());
        }

        @Override
        public void onError(com.connectsdk.service.command.ServiceCommandError error) {
            // ignore
        }
    };

    private MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {
        // Storing a positive duration here stops the polling task from asking for it again; the
        // value also sets the label and the seek bar range in ms.
        @Override
        public void onSuccess(Long duration) {
            durationMs = duration;

            durationText.setText(formatTime(duration.intValue()));
            progressSeekBar.setMax(duration.intValue());
        }

        @Override
        public void onError(com.connectsdk.service.command.ServiceCommandError error) {
            // ignore
        }
    };

    private String formatTime(long timeMs) {
        // Whole seconds are split into hours, minutes and seconds, and hours appear only when
        // non-zero. For example, 3725000 ms gives 3725 s, shown as "1:02:05", and 125000 ms gives
        // "2:05". Locale.US keeps the digits ASCII.
        int totalSeconds = (int) (timeMs / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;

        if (hours > 0) {
            // Format as H:MM:SS
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            // Format as M:SS
            return String.format(Locale.US, "%d:%02d", minutes, seconds);
        }
    }

    /**
     * Stores the provided media launch object and sets up position and duration polling.
     *
     * @param object The MediaLaunchObject containing the launch session, media control, and playlist control.
     */
    private void storeMediaLaunch(MediaPlayer.MediaLaunchObject object) {
        // Keeps the session so stopCurrentSession can close it, and shares mediaControl with
        // TVConnectController; old polling is stopped before the subscribe-or-poll choice.
        launchSession = object.launchSession;
        mediaControl = object.mediaControl;
        TVConnectController.getInstance().setMediaControl(mediaControl);
        playlistControl = object.playlistControl;
        stopPositionPolling();
        subscribeOrPoll();
    }

    /**
     * Subscribes to play state updates if supported and playback is not marked as playing,
     * otherwise falls back to polling position and duration.
     */
    private void subscribeOrPoll() {
        try {
            // Subscribes to play state only when the device supports it and isCastPlaying is
            // false. After playMedia succeeds the flag is already true, so that path instead
            // fetches the duration once and starts one-second polling.
            if (TVConnectController.getInstance().getConnectableDeviceCast() != null && TVConnectController.getInstance().getConnectableDeviceCast().hasCapability("MediaControl.PlayState.Subscribe") && !isCastPlaying) {
                mediaControl.subscribePlayState(playStateListener);
            } else {
                if (mediaControl != null) {
                    mediaControl.getDuration(durationListener);
                }
                startPositionPolling();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Jumps to the next media item in the playlist.
     */
    private void playNextMedia() {
        // Steps forward and wraps to the start. For example, with 3 items and index 2, the index
        // becomes 3 and then 0. The wrap happens only inside each non-empty list check.
        currentIndex += 1;
        String name = "";
        String path = "";
        String thumb = "";
        if (mediaType.equalsIgnoreCase(typePhotoOffline)) {
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                if (currentIndex >= ManagerDataPlay.getInstance().getListMedia().size()) {
                    currentIndex = 0;
                }
                name = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getTitle();
                path = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                thumb = ManagerDataPlay.getInstance().getListMedia().get(currentIndex).getMediaPath();
                mediaPager.setCurrentItem(currentIndex, true);
            }
        } else if (mediaType.equalsIgnoreCase(typePhotoBrowser)) {
            if (imageList != null && imageList.size() > 0) {
                if (currentIndex >= imageList.size()) {
                    currentIndex = 0;
                }
                name = imageList.get(currentIndex).getName();
                path = imageList.get(currentIndex).getPath();
                thumb = imageList.get(currentIndex).getPath();
                mediaPager.setCurrentItem(currentIndex, true);
            }
        } else if (mediaType.equalsIgnoreCase(typeVideoOffline)) {
            // Offline video uses the playlist adapter's order when the sheet has been used, so
            // "next" follows any reordering.
            refreshMediaList();
            if (mediaList != null && mediaList.size() > 0) {
                if (currentIndex >= mediaList.size()) {
                    currentIndex = 0;
                }
                name = mediaList.get(currentIndex).getTitle();
                path = mediaList.get(currentIndex).getMediaPath();
                thumb = mediaList.get(currentIndex).getMediaPath();
            }
        } else if (mediaType.equalsIgnoreCase(typePhotoOnline)) {
            if (ManagerDataPlay.getInstance().getListPhotoOnl() != null && ManagerDataPlay.getInstance().getListPhotoOnl().size() > 0) {
                if (currentIndex >= ManagerDataPlay.getInstance().getListPhotoOnl().size()) {
                    currentIndex = 0;
                }
                name = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageName();
                path = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getImageURL();
                thumb = ManagerDataPlay.getInstance().getListPhotoOnl().get(currentIndex).getThumbURL();
                mediaPager.setCurrentItem(currentIndex, true);
            }
        } else if (mediaType.equalsIgnoreCase(typeYoutubeOnline)) {
            // YouTube and browser videos have no list to move through, so the user gets a toast
            // and nothing is cast.
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (mediaType.equalsIgnoreCase(typeVideoBrowser)) {
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (mediaType.equalsIgnoreCase(typeAudioOffline)) {
            if (ManagerDataPlay.getInstance().getListAudio() != null && ManagerDataPlay.getInstance().getListAudio().size() > 0) {
                if (currentIndex >= ManagerDataPlay.getInstance().getListAudio().size()) {
                    currentIndex = 0;
                }
                name = ManagerDataPlay.getInstance().getListAudio().get(currentIndex).getSongTitle();
                path = ManagerDataPlay.getInstance().getListAudio().get(currentIndex).getSongPath();
                thumb = ManagerDataPlay.getInstance().getListAudio().get(currentIndex).getSongPath();
            }
        }
        // The chosen item is cast through startCastSession, which also saves the new index to
        // ManagerDataPlay.
        startCastSession(mediaType, name, path, thumb);
    }
}
