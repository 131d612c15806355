/*
 * A paid remove-ads screen. It binds its views, registers a billing listener, and loads the
 * localized price. A tap on the purchase area starts a purchase of the current product id. When a
 * purchase completes, or when the callbacks set up by showPremiumAd or showExitAd fire, control
 * leaves through finishFlow or openNextScreen. Both of those branch on the ACTION extra:
 * "SPLASH_ACTIVITY" goes on to MainActivity, and any other value finishes this screen. The
 * productId field is shared by the price lookup and the purchase click.
 */
package com.gardelia.to.smart.tv.ui.activities.purchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.core.AdsShowListener;
import app.support.core.BillingHelper;
import app.support.core.BillingListener;
import kotlin.Unit;
import app.support.core.PriceListener;
import app.support.core.PurchaseListener;
import app.support.core.PurchaseTracker;
import app.support.core.ScreenTracker;
import app.support.core.TransitionHelper;

import com.meltato.android.sdk.a_2;
import com.meltato.android.sdk.billing.dto.PurchaseInfo;
import com.gardelia.to.smart.tv.base.BasePremiumActivity;
import com.gardelia.to.smart.tv.models.ObjectIDTest;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.casttotv.screenmirroring.smarttv.castvideo.R;

import java.util.List;

public class PurchaseRemoveAdsActivity extends BasePremiumActivity {
    public String logTag = "Lib-Purchase";
    public RelativeLayout purchaseLayout;
    public TextView priceText;
    /**
     * Defaults to "" rather than null, so the equalsIgnoreCase checks stay valid when the ACTION
     * extra is absent.
     */
    public String action = "";
    /**
     * May be null when the "name_from" extra is missing, because it is assigned without a null
     * check.
     */
    public String sourceName = "";
    public TextView descriptionText, infoText, benefitText, policyText, termsText;
    public ImageView backButton;
    public String selectedProductId = "";
    /**
     * Set once in initData and read through computeIabUnavailable; purchase clicks stop early
     * while it is false.
     */
    public boolean iabAvailable = true;
    public BillingHelper billingManager;
    public BillingListener billingListener;

    @Override
    public int getLayoutId() {
        return R.layout.ap;
    }

    @Override
    public void setupViews() {

    }

    /**
     * Any exception from building or starting the intent is printed and swallowed, so the caller
     * gets no signal that nothing was opened.
     */
    public static void start(Activity activity, String name) {
        try {
            Intent intent = new Intent(activity, PurchaseRemoveAdsActivity.class);
            intent.putExtra("name_from", name);
            activity.startActivity(intent);
            TransitionHelper.applyTransition(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.getStringExtra("ACTION") != null) {
                action = intent.getStringExtra("ACTION");
            }
            sourceName = intent.getStringExtra("name_from");
        }
        ScreenTracker.trackScreen(this, "purchase_remove_ads_activity", false);
        // Views must be bound before loadPrice runs, because its price callback writes into
        // priceText.
        bindViews();
        if (!BillingHelper.getInstance().isIabServiceAvailable(this)) {
            iabAvailable = false;
        }
        billingManager = BillingHelper.getInstance();

        billingListener = new BillingListener() {
            @Override
            public void onBillingInitialized() {
                loadPrice();
            }

            @Override
            public void onProductPurchased(String productId, PurchaseInfo purchaseInfo) {
                if (purchaseInfo != null) {
                    purchaseInfo.getPurchaseData();
                }
                PurchaseTracker.getInstance().onPurchased();
                finishFlow();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        };
        // The listener is registered before initBilling, so the onBillingInitialized callback can
        // reach it and trigger a second price load once billing is ready.
        if (billingManager != null) {
            billingManager.addHandlerListener(billingListener);
        }
        BillingHelper.getInstance().initBilling(getApplicationContext());
        // Loads the price right away as well, in case the helper can already answer before
        // initialization reports back.
        loadPrice();

        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
        }

        showPremiumAd();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends on the listener passed
        // in showExitAd calling openNextScreen.
        showExitAd();
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in initData so the shared helper no longer calls back into a
        // destroyed activity.
        BillingHelper.getInstance().removeHandlerListener(billingListener);
        super.onDestroy();
    }

    /**
     * Returns Unit so the method can be used where a Kotlin function result is expected. On the
     * splash path it starts MainActivity but leaves this activity open, whereas finishFlow also
     * calls finish.
     */
    public final Unit openNextScreen() {
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            startActivity(new Intent(PurchaseRemoveAdsActivity.this, MainActivity.class));
            TransitionHelper.applyTransition(PurchaseRemoveAdsActivity.this);
        } else {
            PurchaseRemoveAdsActivity.this.finishAndTrack();
        }
        return Unit.INSTANCE;
    }

    public final boolean computeIabUnavailable() {
        return !iabAvailable;
    }

    public void bindViews() {
        purchaseLayout = findViewById(R.id.afe);
        priceText = findViewById(R.id.ai0);
        descriptionText = findViewById(R.id.ahk);
        infoText = findViewById(R.id.ai1);
        benefitText = findViewById(R.id.aij);
        backButton = findViewById(R.id.afg);
        policyText = findViewById(R.id.ahz);
        termsText = findViewById(R.id.aie);

        // Both link handlers catch exceptions, such as having no activity that can handle the view
        // intent, so a tap without a browser does not crash the screen.
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/cast-policy.html"));
                    startActivity(browserIntent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/ofs-termofuse.html"));
                    startActivity(browserIntent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        purchaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the product id before the availability check, so it is updated even when
                // no purchase starts.
                selectedProductId = productId;
                if (computeIabUnavailable()) {
                    return;
                }
                if (billingManager == null) {
                    billingManager = BillingHelper.getInstance();
                }
                // This listener's callbacks are empty; completion is handled by the shared
                // billingListener's onProductPurchased, which finishes the flow.
                billingManager.purchase(PurchaseRemoveAdsActivity.this, productId, new PurchaseListener() {
                    @Override
                    public void onProductIsBilling(String productId) {
                    }

                    @Override
                    public void onBillingSuccess(String purchaseData) {

                    }

                    @Override
                    public void onBillingFail(String error, int resultCode) {

                    }
                });
            }
        });
    }

    /**
     * Starts as "remove_ads" when the object is constructed. loadPrice may replace it from stored
     * test data before any click reads it.
     */
    public String productId = "remove_ads";

    public final void loadPrice() {
        List<ObjectIDTest> listTest = AppSharePre.getInstance().getObjectIds();
        // A stored test configuration may override the product id.
        try {
            // Every entry whose param is "test_remove_ads" overwrites productId, so the last match
            // wins. For example, order ids "a" and then "b" leave "b".
            if (listTest != null && listTest.size() > 0) {
                for (int i = 0; i < listTest.size(); i++) {
                    switch (listTest.get(i).getParam()) {
                        case "test_remove_ads":
                            productId = listTest.get(i).getOrderId();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Guards against a matching entry carrying a null or empty order id. For example, a list
        // whose only match has order id "" ends with productId back at "remove_ads".
        if (productId == null || productId.isEmpty()) {
            productId = "remove_ads";
        }
        billingManager = BillingHelper.getInstance();
        // The callback sets the price text; the returned sku id is ignored.
        billingManager.getPricePurchase(productId, 0, new PriceListener() {
            @Override
            public void onPriceLoaded(String price, String skuId) {
                priceText.setText(price);
            }
        });
    }

    public final void finishFlow() {
        // Follows the same split as openNextScreen, but the splash branch also finishes this
        // activity so it does not stay in the back stack.
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            openActivityWithTransition(MainActivity.class);
            finish();
        } else {
            PurchaseRemoveAdsActivity.this.finishAndTrack();
        }
    }

    public final void showPremiumAd() {
        // Both callbacks hand off to openNextScreen, so the screen moves on whether the dismiss or
        // the failure path is taken.
        a_2.a_11.a().T(PurchaseRemoveAdsActivity.this, "premium", "premium", true, new AdsShowListener() {
            @Override
            public void onAdsDismiss() {
                openNextScreen();
            }

            @Override
            public void onAdsShowFail(int code) {
                openNextScreen();
            }
        });
    }

    public final void showExitAd() {
        // Uses the same arguments and callbacks as showPremiumAd; it is reached from back presses
        // and the back button rather than from initData.
        a_2.a_11.a().T(PurchaseRemoveAdsActivity.this, "premium", "premium", true, new AdsShowListener() {
            @Override
            public void onAdsDismiss() {
                openNextScreen();
            }

            @Override
            public void onAdsShowFail(int code) {
                openNextScreen();
            }
        });
    }
}
