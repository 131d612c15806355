/*
 * Drives the remote control screen against a local TV process for Android TV and Fire TV. It uses
 * helpers from BrandRemotesTest to connect through the search screen, open screens, click keys and
 * wait for lines in the TV's log. A free port is picked once per class and published as
 * firetv.adb.port, so that the app and the firetv process use the same ADB port. Each test starts
 * its own TV; freshPrefs drops the preferences holder first, and stopTv forgets the device,
 * disconnects the UniMote client and stops the TV.
 */
package com.gardelia.to.smart.tv.remote;

import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.assertStarted;
import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.awaitLog;
import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.click;
import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.connectThroughSearch;
import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.listed;
import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import ads.banner.UniMoteClient;

import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.androidtv.RemoteAndroidTVFragment;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remotefiretv.GuideFireTVActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;

import standin.tv.StandInTv;

/** Android TV (after TLS pairing) and Fire TV (after the ADB handshake): keys reach the stand-in TV. */
@RunWith(RobolectricTestRunner.class)
public class AndroidTvFireTvTest {
    /**
     * Read by the app through firetv.adb.port and passed to the firetv process as --adb-port.
     */
    private static int adbPort;
    private StandInTv tv;

    @BeforeClass
    public static void pointFireTvAtStandIn() throws IOException {
        // Binding port 0 gets a free port from the system; the socket closes at once so that the
        // TV process can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            adbPort = free.getLocalPort();
        }
        System.setProperty("firetv.adb.port", String.valueOf(adbPort));
    }

    @Before
    public void freshPrefs() {
        AppSharePre.instance = null;
    }

    @After
    public void stopTv() {
        BrandRemotesTest.forget();
        UniMoteClient.getInstance(RuntimeEnvironment.getApplication()).disconnect();
        if (tv != null) tv.stop();
    }

    @Test
    public void androidTvPairsWithTheShownCodeThenSendsKeys() throws Exception {
        // Port 0 for all three lets the system choose, and the test reads the chosen ports back
        // through port() and remotePort().
        tv = StandInTv.start("androidtv", "--port", "0", "--ssdp-port", "0", "--remote-port", "0");
        // Connection counts as done once the TV logs its identity exchange; the device is picked
        // from the search list by its AndroidTV entry at the remote port.
        connectThroughSearch(tv, () -> logged("ANDROIDTV identity"), listed(tv, "AndroidTV", tv.remotePort()));
        assertTrue(logged("ANDROIDTV paired"));
        RemoteActivity remote = open(RemoteActivity.class);
        click(remote, R.id.rlt_remote_volume_up);
        click(remote, R.id.rlt_remote_ok);
        click(remote, R.id.key_home_screen); // home
        // 24, 23 and 3 are the Android key codes for volume up, DPAD center and home, in the order
        // they were clicked.
        awaitLog(tv, "ANDROIDTV key 24 press");
        awaitLog(tv, "ANDROIDTV key 23 press");
        awaitLog(tv, "ANDROIDTV key 3 press");
        // with the TV gone the press is dropped: no key, no search screen
        TVConnectController.getInstance().getConnectableDevice().disconnect();
        click(remote, R.id.rlt_remote_volume_down);
        assertStarted(remote, null);
        assertTrue(!logged("ANDROIDTV key 25"));
    }

    @Test
    public void androidTvTouchpadIsLockedForTier2FreeUsers() throws Exception {
        tv = StandInTv.start("androidtv", "--port", "0", "--ssdp-port", "0", "--remote-port", "0");
        connectThroughSearch(tv, () -> logged("ANDROIDTV identity"), listed(tv, "AndroidTV", tv.remotePort()));
        // Set after connecting and before the remote opens, so the touchpad sees a tier-2 free
        // user.
        AppSharePre.getInstance().setUserTier2(true);
        RemoteActivity remote = open(RemoteActivity.class);
        // The tap opens a screen whose class name contains Purchase and sends no center key.
        tap(remote.findViewById(R.id.ctTouchpadLG));
        assertTrue(org.robolectric.Shadows.shadowOf(remote).getNextStartedActivity().getComponent().getClassName().contains("Purchase"));
        assertTrue(!logged("ANDROIDTV key 23"));
    }

    @Test
    public void androidTvTouchpadGestureCountsOnceTowardTheAd() throws Exception {
        tv = StandInTv.start("androidtv", "--port", "0", "--ssdp-port", "0", "--remote-port", "0");
        connectThroughSearch(tv, () -> logged("ANDROIDTV identity"), listed(tv, "AndroidTV", tv.remotePort()));
        RemoteActivity remote = open(RemoteActivity.class);
        // Picks the Android TV fragment from those attached to the remote; get throws if none is
        // present.
        RemoteAndroidTVFragment fragment = (RemoteAndroidTVFragment) remote.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof RemoteAndroidTVFragment).findFirst().get();
        tap(fragment.ctTouchpadLG);
        tap(fragment.ctTouchpadLG);
        // Two taps, each a DOWN and an UP, give a count of 2: one per gesture, not one per event.
        assertEquals(2, fragment.clickCount);
    }

    @Test
    public void fireTvShowsTheGuideThenSendsKeysOverAdb() throws Exception {
        tv = StandInTv.start("firetv", "--port", "0", "--ssdp-port", "0", "--adb-port", String.valueOf(adbPort));
        // The DIAL entry at the TV's port is looked up as well, but the connection below goes
        // through the FireTV entry.
        listed(tv, "DIAL", tv.port());
        // Here connection counts as done once the controller reports it is connected.
        connectThroughSearch(tv, () -> TVConnectController.getInstance().isConnected(), listed(tv, "FireTV", tv.port()));
        RemoteActivity remote = open(RemoteActivity.class);
        // The first open of the remote starts the Fire TV guide.
        assertStarted(remote, GuideFireTVActivity.class.getName());
        // The ADB connect and the third-party package listing must appear before any key is sent.
        awaitLog(tv, "ADB CNXN");
        awaitLog(tv, "ADB shell:pm list packages -3");
        click(remote, R.id.rlt_remote_home);
        click(remote, R.id.rlt_remote_back);
        // 3 is home and 4 is back.
        awaitLog(tv, "ADB shell:input keyevent 3");
        awaitLog(tv, "ADB shell:input keyevent 4");
        click(remote, R.id.rlt_remote_up);
        click(remote, R.id.rlt_remote_down);
        click(remote, R.id.rlt_remote_ok);
        // 19, 20 and 23 are up, down and center; the assertion needs the three returned values to
        // rise in that order.
        int up = RemoteTestSupport.awaitLog(tv, "ADB shell:input keyevent 19");
        int down = RemoteTestSupport.awaitLog(tv, "ADB shell:input keyevent 20");
        assertTrue(up < down && down < RemoteTestSupport.awaitLog(tv, "ADB shell:input keyevent 23"));
        // the guide comes on first use only
        RemoteActivity again = open(RemoteActivity.class);
        assertStarted(again, null);
    }

    private boolean logged(String text) {
        // True if any log line contains the text.
        return tv.log().stream().anyMatch(line -> line.contains(text));
    }

    private static void tap(View pad) {
        // Both events share one down time at the same point, with the UP 50 ms later, so they form
        // one tap. The looper is then idled so that work posted by the touch runs.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }
}
