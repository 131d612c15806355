/*
 * Lists photos or videos from the media list held by the ManagerDataPlay singleton in a
 * three-column grid, and starts CastMediaActivity for the tapped item. The TYPE intent extra picks
 * the mode: 0 builds a PhotoAdapter and any other value builds a MediaAdapter2. With a TV
 * connected, a tap either casts at once or, when ConfigAds.a_5.a().Q0(null, null) returns true,
 * stores the position and runs the cast later through the action set in prepareCastWithAd; with no
 * TV it opens the search screen. The cast icon follows the connection state: it is set at
 * creation, after the dialog's disconnect and on every MessageEvent from EventBus, which is
 * registered in initViews and unregistered in onDestroy.
 */
package com.gardelia.to.smart.tv.ui.activities.function.media;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger;
import ads.banner.DeviceDialog;
import ads.banner.MediaAdapter2;
import ads.banner.OnItemClickListener;
import ads.banner.common.PhotoAdapter;
import ads.banner.PremiumManager;
import kotlin.Unit;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MediaObject;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.activities.support.GiftAdsActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailMediaActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView purchaseButton;
    public ImageView castButton;

    public TextView titleText;
    public RecyclerView mediaList;
    public ViewGroup adContainer;

    public PhotoAdapter photoAdapter;
    public MediaAdapter2 videoAdapter;

    /**
     * Screen mode from the TYPE extra, where 0 means photos; initViews treats every other value as
     * video, while castSelectedItem only casts for 0 and 1.
     */
    public int mediaType = 0;
    public ProgressBar loadingBar;
    public ArrayList<MediaObject> mediaItems;
    /**
     * Position of the item waiting for a deferred cast; prepareCastWithAd writes it and
     * castSelectedItem reads it later.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media;
    }

    @Override
    public void initViews() {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        mediaList = findViewById(R.id.recycler_view);
        loadingBar = findViewById(R.id.loading_bar);
        AnalyticsLogger.logEvent(this, "media_list_activity_oncreate");


        backButton = findViewById(R.id.btn_close);
        purchaseButton = findViewById(R.id.img_premium);
        castButton = findViewById(R.id.btn_cast);
        titleText = findViewById(R.id.tv_toolbar_title);
        adContainer = findViewById(R.id.container_ads);


        purchaseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        castButton.setOnClickListener(this);


        // This sets the icon for the connection state at creation only; later changes arrive
        // through onMessageEvent or the dialog's disconnect callback.
        castButton.setImageResource(TVConnectController.getInstance().isConnected()
                ? R.drawable.ic_cast_connected
                : R.drawable.ic_cast_white);

        purchaseButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);

        loadAds();

        // A missing extra falls back to 0, so the screen opens in photo mode.
        mediaType = getIntent().getIntExtra("TYPE", 0);


        if (mediaType == 0) {
            titleText.setText("Photo");
            mediaList.setLayoutManager(new GridLayoutManager(this, 3));
            // The adapter starts empty and the items are pushed in below once the shared list is
            // read; only the adapter matching mediaType is created, so the other one stays null.
            photoAdapter = new PhotoAdapter(this, new ArrayList<>(), new OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (TVConnectController.getInstance().isConnected()) {
                        // When this returns true, the cast waits behind the ad flow; otherwise the
                        // tapped photo is cast immediately.
                        if (ConfigAds.a_5.a().Q0(null, null)) {
                            prepareCastWithAd(pos);
                        } else {
                            castPhoto(pos);
                        }
                    } else {
                        SearchTVActivity.launch(DetailMediaActivity.this);
                    }
                }
            });
            mediaList.setAdapter(photoAdapter);
        } else {
            titleText.setText("Video");
            mediaList.setLayoutManager(new GridLayoutManager(this, 3));
            videoAdapter = new MediaAdapter2(this, new ArrayList<>(), new OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (TVConnectController.getInstance().isConnected()) {
                        if (ConfigAds.a_5.a().Q0(null, null)) {
                            prepareCastWithAd(pos);
                        } else {
                            castVideo(pos);
                        }
                    } else {
                        SearchTVActivity.launch(DetailMediaActivity.this);
                    }
                }
            });
            mediaList.setAdapter(videoAdapter);
        }

        // The list is read from ManagerDataPlay rather than loaded here, so it holds whatever was
        // stored there before this screen opened.
        mediaItems = ManagerDataPlay.getInstance().getListMedia();

        // A null or empty list leaves the adapter with its initial empty list, so there is nothing
        // to tap and no cast method can run.
        if (mediaItems != null && mediaItems.size() > 0) {
            if (mediaType == 0) {
                photoAdapter.updateItems(mediaItems);
            } else {
                videoAdapter.updateItems(mediaItems);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cast:
                if (TVConnectController.getInstance().isConnected()) {
                    // With a TV connected, the button opens a dialog naming the device; otherwise
                    // it goes to the search screen, the same as tapping an item.
                    final DeviceDialog deviceDialog = new DeviceDialog(this, TVConnectController.getInstance().getDeviveName());
                    deviceDialog.setCallback(new DeviceDialog.Callback() {
                        @Override
                        public void cancel() {
                            if (deviceDialog.isShowing()) {
                                deviceDialog.dismiss();
                            }
                        }

                        @Override
                        public void disconnect() {
                            if (deviceDialog.isShowing()) {
                                deviceDialog.dismiss();
                            }

                            // After a disconnect the icon is recomputed from the controller
                            // instead of being set directly, so it still shows the connected icon
                            // if the controller reports a connection.
                            if (DetailMediaActivity.getCastButton(DetailMediaActivity.this) != null) {
                                DetailMediaActivity.getCastButton(DetailMediaActivity.this)
                                        .setImageResource(TVConnectController.getInstance().isConnected()
                                        ? R.drawable.ic_cast_connected
                                        : R.drawable.ic_cast_white);
                            }
                        }
                    });
                    deviceDialog.show();
                } else {
                    SearchTVActivity.launch(this);
                }
                break;
            case R.id.btn_close:
                finishWithAnim();
                break;
            case R.id.img_premium:
                PurchaseActivity.launch(this, "screen_detail_media");
                break;
            case R.id.cardGift:
                startActivityWithAnim(GiftAdsActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initViews; without it the bus would keep a reference
        // to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any MessageEvent triggers a refresh without its content being read, because the state comes
     * from the controller. Delivery runs on the main thread because the handler touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (castButton != null) {
            castButton.setImageResource(TVConnectController.getInstance().isConnected()
                    ? R.drawable.ic_cast_connected
                    : R.drawable.ic_cast_white);
        }

    }

    public final Unit getOnAdLoaded() {
        return Unit.INSTANCE;
    }

    public final Unit getOnAdFailed() {
        return Unit.INSTANCE;
    }

    /**
     * Runs as the deferred action after prepareCastWithAd. It returns Unit so a method reference
     * fits the CommonAdsAction constructor, and for mediaType values other than 0 or 1 it does
     * nothing.
     */
    public final Unit castSelectedItem() {
        if (mediaType == 0) {
            castPhoto(selectedPosition);
        } else if (mediaType == 1) {
            castVideo(selectedPosition);
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands the chosen photo to the ManagerDataPlay fields, using its path as both source and
     * thumbnail, and stores the whole list and index so the cast screen has them. An out-of-range
     * index throws inside the try and is only printed, so nothing opens.
     */
    public void castPhoto(int currentPosCast) {
        try {
            AnalyticsLogger.logEvent(this, "photo_offline_activity_click_cast");
            Intent intent = new Intent(this, CastMediaActivity.class);
            ManagerDataPlay.getInstance().titleCast = mediaItems.get(currentPosCast).getMediaName();
            ManagerDataPlay.getInstance().pathCast = mediaItems.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typePhotoOffline;
            ManagerDataPlay.getInstance().thumbCast = mediaItems.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
            ManagerDataPlay.getInstance().setListMedia(mediaItems);
            startActivity(intent);
            ActivityTransition.applyOpenTransition(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same hand-off as castPhoto, except the title comes from getTitle instead of getMediaName and
     * the type is typeVideoOffline.
     */
    public void castVideo(int currentPosCast) {
        try {
            AnalyticsLogger.logEvent(this, "video_offline_activity_click_cast");
            Intent intent = new Intent(this, CastMediaActivity.class);
            ManagerDataPlay.getInstance().titleCast = mediaItems.get(currentPosCast).getTitle();
            ManagerDataPlay.getInstance().pathCast = mediaItems.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.typeVideoOffline;
            ManagerDataPlay.getInstance().thumbCast = mediaItems.get(currentPosCast).getMediaPath();
            ManagerDataPlay.getInstance().currentPosCast = currentPosCast;
            ManagerDataPlay.getInstance().setListMedia(mediaItems);
            startActivity(intent);
            ActivityTransition.applyOpenTransition(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes two ad calls under the placement names home3 and screen_media; the Unit-returning
     * methods passed as callbacks do nothing but return.
     */
    public final void loadAds() {
        AnalyticsLogger.logEvent(this, "screen_photo_onl_load_ads");
        ConfigAds.a_5.a().N0(this,
                adContainer,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                this::getOnAdLoaded,
                this::getOnAdFailed);
        ConfigAds.a_5.a().k1(this,
                "screen_media",
                ScreenAds.IN_APP,
                "screen_media",
                false);

    }

    // Remembers the chosen item and casts it from the ad action once the ad flow finishes.
    public void prepareCastWithAd(int pos) {
        // Stored before the action is registered because castSelectedItem reads this field instead
        // of receiving the position as an argument.
        selectedPosition = pos;
        ConfigAds.a_5.a().I1(new CommonAdsAction(
                this::castSelectedItem
        ));
        ConfigAds.a_5.a().L1(
                this,
                "screen_media",
                "screen_media",
                0L
        );
    }

    /**
     * Static accessor the anonymous dialog callback uses to reach castButton; it returns null if
     * initViews has not yet bound the view.
     */
    public static ImageView getCastButton(DetailMediaActivity activity) {
        return activity.castButton;
    }

}
