package com.gardelia.to.smart.tv.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.DeviceConnectService;
import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.function.browser.FileBrowserActivity;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.tv.StandInTv;

/** Find and connect a TV, the device dialog, auto-reconnect, the "TV found" notification, the web receiver. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTvTest {
    static {
        // Set in the static initializer, so it is in place before any test in this class starts
        // discovery.
        System.setProperty("connectsdk.discovery.interval", "300");
        // Port 0 lets the OS pick a free port; try-with-resources closes the socket before the web
        // receiver binds that number.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("webconnector.port", String.valueOf(free.getLocalPort()));
        } catch (Exception e) {
            // Failing here fails class initialization, so none of the tests run.
            throw new RuntimeException(e);
        }
    }

    /**
     * Subscribers use EventBus's default posting-thread delivery, so events may be added from
     * background threads while the test thread reads the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Every TV this test started, in start order; startTv builds the discovery address list from
     * it.
     */
    private final List<StandInTv> tvs = new ArrayList<>();
    /**
     * The TV started last; logged() reads only its log.
     */
    private StandInTv tv;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @Before
    public void setUp() {
        // Registered before any screen is built, so no event posted during setup is missed.
        EventBus.getDefault().register(this);
        // a fresh process holds no TV
        TVConnectController controller = TVConnectController.getInstance();
        // The controller is a singleton, so these fields would otherwise keep values from the
        // previous test.
        controller.setConnectableDevice(null);
        controller.isConnectWeb = false;
        controller.isClickItem = false;
        controller.isContainDevice = false;
        controller.nameDeviceSave = "";
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // A copy is iterated because stop() removes each TV from tvs.
        for (StandInTv each : new ArrayList<>(tvs)) stop(each);
    }

    @Test
    public void tappingAFoundTvConnectsIt() throws Exception {
        startTv("roku");
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        // the system shows the window (Robolectric's window session leaves it hidden, so no animation would run)
        screen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        findRow(screen, "Stand-in Roku").performClick();
        waitFor(() -> events.contains("connect"));
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        assertEquals("Roku", device.getServiceId());
        assertTrue(device.isConnected());
        assertTrue(logged("POST /connectsdk/device/connect"));
        // a new user is asked to rate first; closing that plays the exit animation once, then the screen closes by itself
        ShadowDialog.getLatestDialog().findViewById(R.id.closeButton).performClick();
        // Each poll also advances the looper by 100 ms of virtual time, so the exit animation runs
        // to its end.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return screen.isFinishing();
        });
    }

    @Test
    public void tvLeavingTheNetworkLeavesTheOthersListed() throws Exception {
        startTv("roku");
        StandInTv sony = startTv("sony");
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        findRow(screen, "Stand-in Roku");
        findRow(screen, "Stand-in Sony BRAVIA");
        // stop() returns only after discovery has dropped the Sony, so the next check runs against
        // the updated list.
        stop(sony);
        findRow(screen, "Stand-in Roku");
    }

    @Test
    public void tvThatAsksForAPinConnectsOnlyWithItsPin() throws Exception {
        startTv("sony", "--pin", "1234");
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        View row = findRow(screen, "Stand-in Sony BRAVIA");
        row.performClick();
        enterPin("4321");
        waitFor(() -> logged("POST /connectsdk/device/pair {\"pin\":\"4321\"}"));
        // Lets real time pass with the looper idled, so a late connect callback would show up
        // before the absence checks.
        idleFor(300);
        assertFalse(events.contains("connect"));
        assertNull(TVConnectController.getInstance().getConnectableDevice());

        // Same row again: a second try on the same device with the right PIN succeeds.
        row.performClick();
        enterPin("1234");
        waitFor(() -> events.contains("connect"));
        assertTrue(TVConnectController.getInstance().getConnectableDevice().isConnected());
    }

    @Test
    public void failedConnectionToASecondTvKeepsTheFirstConnected() throws Exception {
        StandInTv roku = startTv("roku");
        startTv("sony", "--pin", "1234");
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        findRow(screen, "Stand-in Roku").performClick();
        waitFor(() -> events.contains("connect"));
        ConnectableDevice first = TVConnectController.getInstance().getConnectableDevice();
        findRow(screen, "Stand-in Sony BRAVIA").performClick();
        enterPin("4321");
        waitFor(() -> logged("POST /connectsdk/device/pair {\"pin\":\"4321\"}"));
        idleFor(300);
        // first is the Roku object captured before the failed pairing, so the check covers the
        // earlier connection, not whatever the controller now holds.
        assertTrue("the TV already connected was disconnected", first.isConnected());
        // Reads roku.log() directly because tv, and so logged(), now points at the Sony.
        assertFalse(roku.log().stream().anyMatch(l -> l.startsWith("POST /connectsdk/device/disconnect")));
    }

    @Test
    public void deviceDialogDisconnectsTheTv() throws Exception {
        startTv("roku");
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        View row = findRow(screen, "Stand-in Roku");
        row.performClick();
        waitFor(() -> events.contains("connect"));
        // btn_more inside the connected row opens the device dialog.
        row.findViewById(R.id.btn_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Stand-in Roku", ((TextView) dialog.findViewById(R.id.tv_device_name)).getText().toString());
        dialog.findViewById(R.id.btn_disconnect).performClick();
        waitFor(() -> logged("POST /connectsdk/device/disconnect"));
        assertNull(TVConnectController.getInstance().getConnectableDevice());
        assertTrue(events.contains("disconnect"));
    }

    @Test
    public void serviceReconnectsTheLastTv() throws Exception {
        startTv("roku");
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        findRow(screen, "Stand-in Roku").performClick();
        waitFor(() -> events.contains("connect"));
        // the app starts again: nothing held, the service looks for the TV it saved
        TVConnectController.getInstance().getConnectableDevice().disconnect();
        TVConnectController.getInstance().setConnectableDevice(null);
        events.clear();
        // onHandleWork runs on its own thread and is not joined; the test waits for the connect
        // event instead.
        runServiceWork(Robolectric.buildService(DeviceConnectService.class).create().get());
        waitFor(() -> events.contains("connect"));
        assertTrue(TVConnectController.getInstance().getConnectableDevice().isConnected());
        // tv is the Roku here: one connect request from the tap and one from the service's
        // reconnect make 2.
        assertEquals(2, tv.log().stream().filter(l -> l.startsWith("POST /connectsdk/device/connect")).count());
    }

    @Test
    public void tvFoundButNotConnectedPostsNotificationAfterThreeMinutes() throws Exception {
        startTv("roku");
        waitFor(() -> logged("GET /description.xml"));
        DeviceConnectService service = Robolectric.buildService(DeviceConnectService.class).create().get();
        Thread work = runServiceWork(service);
        // The service's work must finish before isContainDevice is read.
        waitFor(() -> !work.isAlive());
        assertTrue(TVConnectController.getInstance().isContainDevice);
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Advances the main looper's clock three minutes and runs whatever falls due, so the
        // delayed notification posts without real waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        Notification notification = shadowOf(notifications).getNotification(66);
        assertNotNull(notification);
        // getSavedIntent exposes the intent wrapped by the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SearchTVActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void webBrowserLoadingThePageConnects() throws Exception {
        SearchTVActivity screen = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        screen.findViewById(R.id.btn_file_browser).performClick();
        // Robolectric records the launch instead of starting it, so the browser screen is built by
        // hand from the same intent.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        // The page load blocks, so it runs on another thread while the test thread keeps idling
        // the main looper for the screen to serve the page.
        Thread page = new Thread(() -> {
            try (InputStream in = new URL("http://127.0.0.1:" + FileBrowserActivity.PORT + "/").openStream()) {
                in.readAllBytes();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        page.start();
        // The browser screen finishes on its own once the page has been fetched.
        waitFor(browser::isFinishing);
        assertTrue(TVConnectController.getInstance().isConnectWeb);
        assertTrue(events.contains("connect"));
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        // Hands the browser's result back to the search screen, as the system would.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());

        // losing Wi-Fi ends the web connection
        Intent lost = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 1, 0, true, NetworkInfo.State.DISCONNECTED));
        // A Wi-Fi DISCONNECTED network state, broadcast to the app's registered receivers.
        context().sendBroadcast(lost);
        // Delivers the broadcast before the flag is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(TVConnectController.getInstance().isConnectWeb);
        assertTrue(events.contains("disconnect"));
    }

    /** Starts a stand-in TV and points discovery at every TV running. */
    private StandInTv startTv(String kind, String... options) throws Exception {
        String[] all = new String[options.length + 4];
        all[0] = "--port"; all[1] = "0"; all[2] = "--ssdp-port"; all[3] = "0";
        System.arraycopy(options, 0, all, 4, options.length);
        tv = StandInTv.start(kind, all);
        tvs.add(tv);
        System.setProperty("connectsdk.discovery.address",
                tvs.stream().map(t -> "127.0.0.1:" + t.ssdpPort()).collect(Collectors.joining(",")));
        return tv;
    }

    /** Stops a TV and waits until discovery has dropped it, so the next test lists only its own TVs. */
    private void stop(StandInTv gone) throws Exception {
        gone.stop();
        tvs.remove(gone);
        // The trailing slash stops a prefix match: ":80/" does not match a key holding ":8080/",
        // while ":80" would.
        String at = ":" + gone.port() + "/";
        waitFor(() -> DiscoveryManager.getInstance().getCompatibleDevices().keySet().stream().noneMatch(k -> k.contains(at)));
        // One more idle so the screen handles the removal before the next step.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Prefix match against the most recently started TV's log only.
     */
    private boolean logged(String prefix) {
        return tv.log().stream().anyMatch(l -> l.startsWith(prefix));
    }

    /** The list row of the TV of that name, once discovery has found it. */
    private View findRow(SearchTVActivity screen, String name) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_devices);
        View[] row = new View[1];
        waitFor(() -> {
            // Measuring and laying out on each poll makes the RecyclerView bind rows for newly
            // found devices as children.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.txt_device_name);
                // Only laid-out children are searched, so the row must fit in the 1000 by 2000
                // area; a later match replaces an earlier one.
                if (name.equals(label.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    private void enterPin(String pin) throws Exception {
        // The latest dialog may still be an earlier one, so the wait also requires a showing
        // dialog that has the PIN field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edt_pin) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_pin)).setText(pin);
        dialog.findViewById(R.id.btn_pin_ok).performClick();
    }

    /** The service's work runs on its own thread, as JobIntentService runs it. */
    private static Thread runServiceWork(DeviceConnectService service) throws Exception {
        // getDeclaredMethod with setAccessible reaches onHandleWork whatever its access. An
        // exception on the worker thread ends only that thread and does not fail the test by
        // itself.
        Method work = DeviceConnectService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        Thread thread = new Thread(() -> {
            try {
                work.invoke(service, new Intent());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        thread.start();
        return thread;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idleFor(long ms) throws InterruptedException {
        // Real-time loop: it idles the main looper, then sleeps 20 ms, until ms milliseconds have
        // passed.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Polls (idling the main looper) until the condition holds; discovery may take one old search interval. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 15 s bound; assertTrue fails the test with "timed out" once it passes.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
