/*
 * Lets the user pick an app language from a fixed list of thirteen, then applies and saves it
 * before moving on. Each tap stores the chosen language and rebuilds the whole list with only that
 * row flagged. Confirm and back both register an ApplyLocaleAction with the ads SDK and then start
 * the ad flow. When the SDK runs the action, applyLocale updates the resources configuration,
 * saves the code to AppSharePre and navigates to the purchase or intro screen.
 */
package com.gardelia.to.smart.tv.ui.activities.language;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.ActivityTransition;
import app.common.util.LanguageAdapter;
import ads.banner.PremiumManager;
import app.common.util.ScreenLogger;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.ObjectLanguage;
import com.gardelia.to.smart.tv.ui.activities.intro.IntroActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LanguageFirstActivity extends AppCompatActivity {

    public RecyclerView languageList;
    /**
     * Stays null until the user taps a row, even though row 0 is shown as selected at start;
     * applyLocale then uses "" as the language code.
     */
    public ObjectLanguage selectedLanguage;
    public LanguageAdapter languageAdapter;
    public ImageView confirmButton;
    public ViewGroup adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language_first);
        ActivityTransition.prepare(this);

        adContainer = findViewById(R.id.frame_banner);
        languageList = findViewById(R.id.rcv_language);
        confirmButton = findViewById(R.id.btnSave);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        languageAdapter = new LanguageAdapter(this, new ArrayList<>());
        // Each view lookup is null-checked before use, so a layout without these ids skips the
        // setup instead of crashing.
        if (languageList != null) {
            languageList.setLayoutManager(manager);
        }
        if (languageList != null) {
            languageList.setAdapter(languageAdapter);
        }
        if (languageAdapter != null) {
            // The listener receives both the row position and its item, and onLanguageSelected
            // needs both.
            languageAdapter.setOnItemClickListener((index, item) ->
                    onLanguageSelected(this, index, item));
        }

        ScreenLogger.logScreenActive(this, "screen_language");
        loadBannerAd();
        // Index 0 marks English as selected on first display.
        populateLanguages(0);

        if (confirmButton != null) {
            confirmButton.setOnClickListener(v -> onConfirmClicked(this, v));
        }

        // Calls k1 with the same "intro" arguments that IntroActivity passes in loadIntroAd.
        ConfigAds.a.a().k1(this, "intro", ScreenAds.IN_APP, "intro", true);
    }

    public static final void onLanguageSelected(LanguageFirstActivity activity,
                                                int index,
                                                ObjectLanguage language) {
        // Throws NullPointerException if the activity reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // For example, tapping row 2 stores French with key "fr" and rebuilds the list with row 2
        // flagged.
        activity.selectedLanguage = language;
        activity.populateLanguages(index);
    }

    public static final void onConfirmClicked(LanguageFirstActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showAdThenApply();
    }

    /**
     * Builds new items on every call, so any earlier flag is dropped and at most one row is
     * selected; an index outside 0 to 12 flags none.
     */
    public final void populateLanguages(int selectedIndex) {
        List<ObjectLanguage> items = new ArrayList<>();
        // English carries an empty key, so choosing it gives the same code as making no choice at
        // all.
        items.add(new ObjectLanguage(getString(R.string.lag_english), "", R.drawable.ic_flag_en));
        items.add(new ObjectLanguage(getString(R.string.lag_portuguese), "pt", R.drawable.ic_flag_pt));
        items.add(new ObjectLanguage(getString(R.string.lag_french), "fr", R.drawable.ic_flag_fr));
        items.add(new ObjectLanguage(getString(R.string.lag_spanish), "es", R.drawable.ic_flag_es));
        items.add(new ObjectLanguage(getString(R.string.lag_russian), "ru", R.drawable.ic_flag_ru));
        items.add(new ObjectLanguage(getString(R.string.lag_turkish), "tr", R.drawable.ic_flag_tr));
        items.add(new ObjectLanguage(getString(R.string.lag_indonesian), "in", R.drawable.ic_flag_in));
        items.add(new ObjectLanguage(getString(R.string.lag_italy), "it", R.drawable.ic_flag_it));
        items.add(new ObjectLanguage(getString(R.string.lag_german), "de", R.drawable.ic_flag_de));
        items.add(new ObjectLanguage(getString(R.string.lag_hindi), "hi", R.drawable.ic_flag_hi));
        items.add(new ObjectLanguage(getString(R.string.lag_norwegian), "no", R.drawable.ic_flag_no));
        items.add(new ObjectLanguage(getString(R.string.lag_finnish), "fi", R.drawable.ic_flag_fi));
        items.add(new ObjectLanguage(getString(R.string.lag_vn), "vi", R.drawable.ic_flag_vi));

        for (int i = 0; i < items.size(); i++) {
            if (i == selectedIndex) {
                items.get(i).setSelected(true);
            }
        }
        if (languageAdapter != null) {
            languageAdapter.setItems(items);
        }
        if (languageList != null) {
            languageList.scrollToPosition(selectedIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the confirm button: it shows the ad and then applies the language.
        showAdThenApply();
    }

    public final void loadBannerAd() {
        // Static form of the SDK call, with the singleton passed as the first argument; it loads a
        // CUSTOM_MINI_LAYOUT ad into adContainer under the "screen_language" names, with no
        // callbacks.
        ConfigAds.O0(
                ConfigAds.a.a(),
                this,
                adContainer,
                "screen_language",
                "screen_language",
                AdsLayoutType.CUSTOM_MINI_LAYOUT,
                null, null, 64, null);
    }

    public final void showAdThenApply() {
        // The action is registered before L1, so applyLocale runs only when the SDK invokes it
        // after the ad flow.
        ConfigAds.a.a().I1(new CommonAdsAction(new ApplyLocaleAction()));
        ConfigAds.a.a().L1(this, "screen_language", "screen_language", 0L);
    }

    /**
     * Any exception is printed and swallowed, so on failure the language is not saved and the
     * screen stays open.
     */
    public final void applyLocale() {
        try {
            String languageCode = (selectedLanguage != null && selectedLanguage.getKey() != null)
                    ? selectedLanguage.getKey()
                    : "";
            Locale newLocale = new Locale(languageCode);
            Resources resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = newLocale;
            // The new locale is applied to this activity's resources before the code is saved and
            // the next screen starts.
            resources.updateConfiguration(configuration, metrics);
            AppSharePre.getInstanceFor(this).setLanguage(languageCode);
            proceedToNextScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void proceedToNextScreen() {
        if (AppSharePre.getInstanceFor(this).isUserTier2()) {
            PurchaseActivity.launchFromSplash(this, "screen_language");
        } else {
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
            ActivityTransition.exit(this);
            finish();
        }
        // Unlike IntroActivity, this clears the premium flag only after the navigation calls.
        PremiumManager.getInstance().setPremium(false);
    }

    // Callback run by the ads SDK once the interstitial flow finishes.
    private final class ApplyLocaleAction extends Lambda implements Function0 {

        /**
         * super(0) sets the lambda's arity to zero, which matches Function0.
         */
        public ApplyLocaleAction() {
            super(0);
        }

        /**
         * Calls applyLocale on the enclosing activity instance that created this action.
         */
        public final void invokeApply() {
            LanguageFirstActivity.this.applyLocale();
        }

        /**
         * Applies the locale first, then returns Unit.INSTANCE.
         */
        @Override
        public Object invoke() {
            invokeApply();
            return Unit.INSTANCE;
        }
    }
}
