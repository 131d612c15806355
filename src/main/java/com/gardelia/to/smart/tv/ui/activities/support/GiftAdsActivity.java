/*
 * Shows a gift-ad screen that loads an in-app ad, shows it, and then falls back to a static layout
 * with refresh and close buttons. startLoading shows the loading animation, requests the ad and
 * schedules advance after six seconds. advance shows the ad while firstLoad is true and the
 * fallback once it has been cleared, and the ad's action callback also calls advance. firstLoad is
 * the switch between those two outcomes, and refresh sets it again so the sequence starts over.
 */
package com.gardelia.to.smart.tv.ui.activities.support;

import kotlin.Unit;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;

import com.airbnb.lottie.LottieAnimationView;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;

public class GiftAdsActivity extends BaseActivity implements View.OnClickListener {
    public String tag = "GiftAdsActivity-class";
    public LottieAnimationView loadingView;
    public RelativeLayout fallbackLayout;
    public ImageView refreshButton;
    public ImageView closeButton;
    public boolean adReady = false;
    public boolean fallbackShown = false;
    public boolean firstLoad = true;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; onDestroy clears it.
     */
    private final Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_ads;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        AnalyticsLogger2.logScreenActive(this, "screen_gift_ads");
        loadingView = findViewById(R.id.loadingView);
        fallbackLayout = findViewById(R.id.fallback_ads_icon);
        refreshButton = findViewById(R.id.btn_refresh);
        closeButton = findViewById(R.id.icon_close);
        startLoading();
        refreshButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    public final void showFallback() {
        // Wrapped in runOnUiThread so the view changes run on the main thread whichever thread
        // reaches advance.
        runOnUiThread(() -> {
            fallbackShown = true;
            loadingView.setVisibility(View.GONE);
            fallbackLayout.setVisibility(View.VISIBLE);
        });
    }

    public final void startLoading() {
        // Resets the screen to the loading state, which also hides a fallback shown by an earlier
        // round.
        loadingView.setVisibility(View.VISIBLE);
        fallbackLayout.setVisibility(View.GONE);

        requestAd();
        // After 6000 ms advance runs once: with firstLoad still true it shows the ad; if firstLoad
        // was already cleared it shows the fallback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                advance();

            }
        }, 6000);
    }

    public final void requestAd() {
        ConfigAds.INSTANCE.getInstance()
                .loadAds(this, "gift_ads", ScreenAds.IN_APP, "gift_ads");
    }

    public final void showAd() {
        // Registers the callback before showing, so the ad's action leads back into advance and,
        // with firstLoad now false, to the fallback.
        ConfigAds.INSTANCE.getInstance().setAdsAction(new CommonAdsAction(this::onAdAction));
        ConfigAds.INSTANCE.getInstance().showAds(
                this,
                "gift_ads",
                "gift_ads",
                0L
        );
    }

    public final void advance() {
        // Example: the timer fires with firstLoad true, so it is cleared and showAd runs; the ad
        // action then calls advance with firstLoad false, so showFallback runs.
        if (firstLoad) {
            firstLoad = false;
            showAd();
        } else {
            showFallback();
        }
    }

    /**
     * Returns Unit.INSTANCE, Kotlin's single unit value, as the declared Unit return type
     * requires.
     */
    public final Unit onAdAction() {
        advance();
        return Unit.INSTANCE;
    }

    @Override
    public void onDestroy() {
        // Drops the pending timer so advance cannot touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_close:
                AnalyticsLogger.logEvent(this, "gift_ads_activity_close");
                finishWithAnim();
                break;
            case R.id.btn_refresh:
                AnalyticsLogger.logEvent(this, "gift_ads_activity_refresh");
                // Sets the switch back so the next advance shows an ad again instead of the
                // fallback.
                firstLoad = true;
                startLoading();
                break;
        }
    }
}
