/*
 * Shows a discounted premium offer with a monthly subscription, a yearly subscription and a
 * one-time purchase, and starts the matching billing flow when one of those rows is clicked.
 * initViews binds the views and records whether the in-app billing service is available. It also
 * registers a listener on the shared BillingHelper2 instance and starts billing. Prices arrive
 * through callbacks from loadPrices, which runs once right away and again from the billing-ready
 * and return callbacks. The one-time and super-sale prices are kept in fields so the sale dialog
 * shown on the first back action can display them. A completed purchase marks the user premium and
 * leaves the screen, and the listener is removed in onDestroy.
 */
package com.gardelia.to.smart.tv.ui.activities.purchase;

import kotlin.Unit;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.shared.common.Action;
import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;
import ads.banner.BillingHelper;
import ads.banner.BillingHelper2;
import ads.banner.KeyValuePair;
import ads.banner.Mapper;
import ads.banner.PremiumManager;
import ads.banner.SaleDialog;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;

public class SubSaleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Name of the intent extra that initViews reads into fromType; when its value equals
     * NOTIFICATION_VALUE, leaving the screen starts MainActivity instead of only finishing.
     */
    public static String FROM_KEY = "from_t";
    public static String NOTIFICATION_VALUE = "notification";
    public ImageView backButton;
    public BillingHelper.BillingListener billingListener;
    public BillingHelper2 billingManager;
    public RelativeLayout monthButton;
    public TextView monthPriceView;
    public RelativeLayout onetimeButton;
    public TextView onetimePriceView;
    public TextView policyText;
    public RelativeLayout yearButton;
    public TextView yearPriceView;
    /**
     * Cleared on the first back action, so the sale dialog is offered at most once per activity
     * instance.
     */
    public boolean showSaleDialog = true;
    /**
     * Overwritten from the intent in initViews, so it becomes null when the extra is missing;
     * every comparison against it checks for null first.
     */
    public String fromType = "";
    public String nameFrom = "";
    /**
     * Assigned only by the yearly row click.
     */
    public String selectedProduct = "";
    /**
     * Set false in initViews when the billing service check fails; each purchase click still logs
     * its event but then returns before starting any billing flow.
     */
    public boolean billingAvailable = true;
    /**
     * Filled by loadPrices callbacks; until they run it stays empty, and a sale dialog opened
     * before then receives the empty string.
     */
    public String onetimePrice = "";
    public String superSalePrice = "";

    @Override // com.gardelia.to.smart.tv.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_sub_sale;
    }

    /**
     * Ready callback passed to initBilling; reloads the prices so the views are filled once
     * billing reports ready, in addition to the eager call at the end of initViews.
     */
    public final Unit onBillingReady() {
        loadPrices();
        return Unit.INSTANCE;
    }

    public final boolean isBillingUnavailable() {
        return !this.billingAvailable;
    }

    /**
     * Requests four product prices by id, each with a callback that uses the value of the pair it
     * receives. The one-time price goes to a field and its view, the super-sale price only to a
     * field, the monthly price straight to its view, and the yearly price through a format
     * resource. Nothing is requested while billingManager is null, and an exception thrown while
     * issuing the requests is printed and swallowed, leaving earlier text in place.
     */
    public final void loadPrices() {
        try {
            if (this.billingManager != null) {
                this.billingManager.getValuePurchase("purchase_onetime", 0, new Mapper<KeyValuePair<String, String>, Unit>() {
                    @Override
                    public Unit invoke(KeyValuePair<String, String> pair) {
                        SubSaleActivity.this.onetimePrice = pair.getValue();
                        SubSaleActivity.this.onetimePriceView.setText(SubSaleActivity.this.onetimePrice);
                        return null;
                    }
                });
                this.billingManager.getValuePurchase("purchase_super_sale", 0, new Mapper<KeyValuePair<String, String>, Unit>() {
                    @Override
                    public Unit invoke(KeyValuePair<String, String> pair) {
                        SubSaleActivity.this.superSalePrice = pair.getValue();
                        return null;
                    }
                });
                this.billingManager.getValueSubscribe("sub_sale_month", 0, new Mapper<KeyValuePair<String, String>, Unit>() {
                    @Override
                    public Unit invoke(KeyValuePair<String, String> pair) {
                        SubSaleActivity.this.monthPriceView.setText(pair.getValue());
                        return null;
                    }
                });
                this.billingManager.getValueSubscribe("sub_sale_year", 0, new Mapper<KeyValuePair<String, String>, Unit>() {
                    @Override
                    public Unit invoke(KeyValuePair<String, String> pair) {
                        // The yearly price is not shown as-is; it is passed as the single argument
                        // of premium_year_format.
                        SubSaleActivity.this.yearPriceView.setText(SubSaleActivity.this.getString(R.string.premium_year_format, new Object[]{pair.getValue()}));
                        return null;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure callback from initBilling; the error code is ignored and nothing happens.
     */
    public final Unit onBillingFailed(int i) {
        return Unit.INSTANCE;
    }

    /**
     * Second callback passed to initBilling; it reloads prices exactly like onBillingReady.
     */
    public final Unit returnFromSale() {
        loadPrices();
        return Unit.INSTANCE;
    }

    // The first back press offers the super sale; later ones leave the screen.
    public final void onBackAction() {
        try {
            // The flag is cleared before the dialog is built, so the next back action goes to the
            // navigation branches below.
            if (this.showSaleDialog) {
                this.showSaleDialog = false;
                // The dialog gets the price strings as they are stored at this moment. Closing it
                // finishes the activity, and its purchase button starts the super-sale one-time
                // purchase.
                new SaleDialog(this, this.onetimePrice, this.superSalePrice, new SaleDialog.SaleDialogListener() {
                    @Override
                    public void onPurchaseClick() {
                        AnalyticsLogger.logEvent(SubSaleActivity.this, "click_pay_super_sale");
                        if (SubSaleActivity.this.isBillingUnavailable()) {
                            return;
                        }
                        // Fetches the shared instance again when the field is null, the same lazy
                        // lookup used by the click handlers.
                        if (SubSaleActivity.this.billingManager == null) {
                            SubSaleActivity.this.billingManager = BillingHelper2.Companion.getInstance();
                        }
                        // The three Action callbacks do nothing; this screen reacts to a completed
                        // purchase in the billing listener's onProductPurchased.
                        SubSaleActivity.this.billingManager.purchase(SubSaleActivity.this, "purchase_super_sale", new Action<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        }, new Action<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        }, new Action<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        });
                    }

                    @Override
                    public void onClose() {
                        SubSaleActivity.this.finishWithAnim();
                    }
                }).show();
            } else if (this.fromType != null && this.fromType.equals(NOTIFICATION_VALUE)) {
                startActivityWithAnim(MainActivity.class);
                finish();
            } else {
                finishWithAnim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.fromType != null && this.fromType.equals(NOTIFICATION_VALUE)) {
                startActivityWithAnim(MainActivity.class);
                finish();
                return;
            }
            finishWithAnim();
        }
    }

    /**
     * Called from onProductPurchased after premium has been set; it follows the same notification
     * rule as the back action.
     */
    public final void finishAfterPurchase() {
        if (this.fromType != null && this.fromType.equals(NOTIFICATION_VALUE)) {
            startActivity(new Intent(this, MainActivity.class));
            startActivityWithAnim(MainActivity.class);
            finish();
        } else {
            finishWithAnim();
        }
    }

    @Override // com.gardelia.to.smart.tv.base.BaseActivity
    public void initData() {
    }

    @Override // com.gardelia.to.smart.tv.base.BaseActivity
    public void initViews() {
        AnalyticsLogger2.logScreenActive(this, "screen_premium_sale");
        // getStringExtra returns null when the extra is absent, so fromType and nameFrom can be
        // null despite their empty-string defaults.
        this.fromType = getIntent().getStringExtra(FROM_KEY);
        this.nameFrom = getIntent().getStringExtra("name_from");
        this.yearButton = (RelativeLayout) findViewById(R.id.ent_yearly);
        this.yearPriceView = (TextView) findViewById(R.id.txt_price_year);
        this.monthButton = (RelativeLayout) findViewById(R.id.ent_monthly);
        this.monthPriceView = (TextView) findViewById(R.id.txt_price_month);
        this.onetimeButton = (RelativeLayout) findViewById(R.id.ent_onetime);
        this.onetimePriceView = (TextView) findViewById(R.id.txt_price_onetime);
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.yearButton.setOnClickListener(this);
        this.monthButton.setOnClickListener(this);
        this.onetimeButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.txt_policy);
        this.policyText = textView;
        // LinkMovementMethod makes links inside the policy text clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ConfigAds.Companion.getInstance().loadScreenAds(this, "sale");
        // Only records that billing is unavailable; billing is still initialized and prices still
        // requested below, but purchase clicks return early.
        if (!BillingHelper.isIabServiceAvailable(this)) {
            this.billingAvailable = false;
        }
        this.billingManager = BillingHelper2.Companion.getInstance();
        // Logs errors and successes with nameFrom as the source. On success it marks the user
        // premium and leaves through finishAfterPurchase, and a restored purchase history is
        // ignored. When purchaseInfo or its purchaseData is null, the order id is logged as an
        // empty string.
        BillingHelper.BillingListener billingListener = new BillingHelper.BillingListener() {
            @Override
            public void onBillingError(int i, Throwable th) {
                AnalyticsLogger2.logPurchaseResult(SubSaleActivity.this, "error", "", "", SubSaleActivity.this.nameFrom);
            }

            @Override
            public void onBillingInitialized() {
                SubSaleActivity.this.loadPrices();
            }

            @Override
            public void onProductPurchased(String str, PurchaseInfo purchaseInfo) {
                if (purchaseInfo != null && purchaseInfo.purchaseData != null) {
                    AnalyticsLogger2.logPurchaseResult(SubSaleActivity.this, "success", str, purchaseInfo.purchaseData.orderId, SubSaleActivity.this.nameFrom);
                } else {
                    AnalyticsLogger2.logPurchaseResult(SubSaleActivity.this, "success", str, "", SubSaleActivity.this.nameFrom);
                }
                PremiumManager.getInstance().setPremium(true);
                SubSaleActivity.this.finishAfterPurchase();
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        };
        // Kept in a field so onDestroy can remove this same instance from the shared helper.
        this.billingListener = billingListener;
        BillingHelper2 billingHelper2 = this.billingManager;
        if (billingHelper2 != null) {
            billingHelper2.addHandlerListener(billingListener);
        }
        // The ready and second callbacks both reload prices; the failure callback's argument is
        // cast to int for onBillingFailed, which ignores it.
        BillingHelper2.Companion.getInstance().initBilling(this,
                () -> SubSaleActivity.this.onBillingReady(),
                () -> SubSaleActivity.this.returnFromSale(),
                i -> SubSaleActivity.this.onBillingFailed((int) i));
        // Requests prices immediately as well; they are requested again when initBilling reports
        // ready.
        loadPrices();
    }

    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
        // Routes the system back gesture through the same logic as the back button, so both offer
        // the sale dialog first.
        onBackAction();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Each purchase row logs its click event before the availability check, so clicks are
        // counted even when billing is unavailable. The monthly and yearly rows call subscribe
        // with their subscription ids, and the one-time row calls purchase.
        switch (view.getId()) {
            case R.id.backButton /* 2131362453 */:
                onBackAction();
                return;
            case R.id.ent_monthly /* 2131363234 */:
                AnalyticsLogger.logEvent(this, "click_pay_month_sale");
                if (isBillingUnavailable()) {
                    return;
                }
                if (this.billingManager == null) {
                    this.billingManager = BillingHelper2.Companion.getInstance();
                }
                this.billingManager.subscribe(this, "sub_sale_month", new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
                return;
            case R.id.ent_onetime /* 2131363214 */:
                AnalyticsLogger.logEvent(this, "click_pay_on_time_sale");
                if (isBillingUnavailable()) {
                    return;
                }
                if (this.billingManager == null) {
                    this.billingManager = BillingHelper2.Companion.getInstance();
                }
                this.billingManager.purchase(this, "purchase_onetime", new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
                return;
            case R.id.ent_yearly /* 2131363235 */:
                AnalyticsLogger.logEvent(this, "click_pay_year_sale");
                // Only the yearly branch records the selected product and logs a package selection
                // with nameFrom.
                this.selectedProduct = "sub_sale_year";
                AnalyticsLogger2.logPackageSelection(this, "sub_sale_year", this.nameFrom);
                if (isBillingUnavailable()) {
                    return;
                }
                if (this.billingManager == null) {
                    this.billingManager = BillingHelper2.Companion.getInstance();
                }
                this.billingManager.subscribe(this, "sub_sale_year", new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Action<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override // com.gardelia.to.smart.tv.base.BaseActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        // Removes the listener added in initViews before the base teardown, so the shared helper
        // keeps no reference to this activity's callbacks.
        BillingHelper2.Companion.getInstance().removeHandlerListener(this.billingListener);
        super.onDestroy();
    }
}
