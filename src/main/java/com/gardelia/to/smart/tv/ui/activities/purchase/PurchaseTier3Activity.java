/*
 * Shows a paywall that offers a weekly subscription and a one-time purchase, each shown next to a
 * struck-through higher reference price. It leaves for the main screen or back to the caller once
 * the user buys or backs out. initData reads the launch action, binds the views, registers a
 * billing listener on the shared BillingHelper, starts billing and requests prices.
 * loadProductPrices first swaps the default SKUs for any A/B test order ids stored in preferences.
 * A purchase reported to the listener marks the user premium and calls goToMainAndFinish, while a
 * back press shows a full-screen ad and then calls navigateAfterAds; both open MainActivity only
 * when the launch action is SPLASH_ACTIVITY.
 */
package com.gardelia.to.smart.tv.ui.activities.purchase;

import kotlin.Unit;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.shared.common.ActivityUtils;
import app.shared.common.AdsShowCallback;
import app.shared.common.AnalyticsUtils;
import app.shared.common.AppConstants;
import app.shared.common.BillingHandler;
import app.shared.common.BillingHelper;
import app.shared.common.PremiumManager;
import app.shared.common.PriceCallback;
import app.shared.common.PurchaseCallback;

import com.meltato.android.sdk.SdkEntry;
import com.meltato.android.sdk.billing.dto.PurchaseInfo;
import com.gardelia.to.smart.tv.base.BasePremiumActivity;
import com.gardelia.to.smart.tv.models.ObjectIDTest;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.casttotv.screenmirroring.smarttv.castvideo.R;

import java.util.List;

public class PurchaseTier3Activity extends BasePremiumActivity {
    public String logTag = "Lib-Purchase";
    /**
     * Launch action from the ACTION extra. It stays empty when the extra is absent, so the
     * equalsIgnoreCase checks never see null and treat that case as not coming from the splash
     * screen.
     */
    public String action = "";
    public String nameFrom = "";
    public String selectedSku = "";
    /**
     * Set once in initData. When false, both purchase buttons return before calling billing.
     */
    public boolean iabAvailable = true;
    public boolean isMonthlyPlan = false;

    public TextView titleText;
    public TextView subscribePriceText;
    public TextView foreverPriceText;
    public TextView weekHighPriceText;
    public TextView oneTimePriceText;

    public RelativeLayout   subscribeLayout;
    public RelativeLayout   purchaseLayout;
    public ImageView   backButton;
    public TextView policyText;
    public TextView termsText;
    public TextView offerText;

    /**
     * Default SKUs. loadProductPrices may replace each one with a test order id, and restores the
     * default when the replacement is null or empty.
     */
    public String weekHighSku = "sub_week_high";
    public String weeklySku = "sub_weekly";
    public String oneTimeSku = "purchase_onetime_sale";
    public String foreverSku = "buy_forever";

    /**
     * Written by the price callbacks so the delayed offer text can combine both prices; each stays
     * empty until its price arrives.
     */
    public String weeklyPrice = "";
    public String oneTimePrice = "";

    /**
     * The listener is added to the helper singleton in initData and removed in onDestroy, so the
     * helper stops calling into this activity once it is destroyed.
     */
    public BillingHelper billingManager;
    public BillingHandler billingListener;
    /**
     * Order matters here: bindViews runs before loadProductPrices, which writes to the text views.
     * The listener is also added before initBilling, so onBillingInitialized can reach this
     * activity.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.getStringExtra("ACTION") != null) {
                action = intent.getStringExtra("ACTION");
            }
            nameFrom = intent.getStringExtra("name_from");
            new StringBuilder().append("onCreate:  ").append(action);
        }

        AnalyticsUtils.logScreen(this, "purchase_tier3_activity", false);
        bindViews();
        // Sets isMonthlyPlan when the stored subscription product id is sub_one_month or
        // sub_sale_month.
        String productIdSub = AppSharePre.getInstance().getValue(AppConstants.KEY_PRODUCT_ID_SUB, String.class);
        if (productIdSub.equals("sub_one_month") || productIdSub.equals("sub_sale_month")) {
            isMonthlyPlan = true;
        }
        if (!BillingHelper.getInstance().isIabServiceAvailable(this)) {
            iabAvailable = false;
        }
        billingManager = BillingHelper.getInstance();
        billingListener = new BillingHandler() {
            @Override
            public void onProductPurchased(String sku, PurchaseInfo purchaseInfo) {
                if (purchaseInfo != null) {
                    purchaseInfo.getPurchaseData();
                }
                PremiumManager.getInstance().setPremium(true);
                if (sku.equals(weeklySku)) {
                    ActivityUtils.logSubscription(PurchaseTier3Activity.this,sku);
                }
                goToMainAndFinish();
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, Throwable cause) {

            }

            // Calls loadProductPrices again, so prices are requested both right after initBilling
            // and when the helper reports that it is initialized.
            @Override
            public void onBillingInitialized() {
                loadProductPrices();
            }
        };
        if (billingManager != null) {
            billingManager.addHandlerListener(billingListener);
        }
        BillingHelper.getInstance().initBilling(getApplicationContext());
        loadProductPrices();
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            initExtras();
        } else {
            initExtras();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_tier3;
    }

    @Override
    public void setupViews() {
    }

    /**
     * Back never finishes directly. It shows an ad first, and the exit happens in
     * navigateAfterAds.
     */
    @Override
    public void onBackPressed() {
        showPremiumAd();
    }

    @Override
    public void onDestroy() {
        BillingHelper.getInstance().removeHandlerListener(billingListener);
        super.onDestroy();
    }

    /**
     * From the splash flow this opens MainActivity and finishes. From any other entry it only
     * finishes through finishAndTrack.
     */
    public final void goToMainAndFinish() {
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            openActivityWithTransition(MainActivity.class);
            finish();
        } else {
            finishAndTrack();
        }
    }


    /**
     * Must run before loadProductPrices, because the price callbacks and the title update use
     * these fields.
     */
    public void bindViews() {
        titleText = findViewById(R.id.tv_title);
        subscribePriceText = findViewById(R.id.tv_price_weekly);
        weekHighPriceText = findViewById(R.id.tv_price_week_high);
        foreverPriceText = findViewById(R.id.tv_price_forever);
        oneTimePriceText = findViewById(R.id.tv_price_one_time);
        subscribeLayout = findViewById(R.id.layout_subscribe);
        purchaseLayout = findViewById(R.id.layout_purchase);
        backButton = findViewById(R.id.iv_back);
        policyText = findViewById(R.id.tv_policy);
        termsText = findViewById(R.id.tv_terms);
        offerText = findViewById(R.id.tv_offer);

        // The policy and terms links open in an external viewer. Any exception, such as having no
        // app for ACTION_VIEW, is caught and printed so the click cannot crash the screen.
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/cast-policy.html"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/ofs-termofuse.html"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reuses onBackPressed, so the back button also goes through the ad.
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        subscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedSku is recorded even when billing turns out to be unavailable just
                // below.
                selectedSku = weeklySku;

                if (isIabUnavailable()) {
                    return;
                }

                if (billingManager == null) {
                    billingManager = BillingHelper.getInstance();
                }
                // Subscribes with the current weeklySku, which may be a test override. The
                // callbacks passed here are empty, so within this class a completed purchase is
                // handled only by billingListener.onProductPurchased.
                billingManager.subscribe(PurchaseTier3Activity.this, weeklySku, new PurchaseCallback() {
                    @Override
                    public void onProductIsBilling(String sku) {

                    }

                    @Override
                    public void onBillingSuccess(String sku) {

                    }

                    @Override
                    public void onBillingFail(String sku, int errorCode) {

                    }
                });
            }
        });
        purchaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isIabUnavailable()) {
                    return;
                }

                if (billingManager == null) {
                    billingManager = BillingHelper.getInstance();
                }
                // Buys the one-time product under oneTimeSku. As with the subscription, only
                // billingListener reacts to the result.
                billingManager.purchase(PurchaseTier3Activity.this, oneTimeSku, new PurchaseCallback() {
                    @Override
                    public void onProductIsBilling(String sku) {

                    }

                    @Override
                    public void onBillingSuccess(String sku) {

                    }

                    @Override
                    public void onBillingFail(String sku, int errorCode) {

                    }
                });
            }
        });
    }

    /**
     * Resolves the four SKUs and then requests their prices. For example, a stored entry with
     * param test_week_tier3 and order id sub_weekly_b makes weeklySku sub_weekly_b, and the weekly
     * price shown is the price for that id.
     */
    public final void loadProductPrices() {
        List<ObjectIDTest> orderIdPriceABs = AppSharePre.getInstance().getObjectIds();

        try {
            if (orderIdPriceABs != null && orderIdPriceABs.size() > 0) {
                // Replace the default SKUs with the order ids of the running tests
                for (int i = 0; i < orderIdPriceABs.size(); i++){
                    // Params not listed here are ignored. If two entries share a param, the later
                    // one wins.
                    switch (orderIdPriceABs.get(i).getParam()){
                        case "test_week_high_tier3":
                            weekHighSku = orderIdPriceABs.get(i).getOrderId();
                            break;
                        case "test_week_tier3":
                            weeklySku = orderIdPriceABs.get(i).getOrderId();
                            break;
                        case "test_lifetime_high_tier3":
                            foreverSku = orderIdPriceABs.get(i).getOrderId();
                            break;
                        case "test_lifetime_tier3":
                            oneTimeSku = orderIdPriceABs.get(i).getOrderId();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // An exception keeps the overrides applied up to that point. The checks below then
            // fill any SKU left null or empty.
            e.printStackTrace();
        }

        if (weekHighSku == null || weekHighSku.isEmpty()) {
            weekHighSku = "sub_week_high";
        }
        if (weeklySku == null || weeklySku.isEmpty()) {
            weeklySku = "sub_weekly";
        }
        if (foreverSku == null || foreverSku.isEmpty()) {
            foreverSku = "buy_forever";
        }
        if (oneTimeSku == null || oneTimeSku.isEmpty()) {
            oneTimeSku = "purchase_onetime_sale";
        }

        titleText.setText(getString(R.string.purchase_tier3_title));
        billingManager = BillingHelper.getInstance();
        // Weekly and one-time prices are the offered ones. The week-high and forever prices are
        // drawn struck through as reference prices.
        billingManager.getPriceSubscribe(weeklySku, 0, new PriceCallback() {
            @Override
            public void onPriceLoaded(String price, String currency) {
                weeklyPrice = price;
                subscribePriceText.setText(price);
            }
        });
        billingManager.getPriceSubscribe(weekHighSku, 0, new PriceCallback() {
            @Override
            public void onPriceLoaded(String price, String currency) {
                weekHighPriceText.setText(price);
                // Adds the strike-through flag with OR, so the other paint flags are kept and
                // repeated loads have no further effect.
                weekHighPriceText.setPaintFlags(weekHighPriceText.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });

        billingManager.getPricePurchase(oneTimeSku, 0, new PriceCallback() {
            @Override
            public void onPriceLoaded(String price, String currency) {
                // Stores the price so the offer line can use it.
                oneTimePrice = price;
                oneTimePriceText.setText(price);
                try {
                    // Waits 500 ms before filling the offer line with both cached prices, for
                    // example weekly 4.99 and one-time 19.99. If the weekly price has not arrived
                    // yet, its slot is filled with an empty string. new Handler() throws a
                    // RuntimeException on a thread without a Looper; that case is caught here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            offerText.setText(String.format(getString(R.string.purchase_offer_format), weeklyPrice, oneTimePrice));
                        }
                    }, 500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        billingManager.getPricePurchase(foreverSku, 0, new PriceCallback() {
            @Override
            public void onPriceLoaded(String price, String currency) {
                foreverPriceText.setText(price);
                foreverPriceText.setPaintFlags(foreverPriceText.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });
    }

    public final void initExtras() {

    }

    public final void showPremiumAd() {
        // Both dismissal and failure to show lead to navigateAfterAds, so the user leaves the
        // screen whether or not the ad appears.
        SdkEntry.Companion.getInstance().showFullAds(PurchaseTier3Activity.this, "premium", "premium", true,
                new AdsShowCallback() {
                    @Override
                    public void onAdsDismiss() {
                        navigateAfterAds();
                    }

                    @Override
                    public void onAdsShowFail(int errorCode) {
                        navigateAfterAds();
                    }
                });
    }

    /**
     * Same branching as goToMainAndFinish, but it starts MainActivity with a plain intent and
     * finishes through ActivityUtils. Returns Unit.INSTANCE, which the ad callbacks ignore.
     */
    public final Unit navigateAfterAds() {
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            startActivity(new Intent(PurchaseTier3Activity.this, MainActivity.class));
            ActivityUtils.finishActivity(PurchaseTier3Activity.this);
        } else {
            finishAndTrack();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reflects the single availability check made in initData; it is not rechecked when a button
     * is tapped.
     */
    public final boolean isIabUnavailable() {
        return !iabAvailable;
    }
}
