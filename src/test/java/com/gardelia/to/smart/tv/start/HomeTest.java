/*
 * Robolectric tests of the home screen (MainActivity), each starting it through StartTest's start
 * helper after prefs() has rebuilt the shared preferences with the first-run language step marked
 * done. Clicks go through performClick, and next() pops the activity the click started and checks
 * its class, so every click's intent is consumed before the next click. The TVConnectController
 * singleton persists across tests, so the test that marks a web connection relies on the @After
 * method to reset it. Billing is answered by ShadowBillingClient, which
 * PurchaseTest.ownThroughBilling primes before an activity starts.
 */
package com.gardelia.to.smart.tv.start;

import static com.gardelia.to.smart.tv.start.StartTest.next;
import static com.gardelia.to.smart.tv.start.StartTest.prefs;
import static com.gardelia.to.smart.tv.start.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ads.banner.DeviceDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ShadowBillingClient;
import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.purchase.PurchaseTest;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.driver.DriverFileActivity;
import com.gardelia.to.smart.tv.ui.activities.function.PhotoOnlineActivity;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.media.MediaActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.ScreenMirrorActivity;
import com.gardelia.to.smart.tv.ui.activities.function.youtube_browser.YoutubeBrowserActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseRemoveAdsActivity;
import com.gardelia.to.smart.tv.ui.activities.setting.SettingActivity;
import com.gardelia.to.smart.tv.ui.activities.webcast.WebCastActivity;
import com.gardelia.to.smart.tv.utils.subs.SubSaleAlarm;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Home: every feature button, the storage permission ask, connection state, back, sale alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBillingClient.class)
public class HomeTest {

    @Before
    public void laterStart() {
        // Runs before every test, so each one starts home directly from a fresh preference object
        // in the state StartTest's later-start case uses.
        prefs().setLanguageFirst(true);
    }

    @After
    public void noWebConnection() {
        // The controller is a process-wide singleton, so the connected state set by the
        // connected-TV test would otherwise carry into whichever test runs next.
        TVConnectController.getInstance().isConnectWeb = false;
        TVConnectController.getInstance().nameDeviceSave = "";
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // Granted up front so the media buttons open MediaActivity at once; without the grant they
        // first request the permission, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, null);
        // Each row pairs a view id with the activity it must open; photo and video share
        // MediaActivity and vimeo and youtube share YoutubeBrowserActivity, so those pairs are
        // told apart only by the extras collected below.
        Object[][] buttons = {
                {R.id.connect_layout, SearchTVActivity.class}, {R.id.photo_offline_button, MediaActivity.class},
                {R.id.video_offline_button, MediaActivity.class}, {R.id.remote_button, RemoteActivity.class},
                {R.id.screen_mirror_button, ScreenMirrorActivity.class}, {R.id.vimeo_button, YoutubeBrowserActivity.class},
                {R.id.youtube_button, YoutubeBrowserActivity.class}, {R.id.photo_online_button, PhotoOnlineActivity.class},
                {R.id.drive_button, DriverFileActivity.class}, {R.id.web_cast_button, WebCastActivity.class},
                {R.id.setting_icon, SettingActivity.class}, {R.id.premium_icon, PurchaseRemoveAdsActivity.class}};
        // Collects media_type and browser_type values in click order; only the four shared-screen
        // buttons carry one, giving "Photo Video vimeo youtube " with a trailing space from the
        // last append.
        StringBuilder extras = new StringBuilder();
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            Intent intent = next(main, (Class<?>) button[1]);
            // A null resolveActivity would mean the target class is not declared in the manifest
            // Robolectric loaded, even though the intent names it.
            assertNotNull(button[1] + " is declared", main.getPackageManager().resolveActivity(intent, 0));
            for (String key : new String[]{"media_type", "browser_type"}) {
                if (intent.hasExtra(key)) extras.append(intent.getStringExtra(key)).append(' ');
            }
        }
        assertEquals("Photo Video vimeo youtube ", extras.toString());
    }

    @Test
    public void mediaButtonAsksForStorageThenOpens() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.video_offline_button).performClick();
        // No grant was given here, so the click asks for storage access with request code 68,
        // which the replies below must reuse.
        assertEquals(68, shadowOf(main).getLastRequestedPermission().requestCode);
        // Empties the started-activity queue so the assertNull below sees only what the permission
        // reply itself starts.
        shadowOf(main).clearNextStartedActivities();

        // A result of -1 is PackageManager.PERMISSION_DENIED, so nothing opens; the 0 that follows
        // is PERMISSION_GRANTED.
        main.onRequestPermissionsResult(68, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onRequestPermissionsResult(68, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        // The extra is "Video" because the pending action comes from the video button clicked
        // before the permission reply.
        assertEquals("Video", next(main, MediaActivity.class).getStringExtra("media_type"));
    }

    @Test
    public void connectedTvShowsItsNameAndOpensTheDeviceDialog() {
        MainActivity main = start(MainActivity.class, null);
        // Set before posting the event, because the text shown below depends on this flag when the
        // "connect" event is handled.
        TVConnectController.getInstance().isConnectWeb = true;
        EventBus.getDefault().post(new MessageEvent("connect"));
        // Drains the main looper so the event handling and any posted view updates run before the
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Connected WebBrowser", ((TextView) main.findViewById(R.id.device_name_text)).getText().toString());
        assertEquals(main.getString(R.string.manage_connections), ((TextView) main.findViewById(R.id.connect_status_text)).getText().toString());

        // While connected, the same layout that opened SearchTVActivity in the first test now
        // shows a DeviceDialog and starts nothing.
        main.findViewById(R.id.connect_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeviceDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void premiumUserHasNoUpgradeBannerAndLeavesNormally() {
        // Owning the lifetime in-app product before start makes the activity treat the user as
        // premium from its first frame, so the banner is already GONE.
        PurchaseTest.ownThroughBilling(BillingClient.SkuType.INAPP, "buy_forever");
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.GONE, main.findViewById(R.id.upgrade_banner).getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void saleAlarmIsScheduledForNonPremiumUsers() {
        // Sets the sale time to 09:30; no purchase is primed, so the user counts as non-premium
        // and the alarm is expected.
        prefs().setSubConfig("{\"hour\":9,\"minute\":30}");
        MainActivity main = start(MainActivity.class, null);
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm's PendingIntent must wrap an intent addressed to the SubSaleAlarm receiver
        // class.
        assertEquals(SubSaleAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Read in the default time zone, the trigger time must be exactly 9:30 with zero seconds,
        // e.g. "9:30:0" as built here.
        assertEquals("9:30:0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
    }
}
