/*
 * Shows two screen-mirroring options, and tapping either one stores an action code and then asks
 * the ad SDK to show a full-screen ad, with a callback that later opens the chosen screen through
 * runPendingAction. initViews binds the views, registers with EventBus, loads a native ad and
 * preloads the full-screen ad under the same "screen_media" key that is used when showing it.
 * onResume re-reads premium status to toggle the VIP button and bottom banner. onDestroy
 * unregisters from EventBus, pairing with the registration in initViews.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.shared.util.ActionEvent;
import ads.banner.AnalyticsLogger2;
import ads.banner.PremiumManager;
import kotlin.Unit;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.activities.support.GiftAdsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenMirrorActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;
    public ImageView closeButton;
    public ImageView vipButton;
    public ImageView giftButton;
    public ViewGroup adContainer;
    public RelativeLayout bannerLayout;

    // Mirror options
    public LinearLayout smTvOption;
    public LinearLayout smWebOption;

    // Action run after the full-screen ad
    public int pendingAction = 0; // 0 = none
    /**
     * Codes read by the switch in runPendingAction; the clicks in this class only ever set 1 or 2.
     */
    private static final int ACTION_SHOW_SM_TV = 1;
    private static final int ACTION_SHOW_SM_WEB = 2;
    private static final int ACTION_DISMISS_ADS = 3;
    private static final int ACTION_STOP_STREAMING = 4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_mirror;
    }

    @Override
    public void initViews() {
        // EventBus rejects a register call from a class with no @Subscribe method, which is why
        // onMessageEvent exists; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        AnalyticsLogger2.logScreenActive(this, "screen_mirror");

        closeButton = findViewById(R.id.actionClose);
        vipButton = findViewById(R.id.vip_button);
        smTvOption = findViewById(R.id.smTvOption);
        smWebOption = findViewById(R.id.smWebOption);
        giftButton = findViewById(R.id.gift_ads_button);
        giftButton.setVisibility(View.GONE);
        titleText = findViewById(R.id.actionTitle);
        adContainer = findViewById(R.id.smallAdNativeContainer);
        bannerLayout = findViewById(R.id.banner_bottom_container);

        closeButton.setImageResource(R.drawable.ic_arrow);
        titleText.setTextColor(getResources().getColor(R.color.colorOnBack));
        titleText.setText(getString(R.string.screen_mirror));

        vipButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Visibility is only a snapshot here; onResume recomputes it, so the button hides after a
        // purchase made in PurchaseActivity.
        vipButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);

        loadBannerAds();

        smTvOption.setOnClickListener(v -> {
            // The code must be stored before the ad is shown, because the callback reads the field
            // only when it fires; a second tap before then overwrites the first choice.
            pendingAction = ACTION_SHOW_SM_TV;
            showAdThenRunAction();
        });

        smWebOption.setOnClickListener(v -> {
            pendingAction = ACTION_SHOW_SM_WEB;
            showAdThenRunAction();
        });
    }

    @Override
    public void initData() {
        // nothing to init here
    }

    @Override
    public void onBackPressed() {
        finishWithAnim();
    }

    // --------------------
    // UI / ads / actions
    // --------------------

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionClose) {
            finishWithAnim();
        } else if (id == R.id.vip_button) {
            PurchaseActivity.launch(this,"screen_mirror");
        } else if (id == R.id.gift_ads_icon) {
            startActivityWithAnim(GiftAdsActivity.class);
        }
    }

    public void showAdThenRunAction() {
        // The action is set on the shared ConfigAds singleton, so it replaces whatever callback
        // was installed before; the lambda returns Unit because the SDK takes a Kotlin function.
        ConfigAds.Companion.getInstance().setCommonAdsAction(new CommonAdsAction(() -> {
            runPendingAction();
            return Unit.INSTANCE;
        }));
        // Uses the same "screen_media" key that loadBannerAds preloaded.
        ConfigAds.Companion.getInstance().showFullScreenAds(this, "screen_media", "screen_media",0);
    }


    /**
     * No-op handlers passed as method references to loadNativeAds; returning Unit matches the
     * Kotlin function type.
     */
    public final Unit onAdFailedCallback() {
        return Unit.INSTANCE;
    }

    public final Unit onAdLoadedCallback() {
        return Unit.INSTANCE;
    }

    /**
     * Runs the pending action once the full-screen ad flow calls back.
     */
    public final Unit runPendingAction() {
        try {
            // A value of 0 or any unlisted code matches no case and does nothing; the field is not
            // reset, so it keeps its value until the next tap.
            switch (pendingAction) {
                case ACTION_SHOW_SM_TV:
                    startActivityWithAnim(SMTvActivity.class);
                    break;
                case ACTION_SHOW_SM_WEB:
                    startActivityWithAnim(SMWebActivity.class);
                    break;
                case ACTION_DISMISS_ADS:
                    EventBus.getDefault().post(new ActionEvent("dismiss_ads"));
                    break;
                case ACTION_STOP_STREAMING:
                    EventBus.getDefault().post(new ActionEvent("MESSAGE_ACTION_STREAMING_STOP"));
                    break;
            }
        } catch (Exception e) {
            // Failures from starting an activity or posting an event are printed and dropped, so
            // the SDK callback still gets Unit back.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public final void loadBannerAds() {
        // Fills adContainer with a native ad under the "home3" key, reporting through the two
        // no-op callbacks above.
        ConfigAds.Companion.getInstance().loadNativeAds(
                this,
                adContainer,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                this::onAdLoadedCallback,
                this::onAdFailedCallback
        );
        // Preloads the full-screen ad so one can be ready when showAdThenRunAction asks for it.
        ConfigAds.Companion.getInstance().preloadFullScreenAds(
                this,
                "screen_media",
                ScreenAds.IN_APP,
                "screen_media",
                false
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vipButton != null) {
            vipButton.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }
        // Premium users get the bottom banner hidden; everyone else has it shown again on each
        // resume.
        if (PremiumManager.getInstance().isPremium()) {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);

            }
        }else {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // no-op
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
