/*
 * Shows a sale offer after a trial ends: one price, a purchase area, policy and terms links and a
 * back button. The stored IS_PREMIUM flag picks the offer. When it is true, the screen sells the
 * yearly subscription and shows the one-year price struck through. Otherwise it sells a one-time
 * purchase. initData wires the views, registers a billing listener on the shared BillingHelper and
 * loads prices. A completed purchase marks the user premium and leaves through navigateNext, and
 * leaving by back first shows a full-screen ad. The listener is unregistered in onDestroy.
 */
package com.gardelia.to.smart.tv.ui.activities.purchase;

import kotlin.Unit;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.core.common.ActivityUtils;
import sdk.core.common.AdsCallback;
import sdk.core.common.BillingHelper;
import sdk.core.common.BillingListener;
import sdk.core.common.PrefKeys;
import sdk.core.common.PremiumManager;
import sdk.core.common.PriceCallback;
import sdk.core.common.PurchaseCallback;
import sdk.core.common.ScreenTracker;

import com.meltato.android.sdk.SdkEntry;
import com.meltato.android.sdk.billing.dto.PurchaseInfo;
import com.gardelia.to.smart.tv.base.BasePremiumActivity;
import com.gardelia.to.smart.tv.models.ObjectIDTest;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.casttotv.screenmirroring.smarttv.castvideo.R;

import java.util.List;

public class PurchaseSaleExpiredTrialActivity extends BasePremiumActivity {
    public String logTag = "Lib-Purchase";
    public String action = "";
    public String nameFrom = "";
    public RelativeLayout purchaseLayout;
    public TextView priceText;
    public TextView expiredText;
    public TextView trialHintText;
    public TextView termsText;
    public ImageView backButton;
    public TextView policyText;
    /**
     * Set to the product id of the last purchase tap, whichever branch ran, before the billing
     * availability check.
     */
    public String selectedProductId = "";
    public BillingHelper billingManager;
    public BillingListener billingListener;
    /**
     * Starts true and is cleared once in initData if the in-app billing service is unavailable;
     * purchase taps then return without starting a flow.
     */
    public boolean billingSupported = true;
    public TextView strikePriceText;
    public boolean isPremium = false;
    /**
     * The three price fields hold the strings delivered by the price callbacks and stay empty
     * until those arrive.
     */
    public String subscriptionPrice = "";
    public String yearlyPrice = "";
    public String onetimePrice = "";
    /**
     * Default product ids; loadPrices may replace them from stored test configuration and restores
     * these defaults when a stored id is null or empty.
     */
    public String oneYearSubscriptionId = "sub_one_year";
    public String yearlySubscriptionId = "sub_year_399";
    public String onetimeSaleId = "purchase_onetime_sale";
    /**
     * Passes only the "name_from" extra, not "ACTION", so a screen opened here keeps action as ""
     * and later leaves through finishAndTrack rather than opening MainActivity.
     */
    public static void launch(Activity context, String nameFrom) {
        Intent intent = new Intent(context, PurchaseSaleExpiredTrialActivity.class);
        intent.putExtra("name_from", nameFrom);
        context.startActivity(intent);
        ActivityUtils.applyTransition(context);
    }

    /**
     * Both dismissal and show failure go to finishAfterAd, so the screen can be left even when no
     * ad is displayed.
     */
    public final void showExitAd() {
        SdkEntry.Companion.getInstance().showFullAds(this, "premium", "premium", true, new AdsCallback() {
            @Override
            public void onAdsDismiss() {
                finishAfterAd();
            }

            @Override
            public void onAdsShowFail(int code) {
                finishAfterAd();
            }
        });
    }

    /**
     * Returns Unit so it can also be used where a Kotlin function type is expected. Only an
     * "ACTION" extra equal to "SPLASH_ACTIVITY", ignoring case, opens MainActivity; any other
     * value, including the default "", finishes through finishAndTrack.
     */
    public final Unit finishAfterAd() {
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            ActivityUtils.applyTransition(this);
        } else {
            finishAndTrack();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void initData() {
        // "ACTION" is read only when present so action never becomes null, because later
        // equalsIgnoreCase calls are made on it.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.getStringExtra("ACTION") != null) {
                action = intent.getStringExtra("ACTION");
            }

            nameFrom = intent.getStringExtra("name_from");

            StringBuilder sb = new StringBuilder();
            sb.append("onCreate:  ");
            sb.append(action);
        }

        ScreenTracker.logScreen(this, "purchase_sale_expired_trial_activity", false);
        // Views must be bound before the premium branch below changes their visibility and text.
        initViews();

        isPremium = AppSharePre.getInstance().getValue(PrefKeys.IS_PREMIUM, Boolean.class);
        if (isPremium) {
            strikePriceText.setVisibility(View.VISIBLE);
            trialHintText.setVisibility(View.GONE);
            expiredText.setText(getString(R.string.hs));
        }
        // This sets billingSupported, which every purchase tap checks later.
        if (!BillingHelper.getInstance().isIabServiceAvailable(this)) {
            billingSupported = false;
        }

        billingManager = BillingHelper.Companion.getInstance();
        billingListener = new BillingListener() {
            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
                // Prices are requested again once billing reports ready, because the direct
                // loadPrices call below can run before initialization completes.
                loadPrices();
            }

            @Override
            public void onProductPurchased(String originalProductId, PurchaseInfo purchaseInfo) {
                if (purchaseInfo != null) {
                    purchaseInfo.getPurchaseData();
                }
                if (originalProductId.equals(yearlySubscriptionId)) {
                    {
                        ActivityUtils.logPurchase(PurchaseSaleExpiredTrialActivity.this, originalProductId);
                    }
                }

                // The premium flag is set before navigating, so the next screen already sees the
                // purchase.
                PremiumManager.getInstance().setPremium(true);
                ActivityUtils.logPurchase(PurchaseSaleExpiredTrialActivity.this, originalProductId);
                navigateNext();
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        };
        // The listener is added before initBilling so that onBillingInitialized cannot be missed.
        if (billingManager != null) {
            billingManager.addHandlerListener(billingListener);
        }
        BillingHelper.Companion.getInstance().initBilling(getApplicationContext());
        loadPrices();

        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
        } else {
        }

        onSetupComplete();
    }

    @Override
    public void setupViews() {

    }

    public final void onSetupComplete() {
    }

    public void initViews() {
        // Every view field must be assigned here before any listener below or any price callback
        // touches it.
        purchaseLayout =  findViewById(R.id.afe);
        priceText =  findViewById(R.id.ai0);
        expiredText =  findViewById(R.id.ahk);
        strikePriceText =  findViewById(R.id.ai1);
        trialHintText =  findViewById(R.id.aij);
        backButton =  findViewById(R.id.afg);
        policyText =  findViewById(R.id.ahz);
        termsText =  findViewById(R.id.aie);

        policyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException when no app handles the VIEW
                // intent; the catch keeps the screen alive in that case.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/cast-policy.html"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        termsText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/ofs-termofuse.html"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The product is chosen from isPremium at tap time: true buys yearlySubscriptionId through
        // subscribe, false buys onetimeSaleId through purchase. The PurchaseCallback bodies are
        // empty, so success is handled only by the registered BillingListener.
        purchaseLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isPremium) {
                    selectedProductId = yearlySubscriptionId;
                    if (isBillingUnavailable()) {
                        return;
                    }
                    // billingManager may be reassigned here if it is still null, so the tap does
                    // not depend on initData having filled it.
                    if (billingManager == null) {
                        billingManager = BillingHelper.Companion.getInstance();
                    }
                    billingManager.subscribe(PurchaseSaleExpiredTrialActivity.this, yearlySubscriptionId, new PurchaseCallback() {
                        @Override
                        public void onBillingSuccess(String productId) {
                        }

                        @Override
                        public void onBillingFail(String productId, int errorCode) {
                        }

                        @Override
                        public void onProductIsBilling(String productId) {

                        }
                    });
                } else {
                    selectedProductId = onetimeSaleId;

                    if (isBillingUnavailable()) {
                        return;
                    }
                    if (billingManager == null) {
                        billingManager = BillingHelper.Companion.getInstance();
                    }
                    billingManager.purchase(PurchaseSaleExpiredTrialActivity.this, onetimeSaleId, new PurchaseCallback() {
                        @Override
                        public void onBillingSuccess(String productId) {
                        }

                        @Override
                        public void onBillingFail(String productId, int errorCode) {
                        }

                        @Override
                        public void onProductIsBilling(String productId) {

                        }
                    });

                }
            }
        });
    }

    /**
     * Returns true only after initData has found the billing service unavailable.
     */
    public final boolean isBillingUnavailable() {
        return !billingSupported;
    }

    /**
     * First applies any stored overrides of the product ids, then restores defaults for empty ids,
     * then requests the prices that match the current isPremium branch. It runs once directly from
     * initData and again when billing initializes, so each price callback can fire more than once.
     */
    public final void loadPrices() {
        List<ObjectIDTest> listPadi = AppSharePre.getInstance().getObjectIds();

        // Stored test configuration may override the product ids
        try {
            // Entries are matched by getParam and their getOrderId replaces one id. For example,
            // an entry with param "test_life_expired" and order id "" sets onetimeSaleId to "",
            // which the check below turns back into "purchase_onetime_sale". When params repeat,
            // the last matching entry wins.
            if (listPadi != null) {
                if (listPadi.size() > 0) {
                    for (int i = 0; i < listPadi.size(); i++) {
                        String itemCheck = listPadi.get(i).getParam();
                        switch (itemCheck) {
                            case "test_year_high_expired":
                                oneYearSubscriptionId = listPadi.get(i).getOrderId();
                                break;
                            case "test_year_expired":
                                yearlySubscriptionId = listPadi.get(i).getOrderId();
                                break;
                            case "test_life_expired":
                                onetimeSaleId = listPadi.get(i).getOrderId();
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (oneYearSubscriptionId == null || oneYearSubscriptionId.isEmpty()) {
            oneYearSubscriptionId = "sub_one_year";
        }

        if (yearlySubscriptionId == null || yearlySubscriptionId.isEmpty()) {
            yearlySubscriptionId = "sub_year_399";
        }

        if (onetimeSaleId == null || onetimeSaleId.isEmpty()) {
            onetimeSaleId = "purchase_onetime_sale";
        }

        billingManager = BillingHelper.Companion.getInstance();

        if (isPremium) {
            // The yearly price fills the main price text through the R.string.se format, and the
            // one-year price goes into the struck-through text.
            billingManager.getPriceSubscribe(yearlySubscriptionId, 0, new PriceCallback() {
                @Override
                public void onPriceLoaded(String price, String url) {
                    yearlyPrice = price;
                    priceText.setText(String.format(getString(R.string.se), price));
                }
            });

            billingManager.getPriceSubscribe(oneYearSubscriptionId, 0, new PriceCallback() {
                @Override
                public void onPriceLoaded(String price, String url) {
                    subscriptionPrice = price;
                    strikePriceText.setText(price);
                    // The flag is ORed into the existing paint flags so the other text styles are
                    // kept, and setting it twice changes nothing.
                    strikePriceText.setPaintFlags(strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            });

        } else {
            // In the non-premium branch only the one-time price is loaded, and it fills the main
            // text without any formatting.
            billingManager.getPricePurchase(onetimeSaleId, 0, new PriceCallback() {
                @Override
                public void onPriceLoaded(String price, String url) {
                    onetimePrice = price;
                    priceText.setText(price);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ar;
    }

    /**
     * This path is reached after a purchase. Coming from the splash flow, it opens MainActivity
     * and finishes this screen; otherwise it finishes through finishAndTrack.
     */
    public final void navigateNext() {
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            openActivityWithTransition(MainActivity.class);
            finish();
        } else {
            finishAndTrack();
        }
    }

    @Override
    public void onBackPressed() {
        showExitAd();
    }

    @Override
    public void onDestroy() {
        // The shared BillingHelper outlives this screen, so the listener is removed before
        // super.onDestroy to stop callbacks reaching a destroyed activity.
        BillingHelper.Companion.getInstance().removeHandlerListener(billingListener);
        super.onDestroy();
    }
}
