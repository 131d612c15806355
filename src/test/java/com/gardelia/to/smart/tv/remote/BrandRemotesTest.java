/*
 * Drives the Samsung, LG and Sony remote screens under Robolectric against a StandInTv and checks,
 * by polling the TV's log, that each pressed key arrives in that brand's wire format. Each test
 * starts a TV and connects through SearchTVActivity by tapping the first device row and typing any
 * PIN the TV logs. It then opens RemoteActivity and clicks its views. Open activity controllers
 * and the registered discovery entries live in static state that forget() undoes after each test,
 * and the Sony port is picked once per class before any test runs. Each test ends by disconnecting
 * the device, pressing a key and checking that the search screen opens.
 */
package com.gardelia.to.smart.tv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.config.ServiceDescription;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.tv.StandInTv;

/** Samsung, LG, Sony: keys pressed on the brand remote reach the stand-in TV. */
@RunWith(RobolectricTestRunner.class)
public class BrandRemotesTest {
    /**
     * Controllers of every screen open() started; forget() pauses, stops and destroys each and
     * empties the list, so a screen from one test never receives the next test's events.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Free local port chosen once for the class; the Sony TV is started on it, and the same number
     * is published as the sony.ircc.port system property.
     */
    private static int sonyPort;
    private StandInTv tv;

    @BeforeClass
    public static void pointSonyAtStandIn() throws IOException {
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so the TV can
        // bind the same number later.
        try (ServerSocket free = new ServerSocket(0)) {
            sonyPort = free.getLocalPort();
        }
        // Set in @BeforeClass so the property is in place before any test of this class runs.
        System.setProperty("sony.ircc.port", String.valueOf(sonyPort));
    }

    @Before
    public void freshPrefs() {
        // Clears the static AppSharePre instance so preferences, such as the tier-2 flag set in
        // the colour-key test, do not carry into the next test.
        AppSharePre.instance = null;
    }

    @After
    public void stopTv() {
        // Screens and the connection are dropped before the TV stops; tv stays null when
        // StandInTv.start threw, so only a started TV is stopped.
        forget();
        if (tv != null) tv.stop();
    }

    @Test
    public void samsungKeysGoOverTheRemoteWebsocket() throws Exception {
        // Samsung runs on the fixed port 8001; the other brands pass 0 and read the chosen port
        // back through tv.port().
        tv = StandInTv.start("samsung", "--port", "8001", "--ssdp-port", "0");
        RemoteActivity remote = connectAndOpenRemote(tv, "Samsung", tv.port());
        click(remote, R.id.ll_remote_vol_up_ss);
        click(remote, R.id.ll_remote_ch_up_ss);
        click(remote, R.id.ll_remote_ok_ss);
        click(remote, R.id.ic_roku_power);
        click(remote, R.id.rlt_seven);
        // The waits run in a different order from the clicks: awaitLog matches a line anywhere in
        // the log, so each key only has to have arrived, not in sequence.
        awaitLog(tv, "\"DataOfCmd\":\"KEY_POWER\"");
        awaitLog(tv, "\"DataOfCmd\":\"KEY_7\"");
        awaitLog(tv, "\"DataOfCmd\":\"KEY_VOLUP\"");
        awaitLog(tv, "\"DataOfCmd\":\"KEY_CHUP\"");
        awaitLog(tv, "\"DataOfCmd\":\"KEY_ENTER\"");
        // the TV drops the connection while the remote stays open: a press sends to the search screen
        TVConnectController.getInstance().getConnectableDevice().disconnect();
        click(remote, R.id.ll_remote_home_ss);
        // After the disconnect the key must start SearchTVActivity instead of sending;
        // assertStarted reads only the next started intent.
        assertStarted(remote, SearchTVActivity.class.getName());
    }

    @Test
    public void samsungColourKeysAreLockedForTier2FreeUsers() throws Exception {
        tv = StandInTv.start("samsung", "--port", "8001", "--ssdp-port", "0");
        RemoteActivity remote = connectAndOpenRemote(tv, "Samsung", tv.port());
        click(remote, R.id.key_color_menu);
        // The red key is pressed while the tier-2 flag is still false after freshPrefs, so it
        // reaches the TV.
        clickInDialog(R.id.ll_prog_red);
        awaitLog(tv, "\"DataOfCmd\":\"KEY_RED\"");
        AppSharePre.getInstance().setUserTier2(true);
        click(remote, R.id.key_color_menu);
        clickInDialog(R.id.ll_prog_green);
        // With tier 2 set, the green key starts a screen whose class name contains Purchase
        // instead of sending.
        assertTrue(shadowOf(remote).getNextStartedActivity().getComponent().getClassName().contains("Purchase"));
        click(remote, R.id.ll_remote_vol_up_ss);
        // Awaiting a key pressed after green gives a green key, had one been sent, time to appear
        // in the log before the noneMatch check.
        awaitLog(tv, "\"DataOfCmd\":\"KEY_VOLUP\"");
        assertTrue(tv.log().stream().noneMatch(line -> line.contains("KEY_GREEN")));
    }

    @Test
    public void lgKeysGoThroughConnectSdkCapabilities() throws Exception {
        tv = StandInTv.start("lg", "--port", "0", "--ssdp-port", "0");
        RemoteActivity remote = connectAndOpenRemote(tv, "webOS TV", tv.port());
        click(remote, R.id.key_lg_settings); // settings
        click(remote, R.id.key_exit_or_back_2); // exit
        click(remote, R.id.key_guide); // guide
        click(remote, R.id.key_power); // power
        click(remote, R.id.rlt_remote_volume_up);
        click(remote, R.id.rlt_remote_ch_up);
        click(remote, R.id.rlt_remote_ch_down);
        // LG keys arrive as connectsdk capability paths rather than raw key codes; for example,
        // volume up shows as VolumeControl/setVolume.
        awaitLog(tv, "/connectsdk/KeyControl/setting_lg");
        awaitLog(tv, "/connectsdk/KeyControl/exit_lg");
        awaitLog(tv, "/connectsdk/KeyControl/guide_lg");
        awaitLog(tv, "/connectsdk/PowerControl/powerOff");
        awaitLog(tv, "/connectsdk/VolumeControl/setVolume");
        awaitLog(tv, "/connectsdk/TVControl/channelUp");
        awaitLog(tv, "/connectsdk/TVControl/channelDown");
        TVConnectController.getInstance().getConnectableDevice().disconnect();
        click(remote, R.id.rlt_remote_up);
        assertStarted(remote, SearchTVActivity.class.getName());
    }

    @Test
    public void sonyPairsWithTheShownPinThenSendsIrcc() throws Exception {
        // Sony must listen on sonyPort, the number published as sony.ircc.port; the TV is told to
        // show PIN 4321.
        tv = StandInTv.start("sony", "--port", String.valueOf(sonyPort), "--ssdp-port", "0", "--pin", "4321");
        RemoteActivity remote = connectAndOpenRemote(tv, "Sony", tv.port());
        // the remote registers for IRCC: the TV shows the PIN again and the remote's PairingDialog takes it
        enterPin(tv, remote);
        // Registration is logged only after the PIN is typed; with a non-null waitOn, enterPin
        // retries 250 times at 20 ms and fails the test if no dialog takes the PIN.
        awaitLog(tv, "Sony registered the phone");
        click(remote, R.id.key_sony_power); // power
        click(remote, R.id.ll_remoteSonyVolumeUp); // volume up
        // The two IRCC payloads are matched as exact strings the TV logs, one for each key
        // pressed.
        awaitLog(tv, "<IRCCCode>AAAAAQAAAAEAAAAVAw==</IRCCCode>");
        awaitLog(tv, "<IRCCCode>AAAAAQAAAAEAAAASAw==</IRCCCode>");
        // Besides arriving, no IRCC request may have been logged as refused by the TV.
        assertTrue(tv.log().stream().noneMatch(line -> line.contains("IRCC refused")));
        TVConnectController.getInstance().getConnectableDevice().disconnect();
        click(remote, R.id.key_color_menu); // colour keys
        assertStarted(remote, SearchTVActivity.class.getName());
    }

    // ---- the way the app connects: the search screen lists the TV, a tap connects it ----

    /** Connects through the search screen (the TV as discovery lists it) and opens the remote hub. */
    public static RemoteActivity connectAndOpenRemote(StandInTv tv, String serviceId, int servicePort) throws Exception {
        // The shared TVConnectController's isConnected is the done condition; listed() is
        // evaluated as an argument first, so the TV is already in DiscoveryManager's compatible
        // devices when the search screen opens.
        connectThroughSearch(tv, () -> TVConnectController.getInstance().isConnected(), listed(tv, serviceId, servicePort));
        return open(RemoteActivity.class);
    }

    /** Starts a screen; forget() closes it again (screens left open would take the next test's events). */
    static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A service of the stand-in TV as DiscoveryManager lists it. */
    static ConnectableDevice listed(StandInTv tv, String serviceId, int servicePort) {
        // The friendly name is the text between the last two quote marks of the TV's first log
        // line; for example, a line ending in "Living Room" gives Living Room, and a line without
        // quotes is used whole.
        ConnectableDevice device = new ConnectableDevice(new ServiceDescription(serviceId, "127.0.0.1", servicePort,
                "http://127.0.0.1:" + tv.port(), tv.log().get(0).replaceAll(".*\"(.*)\".*", "$1"), "Stand-in",
                "StandIn", "1", "uuid:standin-" + tv.port()));
        // The test| key prefix is what forget() removes, leaving any other entries in the map
        // alone.
        DiscoveryManager.getInstance().getCompatibleDevices().put("test|" + serviceId, device);
        return device;
    }

    /** Opens the search screen, taps the first row and types any PIN the TV shows, until done. */
    static SearchTVActivity connectThroughSearch(StandInTv tv, BooleanSupplier done, ConnectableDevice... services) throws Exception {
        SearchTVActivity search = open(SearchTVActivity.class);
        // Idling lets the adapter receive its rows before the RecyclerView is measured.
        ShadowLooper.idleMainLooper();
        RecyclerView list = search.findViewById(R.id.recycler_devices);
        // An explicit 1000 by 1000 measure and layout makes the list create a view holder for row
        // 0; without a layout pass, findViewHolderForAdapterPosition can return null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        boolean pinTyped = false;
        // Bounded at 500 rounds of 20 ms, about 10 s; each round idles the main looper so
        // callbacks posted there can run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            // With a null waitOn, enterPin makes one attempt that never fails; once it has typed a
            // PIN, it is not called again.
            if (!pinTyped) pinTyped = enterPin(tv, null);
            Thread.sleep(20);
        }
        assertTrue("not connected: " + tv.log(), done.getAsBoolean());
        return search;
    }

    /** Types the PIN the TV shows into the showing PIN dialog; false while there is none yet. */
    static boolean enterPin(StandInTv tv, Activity waitOn) throws Exception {
        // With waitOn set, the loop makes up to 250 tries 20 ms apart, about 5 s; with null, it
        // makes a single try.
        for (int i = 0; i < (waitOn != null ? 250 : 1); i++) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String pin = null;
            // Every line is scanned and later matches overwrite earlier ones, so the most recently
            // logged PIN is the one typed.
            for (String line : tv.log()) {
                Matcher m = Pattern.compile("PIN (\\S+) shown on screen").matcher(line);
                if (m.find()) pin = m.group(1);
            }
            // Only a showing dialog that has the PIN field counts, so another dialog, or a PIN not
            // yet logged, leaves the loop waiting.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.edt_pin) != null && pin != null) {
                ((EditText) dialog.findViewById(R.id.edt_pin)).setText(pin);
                dialog.findViewById(R.id.btn_pin_ok).performClick();
                ShadowLooper.idleMainLooper();
                return true;
            }
            if (waitOn != null) Thread.sleep(20);
        }
        // Only the waiting form fails; the single try returns false so connectThroughSearch can
        // keep polling.
        if (waitOn != null) fail("no PIN asked: " + tv.log());
        return false;
    }

    public static void forget() {
        // Each controller goes through pause, stop and destroy in that order, the lifecycle of a
        // screen being left.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
        DiscoveryManager.getInstance().getCompatibleDevices().keySet().removeIf(key -> key.startsWith("test|"));
        // Clearing the stored device makes the next test start unconnected.
        TVConnectController.getInstance().setConnectableDevice(null);
    }

    public static void click(Activity activity, int id) {
        // Idling before the click runs work still queued from earlier steps, and idling after it
        // runs what the click posted, so callers can check results straight away.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void clickInDialog(int id) {
        ShadowLooper.idleMainLooper();
        // Acts on the latest dialog Robolectric has seen, which is the one the previous click
        // opened.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void assertStarted(Activity activity, String className) {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A missing intent compares as null, so the assertion reports expected versus null instead
        // of throwing.
        assertEquals(className, next == null ? null : next.getComponent().getClassName());
    }

    /** Waits (bounded) for a stand-in log line containing the text. */
    static void awaitLog(StandInTv tv, String text) throws InterruptedException {
        // Up to 250 polls 20 ms apart, about 5 s; the looper idles between polls so work queued on
        // the main thread can send the awaited request.
        for (int i = 0; i < 250; i++) {
            if (tv.log().stream().anyMatch(line -> line.contains(text))) return;
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        fail("stand-in never logged " + text + ": " + tv.log());
    }
}
