/*
 * Shows the last screen of the IR remote setup flow and switches the shared TVConnectController
 * into IR mode as soon as the views are bound. initViews binds the toolbar and home buttons, wires
 * their navigation, and either hides the purchase button for premium users or requests an ad into
 * the container. onResume repeats the premium check, so a purchase made on the purchase screen
 * hides the button when the user returns, and it guards against purchaseButton still being null.
 */
package com.gardelia.to.smart.tv.ui.activities.function.connect.ir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ads.banner.PremiumManager;
import kotlin.Unit;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.connectsdk.TVConnectController;

public class ResultIRActivity extends BaseActivity {

    public Button homeButton;

    public ViewGroup adContainer;
    public ImageView closeButton;
    public TextView titleText;
    public ImageView purchaseButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_ir;
    }

    @Override
    public void initViews() {
        homeButton = findViewById(R.id.btn_home);
        adContainer = findViewById(R.id.container_ads);
        closeButton = findViewById(R.id.btn_close);
        titleText = findViewById(R.id.tv_title);
        purchaseButton = findViewById(R.id.img_premium);

        // The close button is forced visible here, and both it and the system back key end in
        // finishWithAnim.
        closeButton.setVisibility(View.VISIBLE);

        // Premium users get no ad request at all, and the purchase button is set to GONE rather
        // than invisible, so it takes no space.
        if (PremiumManager.getInstance().isPremium()) {
            purchaseButton.setVisibility(View.GONE);
        } else {
            loadNativeAd();
        }

        titleText.setText("IR TV Remote");
        // Reaching the IR result means the remote now works by IR (RemoteTabsAdapter shows the IR remote).
        TVConnectController.getInstance().isIRMode = true;

        purchaseButton.setOnClickListener(v -> {
            PurchaseActivity.launch(ResultIRActivity.this, "screen_result_ir");
        });
        closeButton.setOnClickListener(v -> {
            onBackPressed();
        });
        homeButton.setOnClickListener(v -> {
            startActivityWithAnim(MainActivity.class);
        });
    }


    @Override
    public void initData() {

    }


    /**
     * Back is overridden to finish with the activity's own animation instead of the default
     * finish.
     */
    @Override
    public void onBackPressed() {
        finishWithAnim();
    }

    /**
     * Both ad callbacks only return Unit.INSTANCE, which lets the method references fit the Kotlin
     * function parameters of the ad call without doing anything.
     */
    public final Unit getOnAdLoaded() {
        return Unit.INSTANCE;
    }

    public final Unit getOnAdClosed() {
        return Unit.INSTANCE;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (PremiumManager.getInstance().isPremium()) {
            if (purchaseButton != null)
                purchaseButton.setVisibility(View.GONE);
        }
    }

    public final void loadNativeAd() {
        ConfigAds.a_5.a().N0(this,
                adContainer,
                "result_ir_remote",
                "result_ir_remote",
                AdsLayoutType.NORMAL_LAYOUT,
                this::getOnAdLoaded,
                this::getOnAdClosed);
    }


}
