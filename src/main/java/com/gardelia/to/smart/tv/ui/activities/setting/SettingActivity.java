/*
 * Builds the settings screen. It binds the rows, picks between a premium-info panel and the
 * purchase and upgrade entries from PremiumManager's state, wires a notification toggle to
 * NotificationPrefs, shows a version label and loads a native ad into adContainer. onClick
 * dispatches by view id to the purchase screen, feedback and rating dialogs, three how-to-use
 * pages, a language dialog, a policy page, and a share chooser. The activity registers with the
 * default EventBus in initViews and unregisters in onDestroy. Each MessageEvent and each onResume
 * re-read premium state; onResume also toggles the premium card and shows the ad again for
 * non-premium users.
 */
package com.gardelia.to.smart.tv.ui.activities.setting;

import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsHolder;
import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;
import ads.banner.FeedbackDialog;
import ads.banner.FeedbackDialog2;
import ads.banner.LanguageDialog;
import ads.banner.NotificationPrefs;
import ads.banner.PremiumManager;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.models.ObjectLanguage;
import com.gardelia.to.smart.tv.ui.activities.howto.HowToUseActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.ui.activities.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public ViewGroup adContainer;
    public ImageView backButton;
    public ImageView badgeLeft;
    public ImageView badgeRight;
    public TextView expiryText;
    public RelativeLayout feedbackButton;
    public RelativeLayout languageButton;
    public RelativeLayout policyButton;
    public LinearLayout premiumCard;
    public ConstraintLayout premiumInfoLayout;
    public LinearLayout purchaseEntry;
    public RelativeLayout rateButton;
    public RelativeLayout shareButton;
    public TextView titleText;
    public RelativeLayout howToUse1Button;
    public RelativeLayout howToUse2Button;
    public RelativeLayout howToUse3Button;
    public ToggleButton notificationToggle;
    public TextView versionText;
    public LinearLayout upgradeLayout;

    @Override // com.gardelia.to.smart.tv.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override // com.gardelia.to.smart.tv.base.BaseActivity
    public void initData() {
    }

    @Override // com.gardelia.to.smart.tv.base.BaseActivity
    public void initViews() {
        // Paired with the unregister in onDestroy; while registered, onMessageEvent runs for each
        // posted MessageEvent.
        EventBus.getDefault().register(this);
        AnalyticsLogger2.logScreenActive(this, "screen_setting");
        this.upgradeLayout = (LinearLayout) findViewById(R.id.id_upgrade);
        this.expiryText = (TextView) findViewById(R.id.txt_expires_premium);
        this.premiumInfoLayout = (ConstraintLayout) findViewById(R.id.premiumInfoLayout);
        this.badgeRight = (ImageView) findViewById(R.id.appCompatImageView12);
        this.badgeLeft = (ImageView) findViewById(R.id.appCompatImageView19);
        this.titleText = (TextView) findViewById(R.id.title);
        this.purchaseEntry = (LinearLayout) findViewById(R.id.purchase_entry);
        this.premiumCard = (LinearLayout) findViewById(R.id.ent_premium);
        this.notificationToggle = (ToggleButton) findViewById(R.id.notification_toggle_id);
        this.versionText = (TextView) findViewById(R.id.versionTxt);
        this.languageButton = (RelativeLayout) findViewById(R.id.language_click_id);
        this.howToUse3Button = (RelativeLayout) findViewById(R.id.how_to_use_3_click_id);
        this.howToUse2Button = (RelativeLayout) findViewById(R.id.how_to_use_2_click_id);
        this.howToUse1Button = (RelativeLayout) findViewById(R.id.how_to_use_1_click_id);
        this.rateButton = (RelativeLayout) findViewById(R.id.rate_click_id);
        this.feedbackButton = (RelativeLayout) findViewById(R.id.feedback_click_id);
        this.shareButton = (RelativeLayout) findViewById(R.id.share_click_id);
        this.policyButton = (RelativeLayout) findViewById(R.id.policy_click_id);
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.adContainer = (ViewGroup) findViewById(R.id.adContainer2);
        // Premium users see the info layout with the expiry date, and the purchase entry and
        // upgrade layout are hidden; for everyone else the layout's own visibility stays.
        if (PremiumManager.getInstance().isPremium()) {
            this.premiumInfoLayout.setVisibility(View.VISIBLE);
            this.purchaseEntry.setVisibility(View.GONE);
            this.upgradeLayout.setVisibility(View.GONE);
            try {
                // The end date is a stored string defaulting to "" and is inserted unchanged into
                // premium_expires_value. A null or empty value is logged as user_expires_null
                // rather than user_expires_oke, and any exception here is printed so the remaining
                // setup still runs.
                String quotePurchaseActivity = AnalyticsHolder.Instance.getInstance().getString("END_DATE", "");
                this.expiryText.setText(String.format(getString(R.string.premium_expires_value), quotePurchaseActivity));
                if (quotePurchaseActivity != null && !quotePurchaseActivity.isEmpty()) {
                    AnalyticsLogger2.logEvent2(this, "user_expires_oke");
                } else {
                    AnalyticsLogger2.logEvent2(this, "user_expires_null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The purchase entry gets the listener even when it is hidden for premium users.
        this.purchaseEntry.setOnClickListener(this);
        this.languageButton.setOnClickListener(this);
        this.howToUse3Button.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.howToUse2Button.setOnClickListener(this);
        this.howToUse1Button.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
        this.feedbackButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.policyButton.setOnClickListener(this);
        loadNativeAd();
        this.titleText.setText(getString(R.string.setting));
        this.titleText.setTextColor(getResources().getColor(R.color.white));
        this.backButton.setImageResource(R.drawable.ic_back_setting);
        this.badgeRight.setVisibility(View.GONE);
        this.badgeLeft.setVisibility(View.GONE);
        // The toggle is set from the stored preference before its listener is attached, so this
        // setChecked does not write the value back.
        boolean enabled = NotificationPrefs.getInstance(this).isEnabled();
        this.notificationToggle.setChecked(enabled);
        this.notificationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                NotificationPrefs.getInstance(SettingActivity.this).setEnabled(z);
            }
        });
        // Version label: the version string resource, a space, then a fixed version string.
        this.versionText.setText(String.format("%s %s", getString(R.string.version), "1.228"));
    }

    /**
     * Success callback for showNativeAd; it does nothing, as does onAdLoadFailed.
     */
    public final Unit onAdLoadSuccess() {
        return Unit.INSTANCE;
    }

    public final Unit onAdLoadFailed() {
        return Unit.INSTANCE;
    }

    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
        // Back always leaves this screen with the animation; no dialog is offered here.
        finishWithAnim();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton /* 2131362515 */:
                onBackPressed();
                return;
            case R.id.purchase_entry /* 2131363789 */:
                // Logs an event, then opens the purchase screen with "screen_setting" as its
                // source.
                AnalyticsLogger.logEvent(this, "setting_screen_oncreate");
                PurchaseActivity.launch(this, "screen_setting");
                return;
            case R.id.feedback_click_id /* 2131363182 */:
                FeedbackDialog2 feedbackDialog2 = new FeedbackDialog2(this);
                feedbackDialog2.show();
                return;
            case R.id.how_to_use_1_click_id /* 2131363186 */:
                openHowToUse(1);
                return;
            case R.id.how_to_use_2_click_id /* 2131363185 */:
                openHowToUse(2);
                return;
            case R.id.how_to_use_3_click_id /* 2131363184 */:
                openHowToUse(3);
                return;
            case R.id.language_click_id /* 2131363189 */:
                // Picking a language starts SplashActivity and finishes this screen rather than
                // updating the current views.
                LanguageDialog languageDialog = new LanguageDialog(this);
                languageDialog.setListener(new LanguageDialog.LanguageDialogListener() {
                    @Override
                    public void onLanguageSelected(ObjectLanguage objectLanguage) {
                        SettingActivity.this.startActivityWithAnim(SplashActivity.class);
                        SettingActivity.this.finish();
                    }
                });
                languageDialog.show();
                return;
            case R.id.policy_click_id /* 2131363192 */:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/cast-policy.html")));
                return;
            case R.id.rate_click_id /* 2131363193 */:
                // The rate row opens FeedbackDialog with an empty dismiss listener, while the
                // feedback row uses FeedbackDialog2.
                new FeedbackDialog(this, new FeedbackDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).show();
                return;
            case R.id.share_click_id /* 2131363197 */:
                // Shares a plain-text SEND intent with the app name as subject and a store link
                // built from the package name, shown through a chooser; a failure to start it is
                // printed and ignored.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(intent, "Choose one"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so an exception from EventBus does not escape onDestroy.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread so views can be touched. This only hides
     * the ad (8 is View.GONE) for premium users and never shows it again; onResume handles that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        try {
            if (PremiumManager.getInstance().isPremium()) {
                this.adContainer.setVisibility(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Activity
    public void onResume() {
        // Premium state is re-checked on every resume, so returning from the purchase screen
        // updates the premium card and ad. The null checks cover views not yet bound.
        LinearLayout linearLayout = this.premiumCard;
        if (linearLayout != null) {
            linearLayout.setVisibility(PremiumManager.getInstance().isPremium() ? View.GONE : View.VISIBLE);
        }
        if (PremiumManager.getInstance().isPremium()) {
            ViewGroup viewGroup = this.adContainer;
            if (viewGroup != null) {
                viewGroup.setVisibility(View.GONE);
            }
        } else {
            ViewGroup viewGroup2 = this.adContainer;
            if (viewGroup2 != null) {
                viewGroup2.setVisibility(View.VISIBLE);
            }
        }
        super.onResume();
    }

    /**
     * Passes the page number, 1 to 3 from onClick, as the TYPE_HTY extra and applies the open
     * animation after starting the activity.
     */
    public final void openHowToUse(int i) {
        Intent intent = new Intent(this, HowToUseActivity.class);
        intent.putExtra("TYPE_HTY", i);
        startActivity(intent);
        ActivityTransition.applyOpenAnimation(this);
    }

    public final void loadNativeAd() {
        // Looks up the same container id as initViews, then requests the "home3" native ad with
        // NORMAL_LAYOUT; both result callbacks do nothing.
        this.adContainer = (ViewGroup) findViewById(R.id.adContainer2);
        ConfigAds.Companion.getInstance().showNativeAd(this, this.adContainer, "home3", "home3", AdsLayoutType.NORMAL_LAYOUT,
                () -> SettingActivity.this.onAdLoadFailed(),
                () -> SettingActivity.this.onAdLoadSuccess());
    }
}
