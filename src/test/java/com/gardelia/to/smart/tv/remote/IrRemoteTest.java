/*
 * Checks RemoteActivity's infrared remote by replacing ConsumerIrManager with a Robolectric shadow
 * that claims an emitter and records each transmit call as a comma-joined string of carrier
 * frequency and pattern. openIrRemote goes from ResultIRActivity to MainActivity, then opens the
 * hub and asserts it shows IRRemoteFragment. One test presses keys and swipes the touchpad as a
 * tier-2 user, then compares the recorded strings in order with IrCodeStore's codes. The other
 * shows a free user's swipe leading to the purchase screen with nothing sent.
 * RemoteTestSupport.reset runs before and after each test to clear shared flags and the
 * connection.
 */
package com.gardelia.to.smart.tv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import ads.banner.IrCodeStore;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.function.connect.ir.ResultIRActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.ir.IRRemoteFragment;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseRemoveAdsActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The IR remote reached from the IR result screen; what ConsumerIrManager transmits, and the touchpad gate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IrRemoteTest.RecordingIrManager.class)
public class IrRemoteTest {

    /** Robolectric has no ConsumerIrManager of its own: this one has an emitter and records each transmission. */
    @Implements(ConsumerIrManager.class)
    public static class RecordingIrManager {
        /**
         * Static and cleared in setUp, so each test counts only its own transmissions; the
         * synchronized wrapper covers adds from transmit against the test thread's polling reads.
         */
        static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        /**
         * The empty constructor replaces the real one, so no system service is needed to build the
         * manager.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected boolean hasIrEmitter() {
            return true;
        }

        @Implementation
        protected void transmit(int carrierFrequency, int[] pattern) {
            // Joins frequency and pattern with commas; for example, transmit(38000, {9000, 4500})
            // records "38000,9000,4500", the form the test compares with IrCodeStore's entries.
            StringBuilder code = new StringBuilder().append(carrierFrequency);
            for (int p : pattern) code.append(',').append(p);
            sent.add(code.toString());
        }
    }

    @Before
    public void setUp() {
        RemoteTestSupport.reset();
        RecordingIrManager.sent.clear();
    }

    @After
    public void tearDown() {
        RemoteTestSupport.reset();
    }

    /** The IR result screen puts the app in IR mode and leads home; the hub then shows the IR remote. */
    private RemoteActivity openIrRemote() {
        ResultIRActivity result = Robolectric.buildActivity(ResultIRActivity.class).setup().get();
        result.findViewById(R.id.btn_home).performClick();
        // Pressing home must start MainActivity; the hub is then built directly rather than
        // through that intent.
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IRRemoteFragment));
        // Drops the intents started while opening, so later checks see only what the test's own
        // presses start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static String code(String key) {
        // Expected transmission for a key name, read from IrCodeStore's codeMap rather than
        // written out as numbers.
        return IrCodeStore.getInstance(null).codeMap.get(key);
    }

    private static void awaitSent(int count) {
        // Polls through RemoteTestSupport.waitUntil, failing after about 5 s.
        RemoteTestSupport.waitUntil(() -> RecordingIrManager.sent.size() >= count, count + " IR transmissions");
    }

    /** A quick leftward swipe that starts on the pad's free right edge (its buttons sit on the left). */
    private static void swipeLeft(View pad) {
        // Starts 2 px inside the right edge at mid-height, then moves 120 px and 250 px left at 20
        // ms and 40 ms.
        float x = pad.getWidth() - 2, y = pad.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 120, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x - 250, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void powerVolumeDigitAndSwipeTransmitTheStoredPatterns() {
        // Tier 2 lets the touchpad send; the second test shows the same swipe gated without it.
        AppSharePre.getInstance().setUserTier2(true);
        RemoteActivity activity = openIrRemote();

        int[] ids = {R.id.power, R.id.volUp, R.id.key5};
        // Each press is awaited before the next, so the recorded order matches the press order.
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            ShadowLooper.idleMainLooper();
            awaitSent(i + 1);
        }
        // The touch tab switches the screen to the touchpad before the swipe.
        activity.findViewById(R.id.touchTab).performClick();
        ShadowLooper.idleMainLooper();
        swipeLeft(activity.findViewById(R.id.ct_remote_touchpad));
        awaitSent(4);

        assertEquals(Arrays.asList(code("power"), code("volup"), code("button5"), code("left")), RecordingIrManager.sent);
    }

    @Test
    public void touchpadSendsAUserWhoIsNeitherPremiumNorTierTwoToThePurchaseScreen() {
        // reset() left both premium and tier 2 false, so this is a free user.
        RemoteActivity activity = openIrRemote();
        activity.findViewById(R.id.touchTab).performClick();
        ShadowLooper.idleMainLooper();
        swipeLeft(activity.findViewById(R.id.ct_remote_touchpad));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseRemoveAdsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(RecordingIrManager.sent.isEmpty());
    }
}
