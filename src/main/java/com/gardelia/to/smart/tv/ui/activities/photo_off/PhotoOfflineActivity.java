/*
 * Shows the device's photos in a three-column grid with a horizontal album strip above it, and
 * casts a tapped photo to a connected TV. loadPhotos and loadAlbums read media on an io thread and
 * deliver results on the main thread; choosing an album replaces the grid and mediaList. mediaList
 * and currentPosition are the shared state that startCastMedia copies into ManagerDataPlay before
 * opening CastMediaActivity. When no TV is connected, a tap or the cast button opens TV search
 * instead. EventBus messages and onResume refresh the cast icon and the premium-dependent views.
 * onCreate uses views that initViews assigns, so initViews must already have run when
 * super.onCreate returns.
 */
package com.gardelia.to.smart.tv.ui.activities.photo_off;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.AdsLoadCallback;
import app.common.core.AdsShowCallback;
import app.common.core.DisconnectDialog;
import app.common.core.EventTracker;
import app.common.core.MediaLoader;
import app.common.core.PremiumManager;
import app.common.core.RxAndroidSchedulers;
import app.common.core.RxDisposable;
import app.common.core.RxEmitter;
import app.common.core.RxObservable;
import app.common.core.RxObserver;
import app.common.core.RxOnSubscribe;
import app.common.core.RxSchedulers;
import app.common.core.ScreenUtils;

import com.meltato.android.sdk.SdkEntry;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MediaModel;
import com.gardelia.to.smart.tv.models.MediaModelKt;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.models.PhotoAlbum;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.casttotv.screenmirroring.smarttv.castvideo.R;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoOfflineActivity extends BaseActivity {
    public TextView titleText;
    public ViewGroup adContainer;
    public ImageView premiumButton;
    /**
     * Index into mediaList of the tapped photo; startCastMedia reads it.
     */
    public int currentPosition = 0;
    public boolean hasResumed = false;
    /**
     * When true, the full-screen ad shown before casting and on back press is skipped.
     */
    public boolean showedAds = false;
    public RecyclerView albumRecycler;
    public RecyclerView photoRecycler;
    public ImageView backButton;
    public ImageView castButton;
    public PhotoAdapter photoAdapter;
    public AlbumAdapter albumAdapter;
    /**
     * The list that gets cast; it is rebuilt by loadPhotos, by album selection and by each photo
     * tap, so indexes match what the grid showed.
     */
    public ArrayList<MediaModel> mediaList;

    @Override
    public int getLayoutId() {
        return R.layout.am;
    }

    @Override
    public void initData() {
    }

    private void openPurchase(View view) {
        // Logs the click, then opens the purchase screen tagged with this screen as its source.
        EventTracker.logClick(this, "photo_offline_activity", "premium");
        PurchaseActivity.start(this, "screen_media_offline");
    }

    @Override
    public void initViews() {
        EventTracker.logScreenOpen(this, "photo_offline_activity", false);
        this.castButton = (ImageView) findViewById(R.id.h_);
        this.titleText = (TextView) findViewById(R.id.ajr);
        this.albumRecycler = (RecyclerView) findViewById(R.id.a9j);
        this.backButton = (ImageView) findViewById(R.id.sl);
        this.photoRecycler = (RecyclerView) findViewById(R.id.a9i);
        this.adContainer = (ViewGroup) findViewById(R.id.z2);
        this.premiumButton = (ImageView) findViewById(R.id.he);
        this.mediaList = new ArrayList<>();
        this.titleText.setText(getString(R.string.a3s));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.photoRecycler.setLayoutManager(gridLayoutManager);
        // Starts empty; loadPhotos and album selection supply the data.
        this.photoAdapter = new PhotoAdapter(new ArrayList<>(), this);
        // 8 is View.GONE and 0 is View.VISIBLE, so premium users never see the upgrade button.
        this.premiumButton.setVisibility(PremiumManager.getInstance().isPremium() ? 8 : 0);
        this.photoAdapter.setOnPhotoSelectListener(new PhotoAdapter.OnPhotoSelectListener() {
            @Override
            public void onPhotoSelected(List<MediaModel> list, int i) {
                if (TVConnectController.getInstance().isConnected()) {
                    // The tapped list is copied in whole so index i points at the same photo. For
                    // example, tapping the third tile gives i = 2, and startCastMedia reads
                    // mediaList.get(2).
                    PhotoOfflineActivity.this.mediaList.clear();
                    PhotoOfflineActivity.this.mediaList.addAll(list);
                    PhotoOfflineActivity.this.currentPosition = i;
                    if (!PhotoOfflineActivity.this.showedAds) {
                        // Both ad dismissal and ad failure continue to openCastMedia, so the ad
                        // result never blocks casting.
                        SdkEntry.Companion.getInstance().showFullAds(PhotoOfflineActivity.this, "start_cast", "start_cast", true, new AdsShowCallback() {
                            @Override
                            public void onAdsDismiss() {
                                PhotoOfflineActivity.this.openCastMedia();
                            }

                            @Override
                            public void onAdsShowFail(int i) {
                                PhotoOfflineActivity.this.openCastMedia();
                            }
                        });
                    } else {
                        PhotoOfflineActivity.this.openCastMedia();
                    }
                } else {
                    // Without a connection nothing is cast; the click is logged and TV search
                    // opens.
                    EventTracker.logConnectClick(PhotoOfflineActivity.this, "photo_offline_activity");
                    PhotoOfflineActivity.this.startActivityWithAnim(SearchTVActivity.class);
                }
            }
        });
        this.photoRecycler.setAdapter(this.photoAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 0 is horizontal orientation for the album strip.
        linearLayoutManager.setOrientation(0);
        this.albumRecycler.setLayoutManager(linearLayoutManager);
        AlbumAdapter albumAdapter = new AlbumAdapter(this, new ArrayList<>());
        this.albumAdapter = albumAdapter;
        this.albumRecycler.setAdapter(albumAdapter);
        this.albumAdapter.setOnAlbumSelectListener(new AlbumAdapter.OnAlbumSelectListener() {
            @Override
            public void onAlbumSelected(int i, PhotoAlbum photoAlbum) {
                // getAlbumPhotos is never null, so the grid and mediaList are both reset to the
                // album's photos, keeping their indexes aligned.
                PhotoOfflineActivity.this.photoAdapter.setData(photoAlbum.getAlbumPhotos());
                PhotoOfflineActivity.this.albumAdapter.setSelectedPosition(i);
                PhotoOfflineActivity.this.mediaList.clear();
                PhotoOfflineActivity.this.mediaList.addAll(photoAlbum.getAlbumPhotos());
            }
        });
        this.premiumButton.setOnClickListener(view -> openPurchase(view));
        this.albumRecycler.setVisibility(0);
        // Runs after albumAdapter is assigned, because the asynchronous result calls into it.
        loadAlbums();
        this.castButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While connected, the button offers disconnecting; otherwise it opens TV search.
                if (TVConnectController.getInstance().isConnected()) {
                    final DisconnectDialog dialog = new DisconnectDialog(PhotoOfflineActivity.this, TVConnectController.getInstance().getDeviveName());
                    dialog.setOnActionListener(new DisconnectDialog.OnActionListener() {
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
                            // The icon is recomputed from the controller's current state rather
                            // than assumed disconnected.
                            if (PhotoOfflineActivity.this.castButton != null) {
                                PhotoOfflineActivity.this.castButton.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.xf : R.drawable.xg);
                            }
                        }
                    });
                    dialog.show();
                    return;
                }
                EventTracker.logConnectClick(PhotoOfflineActivity.this, "photo_offline_activity");
                SearchTVActivity.start(PhotoOfflineActivity.this);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoOfflineActivity.this.onBackPressed();
            }
        });
        // xf marks a connected TV and xg a disconnected one; the same pair is used wherever the
        // icon is refreshed.
        if (TVConnectController.getInstance().isConnected()) {
            this.castButton.setImageResource(R.drawable.xf);
        } else {
            this.castButton.setImageResource(R.drawable.xg);
        }
    }

    @Override
    public void onBackPressed() {
        // With showedAds set, back closes at once; otherwise the screen closes after the ad is
        // dismissed or fails to show.
        if (this.showedAds) {
            finishWithAnim();
            return;
        }
        SdkEntry.Companion.getInstance().showFullAds(this, "back_detail_media", "back_detail_media", true, new AdsShowCallback() {
            @Override
            public void onAdsDismiss() {
                PhotoOfflineActivity.this.finishWithAnim();
            }

            @Override
            public void onAdsShowFail(int i) {
                PhotoOfflineActivity.this.finishWithAnim();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The listeners set up in initViews check this flag each time they run.
        this.showedAds = getIntent().getBooleanExtra("showed_ads", false);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Fills the grid with every photo, independent of the album load started in initViews.
        loadPhotos();
        if (PremiumManager.getInstance().isPremium()) {
            this.adContainer.setVisibility(8);
        } else {
            this.adContainer.setVisibility(0);
        }
        // If the banner fails to load, its container is hidden so no empty space remains.
        SdkEntry.Companion.getInstance().loadBannerAds(this, this.adContainer, "detail_media", "detail_media", new AdsLoadCallback() {
            @Override
            public void onAdsLoadFail() {
                PhotoOfflineActivity.this.adContainer.setVisibility(8);
            }

            @Override
            public void onAdsLoaded() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        ImageView imageView = this.castButton;
        if (imageView != null) {
            imageView.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.xf : R.drawable.xg);
        }
        if (PremiumManager.getInstance().isPremium()) {
            this.adContainer.setVisibility(8);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageView imageView = this.premiumButton;
        if (imageView != null) {
            imageView.setVisibility(PremiumManager.getInstance().isPremium() ? 8 : 0);
        }
        ImageView imageView2 = this.castButton;
        if (imageView2 != null) {
            imageView2.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.xf : R.drawable.xg);
        }
        this.hasResumed = true;
    }

    public final void openCastMedia() {
        // Premium and non-premium users both reach startCastMedia.
        if (PremiumManager.getInstance().isPremium()) {
            startCastMedia();
            return;
        }
        startCastMedia();
    }

    public final void loadAlbums() {
        // Emits one list on an io thread and delivers it on the main thread; onError is empty, so
        // a failed load leaves the strip unchanged.
        RxObservable.create(new RxOnSubscribe<ArrayList<PhotoAlbum>>() {
            @Override
            public void subscribe(RxEmitter<ArrayList<PhotoAlbum>> emitter) {
                emitter.onNext(MediaLoader.getPhotoAlbums(PhotoOfflineActivity.this));
                emitter.onComplete();
            }
        }).subscribeOn(RxSchedulers.io()).observeOn(RxAndroidSchedulers.mainThread()).subscribe(new RxObserver<ArrayList<PhotoAlbum>>() {
            @Override
            public void onSubscribe(RxDisposable disposable) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(ArrayList<PhotoAlbum> arrayList) {
                PhotoOfflineActivity.this.albumAdapter.setData(arrayList);
                // Highlights the first album in the strip.
                PhotoOfflineActivity.this.albumAdapter.setSelectedPosition(0);
            }
        });
    }

    public final void loadPhotos() {
        RxObservable.create(new RxOnSubscribe<ArrayList<MediaModel>>() {
            @Override
            public void subscribe(RxEmitter<ArrayList<MediaModel>> emitter) {
                emitter.onNext(MediaLoader.getAllPhotos(PhotoOfflineActivity.this));
                emitter.onComplete();
            }
        }).subscribeOn(RxSchedulers.io()).observeOn(RxAndroidSchedulers.mainThread()).subscribe(new RxObserver<ArrayList<MediaModel>>() {
            @Override
            public void onSubscribe(RxDisposable disposable) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(ArrayList<MediaModel> arrayList) {
                // The grid and mediaList get the same list, so a tap position maps to the same
                // photo.
                PhotoOfflineActivity.this.photoAdapter.setData(arrayList);
                PhotoOfflineActivity.this.mediaList.clear();
                PhotoOfflineActivity.this.mediaList.addAll(arrayList);
            }
        });
    }

    public final void startCastMedia() {
        // An empty list or an out-of-range currentPosition makes get throw; the catch then skips
        // navigation. For example, with 5 photos and currentPosition 2, the third photo's title
        // and URI are used.
        try {
            Intent intent = new Intent(this, CastMediaActivity.class);
            ManagerDataPlay.getInstance().titleCast = this.mediaList.get(this.currentPosition).getTitle();
            ManagerDataPlay.getInstance().pathCast = this.mediaList.get(this.currentPosition).getPhotoUri();
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.TYPE_PHOTO;
            // The photo URI serves as both the cast path and its thumbnail.
            ManagerDataPlay.getInstance().thumbCast = this.mediaList.get(this.currentPosition).getPhotoUri();
            ManagerDataPlay.getInstance().currentPosCast = this.currentPosition;
            // The whole list goes to ManagerDataPlay along with the start index set above.
            ManagerDataPlay.getInstance().setListMedia(MediaModelKt.castToMediaObject(this.mediaList));
            startActivity(intent);
            ScreenUtils.afterStartActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
