/*
 * Shows a sale subscription offer screen. On start it reads the caller's extras and a stored plan
 * choice, registers a billing listener, starts billing and fills the price labels for a monthly or
 * weekly pair of subscriptions plus two one-time products. Product ids start as defaults, may be
 * replaced by stored entries in loadPrices, and go back to a default when left null or empty.
 * Tapping the subscribe area subscribes to the sale id for the chosen plan, tapping the purchase
 * area buys the one-time sale id, and a purchase reported to the listener leads to
 * navigateAfterPurchase. Back shows an ad first and leaves through proceedToNext; both exits open
 * MainActivity only when the ACTION extra was SPLASH_ACTIVITY.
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

import ax.bx.cx.kt;
import ax.bx.cx.mc;
import ax.bx.cx.n13;
import ax.bx.cx.rd2;
import ax.bx.cx.td2;
import ax.bx.cx.ud2;
import ax.bx.cx.xt2;
import ax.bx.cx.yg0;
import ax.bx.cx.yp;

import com.meltato.android.sdk.a_2;
import com.meltato.android.sdk.billing.dto.PurchaseInfo;
import com.gardelia.to.smart.tv.base.BasePremiumActivity;
import com.gardelia.to.smart.tv.models.ObjectIDTest;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.casttotv.screenmirroring.smarttv.castvideo.R;

import java.util.List;

public class PurchaseSaleExpiredSubActivity extends BasePremiumActivity {
    /**
     * Stays empty unless the intent carries a non-null ACTION extra, so the case-insensitive
     * SPLASH_ACTIVITY checks in proceedToNext and navigateAfterPurchase never run on null.
     */
    public String action = "";
    public String nameFrom = "";
    /**
     * Set to false once in initData. All three purchase click paths return early when it is false,
     * but loadPrices still requests prices.
     */
    public boolean billingAvailable = true;
    public ImageView backButton;
    public TextView titleText;
    public RelativeLayout subscribeLayout;
    public TextView subscribePrice, foreverPrice, onetimePrice, highSubscribePrice;
    /**
     * Default product ids. loadPrices may overwrite each one from stored entries and then puts a
     * default back into any that ended up null or empty.
     */
    public String oneMonthSubId = "sub_one_month",
            weeklySubId = "sub_weekly",
            saleMonthSubId = "sub_sale_month",
            foreverId = "buy_forever",
            onetimeSaleId = "purchase_onetime_sale",
            weekHighSubId = "sub_week_high";
    public RelativeLayout purchaseLayout;
    public mc billingManager;

    public String tag = "Lib-Purchase";
    public TextView policyText;
    public TextView termsText;
    /**
     * Chosen in initData before loadPrices runs. It selects the title, which id pair loadPrices
     * prices, and which id the subscribe area uses.
     */
    public boolean isMonthPlan = false;
    /**
     * Records the id last chosen in the subscribe area. It is assigned before the availability
     * check, so it changes even when billing is unavailable.
     */
    public String selectedProduct = "";
    /**
     * Kept in a field so that onDestroy removes the same instance that initData added.
     */
    public rd2 billingListener;

    /**
     * Puts only name_from, so a screen started this way has no ACTION extra and both exits end in
     * finishAndTrack rather than opening MainActivity.
     */
    public static void launch(Activity activity, String nameFrom) {
        Intent intent = new Intent(activity, PurchaseSaleExpiredSubActivity.class);
        intent.putExtra("name_from", nameFrom);
        activity.startActivity(intent);
        yg0.m(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq;
    }

    @Override
    public void setupViews() {

    }


    /**
     * Both the dismiss callback and the show-failure callback call proceedToNext, so leaving the
     * screen waits for one of these two callbacks.
     */
    public final void showExitAd() {
        a_2.a_11.a().T(this, "premium", "premium",
                true,
                new yp() {
                    @Override
                    public void onAdsDismiss() {
                        proceedToNext();
                    }

                    @Override
                    public void onAdsShowFail(int error) {
                        proceedToNext();
                    }
                });
    }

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
        xt2.l(this,
                "purchase_sale_expired_sub_activity", false);
        // Views must be bound before loadPrices below, because loadPrices writes titleText and the
        // price labels.
        bindViews();

        String strPlanChose = AppSharePre.getInstance().getValue(
                kt.q, String.class
        );


        // "sub_one_month" or "sub_sale_month" selects the month plan. Any other stored value, for
        // example "sub_weekly", selects the week plan.
        if (strPlanChose.equals("sub_one_month") || strPlanChose.equals("sub_sale_month")) {
            // month
            isMonthPlan = true;
        } else {
            isMonthPlan = false;
            // week
        }
        // Availability is checked only here. The result is not refreshed later while the screen is
        // open.
        if (!mc.getInstance().isIabServiceAvailable(this)) {
            this.billingAvailable = false;
        }
        mc.a_2 companion = mc.Companion;

        this.billingManager = companion.getInstance();
        this.billingListener = new rd2() {
            public void onBillingInitialized() {
                // Prices are requested again once billing reports it is initialized, in addition
                // to the direct loadPrices call at the end of initData.
                loadPrices();
            }

            public void onProductPurchased(String productId, PurchaseInfo purchase_info) {
                if (purchase_info != null) {
                    purchase_info.getPurchaseData();
                }
                n13.a().f(true);

                // Only the sale month and weekly ids are passed to yg0.r. A one-time purchase
                // skips that call but still navigates away.
                if (productId.equals(saleMonthSubId) || productId.equals(weeklySubId)) {

                    yg0.r(PurchaseSaleExpiredSubActivity.this, productId);
                }
                navigateAfterPurchase();

            }

            public void onPurchaseHistoryRestored() {
            }

            public void onBillingError(int errorCode, Throwable error) {
            }
        };


        mc _billingManager = this.billingManager;

        if (_billingManager != null) {
            _billingManager.addHandlerListener(this.billingListener);
        }
        // The listener is added before initBilling is called. loadPrices then runs at once,
        // without waiting for onBillingInitialized.
        companion.getInstance().initBilling(this.getApplicationContext());
        loadPrices();


        if (this.action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
        }
        onPostSetup();

    }


    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly. It leaves only through the ad callbacks in
        // showExitAd.
        showExitAd();
    }

    @Override
    public void onDestroy() {
        mc _billingManager = mc.Companion.getInstance();
        // Uses the shared instance rather than the field. This matches the instance the listener
        // was added to, since the field was also taken from mc.Companion.getInstance().
        _billingManager.removeHandlerListener(this.billingListener);
        super.onDestroy();
    }

    /**
     * Coming from the splash flow, it starts MainActivity; in every other case it calls
     * finishAndTrack. Because the match ignores case, an ACTION of "splash_activity" also takes
     * the MainActivity branch.
     */
    public final Unit proceedToNext() {
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            startActivity(new Intent(PurchaseSaleExpiredSubActivity.this, MainActivity.class));
            yg0.m(this);
        } else {
            finishAndTrack();
        }
        return Unit.INSTANCE;
    }


    public final boolean isBillingUnavailable() {
        return !this.billingAvailable;
    }

    public void bindViews() {

        titleText = (TextView) findViewById(R.id.aik);
        subscribePrice = (TextView) findViewById(R.id.ai5);
        highSubscribePrice = (TextView) findViewById(R.id.ai3);
        foreverPrice = (TextView) findViewById(R.id.ai2);
        onetimePrice = (TextView) findViewById(R.id.ai4);
        subscribeLayout = (RelativeLayout) findViewById(R.id.g3);
        purchaseLayout = (RelativeLayout) findViewById(R.id.fx);
        backButton = (ImageView) findViewById(R.id.afg);
        policyText = (TextView) findViewById(R.id.ahz);
        termsText = (TextView) findViewById(R.id.aie);
        // If no app can handle the VIEW intent, the exception from startActivity is caught and
        // printed, so the tap does nothing.
        policyText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://app-vendor.example/cast-policy.html"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        termsText.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://app-vendor.example/ofs-termofuse.html"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Routes the on-screen back button through the same ad-then-exit path as the
                    // system back key.
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this.subscribeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {
                // The month plan subscribes to saleMonthSubId and the week plan to weeklySubId.
                // The ids used are whatever loadPrices last left in the fields.
                if (isMonthPlan) {
                    // month type
                    selectedProduct = saleMonthSubId;
                    if (isBillingUnavailable()) {
                        return;
                    }

                    // Falls back to the shared instance in case initData has not set the field.
                    if (billingManager == null) {
                        billingManager = mc.Companion.getInstance();
                    }

                    billingManager.subscribe((Activity) PurchaseSaleExpiredSubActivity.this, saleMonthSubId, new td2() {
                        public void onProductIsBilling(String productId) {
                        }

                        public void onBillingFail(String productId, int errorCode) {
                        }

                        public void onBillingSuccess(String productId) {
                        }
                    });
                } else {
                    // week type
                    selectedProduct = weeklySubId;
                    if (isBillingUnavailable()) {
                        return;
                    }

                    if (billingManager == null) {
                        billingManager = mc.Companion.getInstance();
                    }

                    // The td2 callbacks are empty. Purchase results are handled only through
                    // billingListener.onProductPurchased.
                    billingManager.subscribe((Activity) PurchaseSaleExpiredSubActivity.this, weeklySubId, new td2() {
                        public void onProductIsBilling(String productId) {
                        }

                        public void onBillingFail(String productId, int errorCode) {
                        }

                        public void onBillingSuccess(String productId) {
                        }
                    });
                }
            }

        });
        // Buys onetimeSaleId whatever the plan. foreverId is shown for its price but has no
        // purchase path on this screen.
        this.purchaseLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {
                if (isBillingUnavailable()) {
                    return;
                }

                if (billingManager == null) {
                    billingManager = mc.Companion.getInstance();
                }

                billingManager.purchase((Activity) PurchaseSaleExpiredSubActivity.this, onetimeSaleId, new td2() {
                    public void onProductIsBilling(String productId) {
                    }

                    public void onBillingFail(String productId, int errorCode) {
                    }

                    public void onBillingSuccess(String productId) {
                    }
                });
            }
        });
    }


    public final void onPostSetup() {
    }

    public final void loadPrices() {
        List<ObjectIDTest> listID = AppSharePre.getInstance().getObjectIds();
        if (listID != null) {
            try {
                // Each entry whose param matches a known key overwrites one id field, and a later
                // entry with the same key wins. An entry with a null param makes the switch throw.
                // The catch then ends the loop, but ids assigned from earlier entries stay.
                if (listID.size() > 0) {
                    int size = listID.size();

                    // product ids overridden by the remote test configuration
                    for (int i = 0; i < size; ++i) {
                        String param = listID.get(i).getParam();
                        switch (param) {
                            case "test_lifetime_expired_sub":
                                onetimeSaleId = listID.get(i).getOrderId();
                                break;
                            case "test_month_expired_sub":
                                oneMonthSubId = listID.get(i).getOrderId();
                                break;
                            case "test_week_high_expired_sub":
                                weekHighSubId = listID.get(i).getOrderId();
                                break;
                            case "test_week_expired_sub":
                                weeklySubId = listID.get(i).getOrderId();
                                break;
                            case "test_month_high_expired_sub":
                                saleMonthSubId = listID.get(i).getOrderId();
                                break;
                            case "test_lifetime_high_expired_sub":
                                foreverId = listID.get(i).getOrderId();
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Restores a default for any id that a stored entry set to null or empty. For example, an
        // entry with key test_week_expired_sub and an empty order id leaves weeklySubId as
        // "sub_weekly".
        if (this.weekHighSubId == null || this.weekHighSubId.isEmpty()) {
            this.weekHighSubId = "sub_week_high";
        }
        if (this.weeklySubId == null || this.weeklySubId.isEmpty()) {
            this.weeklySubId = "sub_weekly";
        }
        if (this.oneMonthSubId == null || this.oneMonthSubId.isEmpty()) {
            this.oneMonthSubId = "sub_sale_month";
        }
        if (this.saleMonthSubId == null || this.saleMonthSubId.isEmpty()) {
            this.saleMonthSubId = "sub_sale_month";
        }
        if (this.foreverId == null || this.foreverId.isEmpty()) {
            this.foreverId = "buy_forever";
        }
        if (this.onetimeSaleId == null || this.onetimeSaleId.isEmpty()) {
            this.onetimeSaleId = "purchase_onetime_sale";
        }


        // Taken from the shared instance on every call, so this also covers the call made from
        // onBillingInitialized.
        billingManager = mc.Companion.getInstance();
        // The month plan shows the saleMonthSubId price as the offer and the oneMonthSubId price
        // struck through. The week plan does the same with weeklySubId and weekHighSubId.
        if (isMonthPlan) {
            titleText.setText(getString(R.string.p_));
            this.billingManager.getPriceSubscribe(this.saleMonthSubId, 0, new ud2() {
                @Override
                public void a(String price, String productId) {
                    subscribePrice.setText(price);
                }
            });
            this.billingManager.getPriceSubscribe(this.oneMonthSubId, 0, new ud2() {
                @Override
                public void a(String price, String productId) {
                    highSubscribePrice.setText(price);
                    // The strike-through flag is OR-ed into the existing paint flags. Repeated
                    // loadPrices calls therefore keep the flag set without clearing other flags.
                    highSubscribePrice.setPaintFlags(highSubscribePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            });
        } else {
            titleText.setText(getString(R.string.a4w));
            this.billingManager.getPriceSubscribe(this.weeklySubId, 0, new ud2() {
                @Override
                public void a(String price, String productId) {
                    subscribePrice.setText(price);
                }
            });
            this.billingManager.getPriceSubscribe(this.weekHighSubId, 0, new ud2() {
                @Override
                public void a(String price, String productId) {
                    highSubscribePrice.setText(price);
                    highSubscribePrice.setPaintFlags(highSubscribePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            });
        }


        // The two one-time products are priced whatever the plan. onetimePrice is shown plain and
        // foreverPrice struck through.
        this.billingManager.getPricePurchase(this.onetimeSaleId,
                0, new ud2() {
                    @Override
                    public void a(String price, String productId) {
                        onetimePrice.setText(price);
                    }
                });

        this.billingManager.getPricePurchase(this.foreverId,
                0, new ud2() {
                    @Override
                    public void a(String price, String productId) {
                        foreverPrice.setText(price);
                        foreverPrice.setPaintFlags(foreverPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                });
    }

    public final void navigateAfterPurchase() {
        // After a purchase from the splash flow, it opens MainActivity with the base class
        // transition and finishes. proceedToNext instead uses startActivity followed by yg0.m.
        if (action.equalsIgnoreCase("SPLASH_ACTIVITY")) {
            openActivityWithTransition(MainActivity.class);
            this.finish();
        } else {
            finishAndTrack();
        }

    }
}
