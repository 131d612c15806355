/*
 * Checks RemoteActivity with a Roku StandInTv, reading the TV's request log for ECP keypresses.
 * startTv only starts the TV; each test calls RemoteTestSupport.connect when it needs a
 * connection, so the last test can press a key with none. One test acts as a user who owns
 * buy_forever through the shadowed billing client. It sends arrow, keyboard, voice, power and
 * touchpad input and checks their order by log index. The others check which keys send a tier-2
 * user or a free user to a purchase screen, and that allowed keys still reach the TV.
 */
package com.gardelia.to.smart.tv.remote;

import static com.gardelia.to.smart.tv.remote.RemoteTestSupport.awaitLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;

import ads.banner.RemoteKeyboardDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ShadowBillingClient;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.purchase.PurchaseTest;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.remotethem.RemoteRokuFragment;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseRemoveAdsActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseSaleNonePayActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import standin.tv.StandInTv;

/** The remote hub with a connected Roku, its keys as ECP requests, and the keys' gates. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBillingClient.class)
public class RokuRemoteTest {
    private StandInTv tv;

    @Before
    public void startTv() throws Exception {
        // Reset runs before the TV starts, so flags and the connection from an earlier test are
        // gone.
        RemoteTestSupport.reset();
        tv = StandInTv.start("roku", "--port", "0", "--ssdp-port", "0");
    }

    @After
    public void stopTv() {
        RemoteTestSupport.reset();
        tv.stop();
    }

    private RemoteActivity openRemote() {
        // Idling after setup lets the hub attach its fragment, which the first test then checks
        // for.
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rokuKeysTypedWordAndVoiceBecomeEcpRequestsInOrder() {
        // The purchase is owned before connecting, so the keys tested below reach the TV.
        PurchaseTest.ownThroughBilling(BillingClient.SkuType.INAPP, "buy_forever");
        RemoteTestSupport.connect(tv, "Roku");
        RemoteActivity activity = openRemote();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RemoteRokuFragment));

        int[] ids = {R.id.ll_roku_up, R.id.ll_roku_down, R.id.ll_roku_left, R.id.ll_roku_right, R.id.ll_roku_ok,
                R.id.ct_roku_home, R.id.ct_roku_back, R.id.ic_roku_vol_up, R.id.ic_roku_vol_down};
        String[] keys = {"Up", "Down", "Left", "Right", "Select", "Home", "Back", "VolumeUp", "VolumeDown"};
        int last = -1;
        for (int i = 0; i < ids.length; i++) {
            press(activity, ids[i]);
            // awaitLog returns the line's index in the log; each key must land after the one
            // before it, for example Down's index above Up's.
            int at = awaitLog(tv, "POST /keypress/" + keys[i]);
            assertTrue(keys[i] + " after the key before it", at > last);
            last = at;
        }

        press(activity, R.id.ic_roku_keyboard);
        RemoteKeyboardDialog keyboard = (RemoteKeyboardDialog) ShadowDialog.getLatestDialog();
        // Appending to the dialog's field sends a keypress; one letter gives one Lit_ keypress.
        keyboard.inputField.append("o");
        awaitLog(tv, "POST /keypress/Lit_o");
        keyboard.inputField.append("k");
        assertTrue(awaitLog(tv, "POST /keypress/Lit_k") > awaitLog(tv, "POST /keypress/Lit_o"));
        // Two letters appended at once arrive as the single keypress Lit_cd.
        keyboard.inputField.append("cd");
        awaitLog(tv, "POST /keypress/Lit_cd");
        // The field holds okcd; deleting positions 2 to 4 removes cd and must send exactly two
        // Backspace keypresses.
        keyboard.inputField.getText().delete(2, 4);
        waitForKeypresses("Backspace", 2);
        keyboard.dismiss();

        press(activity, R.id.ic_roku_voice);
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The recognizer result "a b" is fed back as the activity result and goes out one
        // character at a time, with the space URL-encoded as %20.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("a b"))));
        int a = awaitLog(tv, "POST /keypress/Lit_a");
        int space = awaitLog(tv, "POST /keypress/Lit_%20");
        int b = awaitLog(tv, "POST /keypress/Lit_b");
        assertTrue(a < space && space < b);

        press(activity, R.id.ic_roku_power);
        // Power goes through the connectsdk key path rather than as a keypress.
        awaitLog(tv, "POST /connectsdk/KeyControl/power {}");

        press(activity, R.id.touchTab);
        View pad = activity.findViewById(R.id.ct_roku_touchpad);
        assertEquals(View.VISIBLE, pad.getVisibility());
        // The same swipe as in the IR test: from 2 px inside the right edge, 250 px left in 40 ms.
        float x = pad.getWidth() - 2, y = pad.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 120, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x - 250, y, 0));
        // Two Left keypresses: one from the arrow key pressed earlier and one from the swipe.
        waitForKeypresses("Left", 2);
    }

    @Test
    public void tierTwoUserWhoIsNotPremiumGetsThePurchaseScreenForGatedKeys() {
        AppSharePre.getInstance().setUserTier2(true);
        RemoteTestSupport.connect(tv, "Roku");
        RemoteActivity activity = openRemote();
        shadowOf(activity).clearNextStartedActivities();

        // Each gated key must start PurchaseSaleNonePayActivity instead of sending.
        for (int id : new int[]{R.id.ic_roku_vol_up, R.id.ic_roku_keyboard, R.id.ic_roku_voice, R.id.ic_roku_power}) {
            press(activity, id);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PurchaseSaleNonePayActivity.class.getName(), next.getComponent().getClassName());
        }
        // The up arrow is not gated and still goes out; awaiting it also gives any gated key, had
        // it been sent, time to be logged.
        press(activity, R.id.ll_roku_up);
        awaitLog(tv, "POST /keypress/Up");
        assertFalse(tv.log().toString().contains("VolumeUp"));
        assertFalse(tv.log().toString().contains("KeyControl/power"));
    }

    @Test
    public void freeUserGetsThePurchaseScreenOnTheSixthCountedKeyAndKeysStillGoOut() {
        RemoteTestSupport.connect(tv, "Roku");
        RemoteActivity activity = openRemote();
        shadowOf(activity).clearNextStartedActivities();

        // Each Select is awaited, so the count i shows the key went out; only the sixth press is
        // followed by PurchaseRemoveAdsActivity.
        for (int i = 1; i <= 6; i++) {
            press(activity, R.id.ll_roku_ok);
            waitForKeypresses("Select", i);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (i < 6) {
                assertNull("no screen after key " + i, next);
            } else {
                assertEquals(PurchaseRemoveAdsActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void keyWithoutConnectedTvOpensTheSearchScreen() {
        RemoteActivity activity = openRemote();
        shadowOf(activity).clearNextStartedActivities();
        // Without a connect call, the key opens the search screen and nothing reaches the TV.
        press(activity, R.id.ll_roku_up);
        assertEquals(SearchTVActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(tv.log().toString().contains("/keypress/"));
    }

    private void waitForKeypresses(String key, int count) {
        // Counts lines equal to the keypress and waits until there are exactly count of them,
        // failing after about 5 s.
        RemoteTestSupport.waitUntil(() -> tv.log().stream().filter(l -> l.equals("POST /keypress/" + key)).count() == count,
                count + " " + key + " keypresses");
    }
}
