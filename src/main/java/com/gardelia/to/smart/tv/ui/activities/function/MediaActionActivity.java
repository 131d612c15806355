/*
 * Shows a photo or video shared into the app through an intent and lets the user cast it to a
 * connected TV. initViews binds the views, registers with EventBus and loads ads. initData then
 * reads the intent's MIME type and URI, previews the media, and runs a background AsyncTask that
 * resolves the URI into the MediaObject list held in mediaList. Connection state comes from the
 * TVConnectController singleton. Casting copies the chosen item and the whole list into the
 * ManagerDataPlay singleton before opening CastMediaActivity. EventBus messages and onResume
 * refresh the cast icon, the purchase button and the ad container from connection and premium
 * state.
 */
package com.gardelia.to.smart.tv.ui.activities.function;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import kotlin.Unit;
import ads.banner.AnalyticsLogger;
import ads.banner.common.MediaLoadCallback;
import ads.banner.ActivityTransition;
import ads.banner.common.ScreenAnalytics;
import ads.banner.common.MediaLoadListener;
import ads.banner.DeviceDialog;
import ads.banner.PremiumManager;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.bumptech.glide.Glide;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.activities.support.GiftAdsActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.ironsource.adapters.facebook.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for its own buttons; every case is dispatched by view id in
 * onClick.
 */
public class MediaActionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the intent's data, or else from its first ClipData item; stays null when the
     * intent carries neither.
     */
    public Uri mediaUri;
    /**
     * Null until a loader task delivers a non-empty result, then replaced by a fresh copy of that
     * result; the cast methods read it.
     */
    public ArrayList<MediaObject> mediaList;

    public int mediaType = 0;// 0: none 1: photo 2: video
    public ImageView imagePreview, closeButton, purchaseButton, castButton;
    public TextView actionTitle, searchButton;
    public LinearLayout videoLayout;
    public ProgressBar progressBar;
    /**
     * Hosts the layout ad loaded in loadAds; hidden whenever the user is premium.
     */
    public ViewGroup adContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_action;
    }

    @Override
    public void initData() {
        // With a null or empty type nothing is set up: mediaType stays 0 and mediaList stays null.
        if (getIntent().getType() != null && !getIntent().getType().isEmpty()) {
            // A substring test, so image/jpeg or image/png selects photo mode; every other
            // non-empty type, whatever it is, falls to the video branch.
            if (getIntent().getType().contains("image")) {
                mediaType = 1;
                if (getIntent().getData() != null) {
                    mediaUri = getIntent().getData();
                } else if (getIntent().getClipData() != null) {
                    // Only the first clip item is used; any further shared items are ignored.
                    mediaUri = getIntent().getClipData().getItemAt(0).getUri();
                }
                imagePreview.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                actionTitle.setText(getString(R.string.cast_photo));
                // The preview is drawn straight from the URI, so it can appear before the
                // background resolution below finishes.
                Glide.with(this).load(mediaUri).into(imagePreview);

                new StringBuilder().append("initData: ").append(mediaUri);
                // The task's result reaches onResult from onPostExecute, which AsyncTask runs on
                // the main thread, so mediaList is only written there.
                new ImageLoadTask(this, new MediaLoadCallback() {
                    @Override
                    public void onResult(ArrayList<MediaObject> list) {
                        if (list.size() > 0) {
                            mediaList = new ArrayList<>();
                            mediaList.addAll(list);
                            new StringBuilder().append("path: ").append(mediaList.get(0).getMediaPath());
                        } else {
                            onEmptyMedia();
                        }
                    }

                    @Override
                    public void error(String message) {

                    }
                }, mediaUri).execute();
            } else {
                mediaType = 2;
                imagePreview.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);

                if (getIntent().getData() != null) {
                    mediaUri = getIntent().getData();
                } else if (getIntent().getClipData() != null) {
                    mediaUri = getIntent().getClipData().getItemAt(0).getUri();
                }

                actionTitle.setText(getString(R.string.cast_videos));
                // Unlike ImageLoadTask, this constructor takes the URI before the callback.
                VideoLoadTask videoLoadTask = new VideoLoadTask(this, mediaUri, new MediaLoadCallback() {
                    @Override
                    public void onResult(ArrayList<MediaObject> list) {
                        // Posting to the UI thread keeps the view work below on the main thread
                        // even if the callback is invoked from elsewhere.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (list.size() > 0) {
                                    mediaList = new ArrayList<>();
                                    mediaList.addAll(list);
                                    // Plays the first resolved item by its file path, not by the
                                    // original content URI.
                                    VideoView videoView = findViewById(R.id.videoView);
                                    videoView.setVideoPath(list.get(0).getMediaPath());

                                    MediaController mediaController = new MediaController(MediaActionActivity.this);
                                    videoView.setMediaController(mediaController);
                                    videoView.start();

                                    // Hides the progress bar that VideoLoadTask showed, once the
                                    // player has prepared the file.
                                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    onEmptyMedia();
                                }
                            }
                        });
                    }

                    @Override
                    public void error(String message) {

                    }
                });

                videoLoadTask.execute();
            }
        }
    }

    @Override
    public void initViews() {
        // Registration is required for onMessageEvent to receive anything; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ScreenAnalytics.logScreenActive(this, "screen_media_action");
        imagePreview = findViewById(R.id.imagePreview);
        closeButton = findViewById(R.id.closeButton);
        purchaseButton = findViewById(R.id.purchaseButton);
        castButton = findViewById(R.id.castButton);

        actionTitle = findViewById(R.id.actionTitle);
        adContainer = findViewById(R.id.ads_container);
        searchButton = findViewById(R.id.searchButton);
        videoLayout = findViewById(R.id.videoLayout);
        progressBar = findViewById(R.id.progressBar);

        closeButton.setOnClickListener(this);
        castButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // The icon reflects the connection at creation time; onResume and onMessageEvent keep it
        // current afterwards.
        if (castButton != null) {
            castButton.setImageResource(
                    TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected
            );
        }

        loadAds();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen: it explicitly opens MainActivity and finishes,
        // like the close button.
        startActivity(new Intent(MediaActionActivity.this, MainActivity.class));
        ActivityTransition.applyTransition(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeButton:
                startActivity(new Intent(MediaActionActivity.this, MainActivity.class));
                ActivityTransition.applyTransition(this);
                finish();
                break;
            case R.id.castButton:
                // When already connected, a dialog naming the device offers cancel or disconnect;
                // otherwise the user is sent to the TV search screen.
                if (TVConnectController.getInstance().isConnected()) {
                    DeviceDialog dialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                    dialog.setListener(new DeviceDialog.Listener() {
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
                            // Re-reads the connection state rather than assuming it dropped, so
                            // the icon matches whatever the disconnect actually left.
                            if (castButton != null) {
                                castButton.setImageResource(
                                        TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    SearchTVActivity.launch(this);
                }
                break;
            case R.id.purchaseButton:
                PurchaseActivity.launch(MediaActionActivity.this, "screen_media_action");
                break;
            case R.id.searchButton:
                // When a TV is connected, this button starts casting: photo mode sends the whole
                // list from index 0, and any other mode, including 0, casts item 0 through
                // castMediaAt. Without a connection it opens the TV search screen.
                if (TVConnectController.getInstance().isConnected()) {
                    if (mediaType == 1) {
                        castAllPhotos();
                    } else {
                        castMediaAt(0);
                    }
                } else {
                    SearchTVActivity.launch(MediaActionActivity.this);
                }
                break;
            case R.id.btn_gift:
                startActivityWithAnim(GiftAdsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped so a failure while unregistering cannot escape onDestroy.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MAIN mode is needed because the handler touches views. The event's content is never read;
     * any MessageEvent simply triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            if (castButton != null) {
                castButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
            }

            if (purchaseButton != null) {
                purchaseButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
            }
            // This only hides the ads; showing them again for a non-premium user is left to
            // onResume.
            if (PremiumManager.getInstance().isPremium()) {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (castButton != null) {
            castButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_tv_connected : R.drawable.ic_tv_disconnected);
        }

        if (purchaseButton != null) {
            purchaseButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }

        if (PremiumManager.getInstance().isPremium()) {
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }
        super.onResume();
    }

    public final void onEmptyMedia() {
    }

    /**
     * A non-static inner task that resolves the shared image URI into MediaObjects off the main
     * thread and hands them to the callback.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, ArrayList<MediaObject>> {
        public Activity activity;
        public MediaLoadCallback callback;
        public Uri uri;

        public ImageLoadTask(Activity activity, MediaLoadCallback callback, Uri uri) {
            this.activity = activity;
            this.callback = callback;
            this.uri = uri;
        }

        @Override
        public ArrayList<MediaObject> doInBackground(Void... voids) {
            try {
                ArrayList<MediaObject> media = new ArrayList<>();

                // Load media from URI
                ActivityTransition.loadMedia(activity, uri, new MediaLoadListener() {
                    @Override
                    public void onMediaLoaded(ArrayList<MediaObject> mediaList) {
                        media.addAll(mediaList);
                    }
                });

                // Returns the same list instance that the listener appended to; items delivered
                // through the listener land in this list.
                return media;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, error is called from the background thread and an empty list is
                // still returned, so onResult also runs with size 0.
                if (callback != null) callback.error(e.toString());
                return new ArrayList<>();
            }
        }

        @Override
        public void onPostExecute(ArrayList<MediaObject> mediaItems) {
            super.onPostExecute(mediaItems);
            // Runs on the main thread; the callback gets the list even when it is empty.
            if (callback != null) callback.onResult(mediaItems);
        }
    }

    /**
     * Same resolution as ImageLoadTask, with the progress bar shown while it runs.
     */
    public class VideoLoadTask extends AsyncTask<Void, Void, ArrayList<MediaObject>> {
        public Activity activity;
        public MediaLoadCallback callback;
        public Uri uri;

        public VideoLoadTask(Activity activity, Uri uri, MediaLoadCallback callback) {
            this.activity = activity;
            this.callback = callback;
            this.uri = uri;
        }

        @Override
        public ArrayList<MediaObject> doInBackground(Void... voids) {
            new StringBuilder().append("doInBackground: ").append(System.currentTimeMillis());
            // doInBackground runs off the main thread, so the progress bar is shown by posting to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            try {
                ArrayList<MediaObject> media = new ArrayList<>();

                // Load media from URI
                ActivityTransition.loadMedia(activity, uri, new MediaLoadListener() {
                    @Override
                    public void onMediaLoaded(ArrayList<MediaObject> mediaList) {
                        media.addAll(mediaList);
                    }
                });

                return media;
            } catch (Exception e) {
                e.printStackTrace();
                // As in ImageLoadTask, a failure reports error and still yields an empty list for
                // onResult.
                if (callback != null) callback.error(e.toString());
                return new ArrayList<>();
            }
        }

        @Override
        public void onPostExecute(ArrayList<MediaObject> mediaItems) {
            new StringBuilder().append("onPostExecute: ").append(System.currentTimeMillis());
            super.onPostExecute(mediaItems);
            if (callback != null) callback.onResult(mediaItems);
        }
    }

    /**
     * No-op callbacks returning Kotlin's Unit, passed by method reference to the layout-ad loader
     * in loadAds.
     */
    public final Unit getAdFailedAction() {
        return Unit.INSTANCE;
    }

    public final Unit getAdLoadedAction() {
        return Unit.INSTANCE;
    }

    public final void loadAds() {
        // Loads a layout ad into adContainer under the "home3" keys, then a screen ad of type
        // IN_APP under the "channel" key with false as its last flag.
        ConfigAds.Companion.getInstance().loadLayoutAds(MediaActionActivity.this, adContainer, "home3", "home3", AdsLayoutType.NORMAL_LAYOUT, this::getAdFailedAction, this::getAdLoadedAction);
        ConfigAds.Companion.getInstance().loadScreenAds(MediaActionActivity.this, "channel", ScreenAds.IN_APP, "channel", false);
    }

    /**
     * Casts the item at currentPosCast from mediaList; the index must lie within the list's
     * bounds.
     */
    public void castMediaAt(int currentPosCast) {
        try {
            // An empty list returns early, and any exception from here on is caught and only
            // printed, so this screen stays open.
            if (mediaList.isEmpty()) return;

            AnalyticsLogger.logEvent(MediaActionActivity.this, "video_offline_activity_click_cast");
            Intent intent = new Intent(this, CastMediaActivity.class);
            // These ManagerDataPlay fields are shared state that CastMediaActivity is launched to
            // use, so they are all written before startActivity.
            ManagerDataPlay.getInstance().titleCast = mediaList.get(currentPosCast).getMediaName();
            ManagerDataPlay.getInstance().pathCast = mediaList.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typeVideoOffline;
            // The thumbnail is the media path itself; no separate thumbnail is produced.
            ManagerDataPlay.getInstance().thumbCast = mediaList.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
            // The whole list and the start index are stored, not just one item; for example
            // castMediaAt(0) on a three-video list passes all three with position 0.
            ManagerDataPlay.getInstance().setListMedia(mediaList);
            startActivity(intent);
            ActivityTransition.applyTransition(MediaActionActivity.this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void castAllPhotos() {
        // Guards against null as well as empty, so a photo cast before loading finishes does
        // nothing.
        if (mediaList == null || mediaList.isEmpty()) return;
        if (mediaList.size() > 0) {
            try {
                AnalyticsLogger.logEvent(MediaActionActivity.this, "photo_action_activity_click_cast");
                Intent intent = new Intent(MediaActionActivity.this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = mediaList.get(0).getMediaName();
                ManagerDataPlay.getInstance().pathCast = mediaList.get(0).getMediaPath();
                // Uses the photo type, where castMediaAt uses the video type; that is the main
                // difference between the two cast paths.
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typePhotoOffline;
                ManagerDataPlay.getInstance().thumbCast = mediaList.get(0).getMediaPath();
                ManagerDataPlay.getInstance().setListMedia(mediaList);
                ManagerDataPlay.getInstance().currentPosCast = 0;
                // The only extra on the intent; everything else travels through ManagerDataPlay.
                intent.putExtra("MediaAction", "Photo");
                startActivity(intent);
                ActivityTransition.applyTransition(MediaActionActivity.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
