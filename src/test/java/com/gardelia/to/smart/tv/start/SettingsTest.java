/*
 * Tests of the settings screen and the screens it and SearchTVActivity lead to, each using
 * StartTest's start, next and prefs helpers with the first-run language step marked done. The
 * language test follows the restart through SplashActivity to MainActivity and then checks text in
 * the newly chosen language. Other tests click each settings entry and check the dialog, chooser,
 * browser intent, preference toggle or purchase screen that results, and a primed subscription
 * switches the premium entries off. Dialogs are found through ShadowDialog.getLatestDialog, so
 * each check reads the dialog the click before it opened.
 */
package com.gardelia.to.smart.tv.start;

import static com.gardelia.to.smart.tv.start.StartTest.next;
import static com.gardelia.to.smart.tv.start.StartTest.prefs;
import static com.gardelia.to.smart.tv.start.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ads.banner.FeedbackDialog;
import ads.banner.FeedbackDialog2;
import ads.banner.NotificationPrefs;
import app.shared.common.FeedbackSender;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ShadowBillingClient;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.purchase.PurchaseTest;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.howto.HowToUseActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseRemoveAdsActivity;
import com.gardelia.to.smart.tv.ui.activities.setting.SettingActivity;
import com.gardelia.to.smart.tv.ui.activities.splash.SplashActivity;
import com.gardelia.to.smart.tv.ui.activities.support.HelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings, the how-to steps and the help page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBillingClient.class)
public class SettingsTest {

    @Before
    public void laterStart() {
        // Rebuilds the preferences with the language step done, so every screen starts in English
        // as the first assertion expects.
        prefs().setLanguageFirst(true);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void languageChangeRestartsTheAppInThatLanguage() {
        SettingActivity setting = start(SettingActivity.class, null);
        assertEquals("Settings", text(setting, R.id.title));
        setting.findViewById(R.id.language_click_id).performClick();
        // The language choice comes up as an AlertDialog list; index 3 is clicked through the
        // adapter's own row view, as a real tap would be.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertTrue(setting.isFinishing());

        // Follows the restart chain: settings must start SplashActivity, and that splash, once
        // started from the same intent, must start MainActivity.
        Intent home = next(start(SplashActivity.class, next(setting, SplashActivity.class)), MainActivity.class);
        // A fresh MainActivity and a fresh SettingActivity both showing Spanish text show that the
        // choice outlives the activities that existed when it was made.
        assertEquals("Toca para conectar", text(start(MainActivity.class, home), R.id.connect_status_text));
        assertEquals("Ajustes", text(start(SettingActivity.class, null), R.id.title));
    }

    @Test
    public void howToShowsTheStepsOfEachType() {
        SettingActivity setting = start(SettingActivity.class, null);
        int[] buttons = {R.id.how_to_use_1_click_id, R.id.how_to_use_2_click_id, R.id.how_to_use_3_click_id};
        // Each button is paired with the second-step string of its own type, so a screen showing
        // the wrong type's steps fails.
        int[] steps = {R.string.hty_connect2, R.string.hty_remote2, R.string.hty_mirror2};
        for (int i = 0; i < 3; i++) {
            setting.findViewById(buttons[i]).performClick();
            // Started from the very intent the button sent, so its extras decide which steps
            // appear.
            HowToUseActivity howTo = start(HowToUseActivity.class, next(setting, HowToUseActivity.class));
            RecyclerView rows = howTo.findViewById(R.id.rcv_howto);
            assertEquals(5, rows.getAdapter().getItemCount());
            // findViewHolderForAdapterPosition returns null for rows not laid out, so the second
            // row must already be on screen after start.
            View row = rows.findViewHolderForAdapterPosition(1).itemView;
            assertEquals(howTo.getString(steps[i]), ((TextView) row.findViewById(R.id.tv_how_to_use_step)).getText().toString());
        }
    }

    @Test
    public void eachEntryDoesItsAction() {
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.rate_click_id).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        // Opens the same dialog directly and closes it with its close button, independent of the
        // one the rate entry showed.
        FeedbackSender.showFeedbackDialog(setting);
        FeedbackDialog asked = (FeedbackDialog) ShadowDialog.getLatestDialog();
        asked.closeButton.performClick();
        assertFalse(asked.isShowing());
        setting.findViewById(R.id.feedback_click_id).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog2);
        // The latest dialog is the FeedbackDialog2 just opened, so cancelling it must leave it
        // hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        setting.findViewById(R.id.share_click_id).performClick();
        // The share click starts a chooser; the actual send intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(setting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain this app's id, matched as "id=" plus the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + setting.getPackageName()));
        setting.findViewById(R.id.policy_click_id).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(setting).getNextStartedActivity().getAction());

        // Two clicks are needed to show it is a toggle: the first turns notifications off and the
        // second turns them back on.
        setting.findViewById(R.id.notification_toggle_id).performClick();
        assertFalse(NotificationPrefs.getInstance(setting).isEnabled());
        setting.findViewById(R.id.notification_toggle_id).performClick();
        assertTrue(NotificationPrefs.getInstance(setting).isEnabled());

        // With no purchase primed, the premium entry is visible and leads to the purchase screen.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ent_premium).getVisibility());
        setting.findViewById(R.id.purchase_entry).performClick();
        next(setting, PurchaseRemoveAdsActivity.class);
    }

    @Test
    public void premiumUserSeesExpiryInsteadOfPurchase() {
        // An owned monthly subscription makes the user premium before settings opens, so the
        // purchase entries are hidden and the premium info shows.
        PurchaseTest.ownThroughBilling(BillingClient.SkuType.SUBS, "sub_one_month");
        SettingActivity setting = start(SettingActivity.class, null);
        assertEquals(View.GONE, setting.findViewById(R.id.ent_premium).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.purchase_entry).getVisibility());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.premiumInfoLayout).getVisibility());
    }

    @Test
    public void helpOpensTheBundledPage() throws Exception {
        SearchTVActivity search = start(SearchTVActivity.class, null);
        search.findViewById(R.id.btn_help).performClick();
        HelpActivity help = start(HelpActivity.class, next(search, HelpActivity.class));
        // The page is loaded from the APK's assets, not from the network.
        assertEquals("file:///android_asset/help.html", shadowOf(help.webView).getLastLoadedUrl());
        // read() returns -1 at end of file, so an empty asset fails this check.
        assertTrue(help.getAssets().open("help.html").read() > 0);
        help.findViewById(R.id.back_button).performClick();
        assertTrue(help.isFinishing());
    }
}
