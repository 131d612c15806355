/*
 * Shows a screen that introduces screen mirroring with a three-page animated pager and loads a
 * native ad into adContainer. The premium button leads along one of three paths: it opens the
 * system wireless display settings, launches the purchase screen, or shows a full-screen ad whose
 * registered action opens those settings. initViews finds the views, sets the listeners and starts
 * the ad loads. onClick picks the path from PremiumManager and AppSharePre.
 * openScreenMirrorSettings tries two settings intents in turn and shows a toast if both fail.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror;

import com.gardelia.to.smart.tv.R;

import kotlin.Unit;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;
import ads.banner.AnimationPagerAdapter;
import ads.banner.PremiumManager;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class SMTvActivity extends BaseActivity implements View.OnClickListener {

    public Button premiumButton;
    public ViewPager animationPager;
    public TextView titleView;
    public ImageView backButton;
    public ImageView mirrorButton;
    public DotsIndicator pageIndicator;
    public ImageView hiddenImageView;
    private static final int ACTION_OPEN_SETTINGS = 0;
    private static final int ACTION_PREMIUM = 2;
    /**
     * Starts at ACTION_OPEN_SETTINGS and is set to ACTION_PREMIUM when premiumButton is clicked.
     */
    public int clickAction = ACTION_OPEN_SETTINGS;
    public ViewGroup adContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sm_tv;
    }

    @Override
    public void initViews() {
        AnalyticsLogger2.logScreenActive(SMTvActivity.this, "screen_mirror_tv");
        premiumButton = findViewById(R.id.premiumButton);
        animationPager = findViewById(R.id.animationPager);
        titleView = findViewById(R.id.titleView);
        backButton = findViewById(R.id.backButton);
        mirrorButton = findViewById(R.id.mirrorButton);
        hiddenImageView = findViewById(R.id.hiddenImageView);
        // Hidden as soon as it is found. Nothing in this class makes it visible again.
        hiddenImageView.setVisibility(View.GONE);
        pageIndicator = findViewById(R.id.pageIndicator);
        adContainer = findViewById(R.id.adContainer);

        premiumButton.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mirrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPurchase("mirror_tv");
            }
        });

        titleView.setText(R.string.mirror_tv);

        // The three asset names give the pager three pages. onPageSelected sets titles only for
        // positions 0 to 2, so a fourth name would leave that page showing the previous page's
        // title.
        String[] mirrorTvImageNames = {"anim_mirror_tv_1.json", "anim_mirror_tv_2.json", "anim_mirror_tv_3.json"};
        AnimationPagerAdapter mirrorTvAdapter = new AnimationPagerAdapter(this, mirrorTvImageNames);
        animationPager.setAdapter(mirrorTvAdapter);
        // Replaces the mirror_tv title set just above with the first page's title, to match the
        // pager's starting position 0.
        titleView.setText(getString(R.string.title_mirror1));
        animationPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    titleView.setText(getString(R.string.title_mirror1));
                } else if (position == 1) {
                    titleView.setText(getString(R.string.title_mirror2));
                }
                if (position == 2) {
                    titleView.setText(getString(R.string.title_mirror3));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageIndicator.setViewPager(animationPager);

        loadNativeAds();
    }

    @Override
    public void initData() {

    }

    /**
     * premiumButton is the only view given this listener in this class. Premium users go straight
     * to settings, tier-2 users go to the purchase screen, and everyone else sees the full-screen
     * ad. Any exception while choosing the path falls back to opening settings directly.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.premiumButton) {
            try {
                clickAction = ACTION_PREMIUM;
                if (PremiumManager.getInstance().isPremium()) {
                    openScreenMirrorSettings();
                } else if (AppSharePre.getInstanceFor(this).isUserTier2()) {
                    PurchaseActivity.launch(this, "screen_mirror_tv");
                } else {
                    showMirrorAd();
                }
            } catch (Exception e) {
                e.printStackTrace();

                openScreenMirrorSettings();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides mirrorButton once the user is premium. Nothing here shows it again, so it stays
        // hidden for as long as this activity lives.
        if (mirrorButton != null) {
            if (PremiumManager.getInstance().isPremium()) {
                mirrorButton.setVisibility(View.GONE);
            }
        }
    }


    public final void loadNativeAds() {

        ConfigAds.Companion.getInstance().loadNativeAd(this,
                adContainer,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                () -> {
                    return onNativeAdLoaded();
                },
                () -> {
                    return onNativeAdFailed();
                }
        );

        // Preloads the screen_media full-screen ad. This class never shows that ad, since
        // showMirrorAd uses the mirror_tv placement.
        ConfigAds.Companion.getInstance().preloadFullScreenAd(this, "screen_media", ScreenAds.IN_APP, "screen_media", false);
    }


    public void showMirrorAd() {
        // The action is set on the shared ConfigAds instance before showFullScreenAd is called.
        // The settings screen then opens through this action and not directly from this method.
        ConfigAds.Companion.getInstance().setAdsAction(new CommonAdsAction(() -> {
            openCastSettingsAction();
            return Unit.INSTANCE;
        }));
        ConfigAds.Companion.getInstance().showFullScreenAd(SMTvActivity.this, "mirror_tv", "mirror_tv", 0L);
    }

    public final void openScreenMirrorSettings() {
        try {
            // Tries the wireless display settings first. If the device has no activity for this
            // intent, startActivity throws, and control moves to the cast settings attempt.
            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the cast settings screen when wireless display settings are unavailable.
            try {
                Intent intent = new Intent("android.settings.CAST_SETTINGS");
                startActivity(intent);
                AnalyticsLogger.logEvent(SMTvActivity.this, "start");
            } catch (Exception ex) {
                ex.printStackTrace();
                // If neither settings screen can be opened, the user sees a toast and an error
                // event is logged, instead of the activity crashing.
                Toast.makeText(SMTvActivity.this, "Device not supported", Toast.LENGTH_LONG).
                        show();
                AnalyticsLogger.logEvent(SMTvActivity.this, "error");
            }
        }
    }

    /**
     * Wraps openScreenMirrorSettings in the Unit-returning form that the ad action lambda
     * expects.
     */
    public final Unit openCastSettingsAction() {
        openScreenMirrorSettings();
        return Unit.INSTANCE;
    }

    /**
     * Both ad callbacks do nothing and return Unit, so a load that succeeds and one that
     * fails leave the screen in the same state.
     */
    public final Unit onNativeAdLoaded() {
        return Unit.INSTANCE;
    }

    public final Unit onNativeAdFailed() {
        return Unit.INSTANCE;
    }
}
