/*
 * Shows a subscription offer screen, loads the store prices for it and starts a purchase when the
 * buy area is tapped. initData reads the launch extras and a stored sale flag, binds the views,
 * registers a billing handler and requests prices. The sale flag picks the pair of products used
 * everywhere: a sale monthly price against a struck-through regular monthly price, or a weekly
 * price against a struck-through higher weekly price. A completed purchase, the back button and
 * the close icon all end in the same navigation rule: go to MainActivity when opened from the
 * splash flow, otherwise finish via finishAndTrack.
 */
package com.gardelia.to.smart.tv.ui.activities.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.shared.core.AdsShowListener;
import app.shared.core.AppUtils;
import app.shared.core.BillingHandler;
import app.shared.core.BillingManager;
import app.shared.core.BillingSubscribeListener;
import app.shared.core.Common;
import app.shared.core.PremiumState;
import app.shared.core.PriceSubscribeListener;
import app.shared.core.Tracking;

import com.meltato.android.sdk.SdkEntry;
import com.meltato.android.sdk.billing.dto.PurchaseInfo;
import com.gardelia.to.smart.tv.base.BasePremiumActivity;
import com.gardelia.to.smart.tv.models.ObjectIDTest;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.casttotv.screenmirroring.smarttv.castvideo.R;

import java.util.List;

public class PurchaseSaleNonePayActivity extends BasePremiumActivity {
    public String mTag = "Lib-Purchase";
    /**
     * Stays "" unless the launching intent carries a non-null ACTION extra, so the
     * equalsIgnoreCase calls below never see null.
     */
    public String mActionFrom = "";
    /**
     * Assigned straight from the extra, so this can become null when the activity is started
     * without name_from.
     */
    public String mNameFrom = "";
    public String mProductKey = "";
    public TextView tvStrike, tvCost;
    public ImageView ivBack;
    public TextView tvTitle, tvDescription;
    public RelativeLayout lnBuy;
    public TextView tvPrivacyPolicy, tvTermOfUse;
    /**
     * Read once in initData; it decides both which prices are shown and which product the buy tap
     * subscribes to.
     */
    public boolean hasSale = false;
    public BillingManager mBillingManager;
    public BillingHandler mBillingHandler;
    // Subscribe product name
    //================== None Trial ===================
    // Weekly sub
    public String BASIC_WEEK_PER_MONTH_PRODUCT_ID = "sub_week_high";
    /**
     * Default product ids; loadProductsAndPrices may overwrite them from stored ids and restores
     * these same defaults when a stored value is null or empty.
     */
    public String BASIC_WEEK_PRODUCT = "sub_weekly";
    public String BASIC_SALE_1MONTH_PRODUCT = "sub_sale_month";
    public String BASIC_1MONTH_PRODUCT = "sub_one_month";

    /**
     * Only name_from is put on the intent, so a screen opened this way has mActionFrom "" and
     * leaves through finishAndTrack rather than opening MainActivity.
     */
    public static void start(Activity activity, String nameFrom) {
        Intent intent = new Intent(activity, PurchaseSaleNonePayActivity.class);
        intent.putExtra("name_from", nameFrom);
        activity.startActivity(intent);
        AppUtils.applyTransition(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.as;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.getStringExtra("ACTION") != null) {
                mActionFrom = intent.getStringExtra("ACTION");
            }
            mNameFrom = intent.getStringExtra("name_from");
        }
        Tracking.logScreen(this, "purchase_sale_none_pay_activity", false);
        initViews();
        // Get status test
        hasSale = AppSharePre.getInstance().getValue(Common.HAS_SALE, Boolean.class);
        if (hasSale) {
            tvTitle.setText(getString(R.string.hn));
            tvDescription.setText(getString(R.string.a4k));
        }
        // Check that in-app billing is available
        if (!BillingManager.getInstance().isIabServiceAvailable(this)) {
            // isIabAvailable starts true from its field initializer and is only ever set to false
            // here, which makes the buy tap return early.
            isIabAvailable = false;
        }
        // Handler buy product of native
        mBillingManager = BillingManager.Companion.getInstance();

        // Prices are requested right after initBilling and again when this handler hears
        // onBillingInitialized, so the labels get filled whichever of the two happens after
        // billing is ready.
        mBillingHandler = new BillingHandler() {
            @Override
            public void onBillingInitialized() {
                loadProductsAndPrices();
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }

            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                if (details != null) {
                    details.getPurchaseData();
                }
                // Marks the user premium, logs the product id, then leaves the screen by the
                // splash-or-finish rule in navigateAfterPurchase.
                PremiumState.getInstance().setPremium(true);
                AppUtils.logPurchase(PurchaseSaleNonePayActivity.this, productId);
                navigateAfterPurchase();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }
        };
        mBillingManager = BillingManager.Companion.getInstance();
        if (mBillingManager != null) {
            // The handler stays registered on the shared BillingManager until onDestroy removes
            // it.
            mBillingManager.addHandlerListener(mBillingHandler);
        }
        BillingManager.Companion.getInstance().initBilling(getApplicationContext());
        loadProductsAndPrices();

        if (mActionFrom.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            initAds();
        }
    }

    @Override
    public void setupViews() {
    }

    public boolean isIabAvailable = true;

    public void initViews() {
        lnBuy = (RelativeLayout) findViewById(R.id.afe);
        tvStrike = (TextView) findViewById(R.id.ai1);
        tvCost = (TextView) findViewById(R.id.ai0);
        tvTitle = (TextView) findViewById(R.id.aho);
        tvDescription = (TextView) findViewById(R.id.ahn);
        ivBack = (ImageView) findViewById(R.id.afg);
        tvPrivacyPolicy = findViewById(R.id.ahz);
        tvTermOfUse = findViewById(R.id.aie);
        // Opening a link can throw when no app handles ACTION_VIEW; the catch keeps the tap from
        // crashing the screen.
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = "https://apps.example/cast-policy.html";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvTermOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = "https://apps.example/ofs-termofuse.html";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Routed through onBackPressed, so the close icon also shows the premium ad before
        // leaving.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onBackPressed();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });

        // The product id and the tracking call are set before the availability check, so a tap
        // still records them even when billing is unavailable and nothing is bought.
        lnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSale) {
                    mProductKey = BASIC_SALE_1MONTH_PRODUCT;
                    Tracking.logPurchaseClick(PurchaseSaleNonePayActivity.this, "year");
                    if (isIabUnavailable()) {
                        return;
                    }
                    if (mBillingManager == null) {
                        mBillingManager = BillingManager.Companion.getInstance();
                    }
                    // The subscribe listener's callbacks do nothing here, so any reaction to a
                    // finished purchase has to come from the BillingHandler registered in
                    // initData.
                    mBillingManager.subscribe(PurchaseSaleNonePayActivity.this, BASIC_SALE_1MONTH_PRODUCT, new BillingSubscribeListener() {
                        @Override
                        public void onProductIsBilling(String productId) {
                        }

                        @Override
                        public void onBillingSuccess(String productId) {
                        }

                        @Override
                        public void onBillingFail(String productId, int errorCode) {
                        }
                    });
                } else {
                    mProductKey = BASIC_WEEK_PRODUCT;

                    if (isIabUnavailable()) {
                        return;
                    }
                    if (mBillingManager == null) {
                        mBillingManager = BillingManager.Companion.getInstance();
                    }
                    mBillingManager.subscribe(PurchaseSaleNonePayActivity.this, BASIC_WEEK_PRODUCT, new BillingSubscribeListener() {
                        @Override
                        public void onProductIsBilling(String productId) {
                        }

                        @Override
                        public void onBillingSuccess(String productId) {
                        }

                        @Override
                        public void onBillingFail(String productId, int errorCode) {
                        }
                    });
                }
            }
        });
    }


    public final void initAds() {

    }

    /**
     * Overrides the product id fields from stored test entries, matching each entry's param
     * against four fixed keys and taking its order id. For example an entry with param
     * "test_month_none_trial" and order id "x" makes the sale monthly product "x". Entries with
     * other params are ignored.
     */
    public final void loadProductsAndPrices() {
        List<ObjectIDTest> objectIDTestList = AppSharePre.getInstance().getObjectIds();
        try {
            // A null param throws inside the switch; the catch ends the loop there, keeping
            // earlier overrides and skipping later entries.
            if (objectIDTestList != null && objectIDTestList.size() > 0) {
                for (int i = 0; i < objectIDTestList.size(); i++) {
                    String id = objectIDTestList.get(i).getParam();
                    switch (id) {
                        case "test_year_high_none_trial": {
                            BASIC_WEEK_PER_MONTH_PRODUCT_ID = objectIDTestList.get(i).getOrderId();
                        }
                        break;
                        case "test_year_none_trial": {
                            BASIC_WEEK_PRODUCT = objectIDTestList.get(i).getOrderId();
                        }
                        break;
                        case "test_month_high_none_trial": {
                            BASIC_1MONTH_PRODUCT = objectIDTestList.get(i).getOrderId();
                        }
                        break;
                        case "test_month_none_trial": {
                            BASIC_SALE_1MONTH_PRODUCT = objectIDTestList.get(i).getOrderId();
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any field left null or empty by a stored entry falls back to its default, so the price
        // requests below always get a non-empty id.
        if (BASIC_WEEK_PER_MONTH_PRODUCT_ID == null || BASIC_WEEK_PER_MONTH_PRODUCT_ID.isEmpty()) {
            BASIC_WEEK_PER_MONTH_PRODUCT_ID = "sub_week_high";
        }

        if (BASIC_WEEK_PRODUCT == null || BASIC_WEEK_PRODUCT.isEmpty()) {
            BASIC_WEEK_PRODUCT = "sub_weekly";
        }

        if (BASIC_1MONTH_PRODUCT == null || BASIC_1MONTH_PRODUCT.isEmpty()) {
            BASIC_1MONTH_PRODUCT = "sub_one_month";
        }

        if (BASIC_SALE_1MONTH_PRODUCT == null || BASIC_SALE_1MONTH_PRODUCT.isEmpty()) {
            BASIC_SALE_1MONTH_PRODUCT = "sub_sale_month";
        }
        mBillingManager = BillingManager.Companion.getInstance();
        // With a sale, tvCost shows the sale monthly price and tvStrike the regular monthly price;
        // without one, tvCost shows the weekly price and tvStrike the higher weekly price.
        if (hasSale) {
            mBillingManager.getPriceSubscribe(BASIC_SALE_1MONTH_PRODUCT, 0, new PriceSubscribeListener() {
                @Override
                public void onPriceLoaded(String price, String priceMicros) {
                    tvCost.setText(price);
                }
            });

            mBillingManager.getPriceSubscribe(BASIC_1MONTH_PRODUCT, 0, new PriceSubscribeListener() {
                @Override
                public void onPriceLoaded(String price, String priceMicros) {
                    tvStrike.setText(price);
                    // OR-ing the flag keeps existing paint flags, and repeating it when prices
                    // load a second time changes nothing.
                    tvStrike.setPaintFlags(tvStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            });


        } else {
            mBillingManager.getPriceSubscribe(BASIC_WEEK_PRODUCT, 0, new PriceSubscribeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onPriceLoaded(String price, String priceMicros) {
                    tvCost.setText(price);
                }
            });

            mBillingManager.getPriceSubscribe(BASIC_WEEK_PER_MONTH_PRODUCT_ID, 0, new PriceSubscribeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onPriceLoaded(String price, String priceMicros) {
                    tvStrike.setText(price);
                    tvStrike.setPaintFlags(tvStrike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            });
        }

    }

    /**
     * From the splash flow MainActivity is opened and this screen finished; otherwise
     * finishAndTrack ends it.
     */
    public final void navigateAfterPurchase() {
        if (mActionFrom.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            openActivityWithTransition(MainActivity.class);
            finish();

        } else {
            finishAndTrack();
        }
    }

    /**
     * Both the failure and the dismiss callback lead to navigateAfterAd, so the user leaves the
     * screen whether or not the ad shows.
     */
    public final void showPremiumAd() {
        SdkEntry.Companion.getInstance().showFullAds(this, "premium", "premium", true, new AdsShowListener() {
            @Override
            public void onAdsShowFail(int error) {
                navigateAfterAd();
            }

            @Override
            public void onAdsDismiss() {
                navigateAfterAd();
            }
        });
    }

    /**
     * Unlike navigateAfterPurchase, the splash branch starts MainActivity without finishing this
     * activity.
     */
    public final void navigateAfterAd() {
        if (mActionFrom.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            startActivity(new Intent(this, MainActivity.class));
            AppUtils.applyTransition(this);
        } else {
            finishAndTrack();
        }

    }

    /**
     * super.onBackPressed is not called, so leaving the screen depends entirely on the ad
     * callbacks reaching navigateAfterAd.
     */
    @Override
    public void onBackPressed() {
        showPremiumAd();
    }

    @Override
    public void onDestroy() {
        // Removing the handler stops the shared BillingManager from calling back into this
        // destroyed activity.
        BillingManager.Companion.getInstance().removeHandlerListener(mBillingHandler);
        super.onDestroy();
    }

    public final boolean isIabUnavailable() {
        return !isIabAvailable;
    }
}
