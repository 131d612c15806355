/*
 * Exercises the Roku channel features against a StandInTv started as a Roku and connected in
 * startTv, watching the app through the TV's request log. One test checks that the hub's channel
 * tab lists an installed channel and that picking it launches it. It also checks that the store
 * and install-guide buttons start their screens. The other walks InstallChannelRokuActivity: an
 * active-app query, a delayed Select and a keypad whose digits go to the TV as text. The guide
 * then repeats app queries until a channel installed through installOnTv makes it post
 * call_list_channel on EventBus.
 */
package com.gardelia.to.smart.tv.remote;

import static com.gardelia.to.smart.tv.remote.RemoteTestSupport.awaitLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.ui.activities.channel_roku.InstallChannelRokuActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.ui.activities.function.remote.channel.AddChannelActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.tv.StandInTv;

/** The hub's channel page, the Roku channel store and the channel-install guide, with a connected Roku. */
@RunWith(RobolectricTestRunner.class)
public class RokuChannelTest {
    private StandInTv tv;

    @Before
    public void startTv() throws Exception {
        // Reset runs before the TV starts, so no connection or premium flag survives from another
        // test.
        RemoteTestSupport.reset();
        tv = StandInTv.start("roku", "--port", "0", "--ssdp-port", "0");
        RemoteTestSupport.connect(tv, "Roku");
    }

    @After
    public void stopTv() {
        RemoteTestSupport.reset();
        tv.stop();
    }

    /** What the TV does when a channel is added on it (test data: the stand-in then lists the channel). */
    private void installOnTv(String channelId) throws Exception {
        // POST /install/<id> makes the TV server list the channel; any status but 200 fails the
        // test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + tv.port() + "/install/" + channelId).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void channelPageListsAndLaunchesChannelsAndOpensStoreAndGuide() throws Exception {
        installOnTv("12");
        RemoteActivity activity = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        click(activity.findViewById(R.id.channelTab));

        ListView list = activity.findViewById(R.id.p3a_list_channels);
        // The list fills from the TV after the tab opens, so waitUntil polls for exactly one row,
        // the channel installed above.
        RemoteTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1, "the TV's channel in the list");
        assertEquals("12", list.getAdapter().getItem(0));
        // Row 0 is channel 12, so the click must reach the TV as POST /launch/12.
        shadowOf(list).performItemClick(0);
        awaitLog(tv, "POST /launch/12");

        shadowOf(activity).clearNextStartedActivities();
        click(activity.findViewById(R.id.p3a_btn_add_channel));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddChannelActivity.class.getName(), store.getComponent().getClassName());
        // The store screen is built with the captured intent, so it starts with whatever extras
        // the hub put in it.
        AddChannelActivity storeScreen = Robolectric.buildActivity(AddChannelActivity.class, store).setup().get();
        assertEquals("https://channelstore.roku.com/browse", shadowOf((WebView) storeScreen.findViewById(R.id.web_roku)).getLastLoadedUrl());

        click(activity.findViewById(R.id.p3a_btn_install_channel));
        assertEquals(InstallChannelRokuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Messages seen on EventBus; filled only while the second test has this object registered.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @Test
    public void installGuideChecksActiveAppSendsKeypadDigitsAndWaitsForTheChannel() throws Exception {
        InstallChannelRokuActivity guide = Robolectric.buildActivity(InstallChannelRokuActivity.class).setup().get();
        View next = guide.findViewById(R.id.btnNext);

        click(next);
        // The first Next makes the guide query the TV's active app.
        awaitLog(tv, "GET /query/active-app");
        // The Select keypress follows only after a delay, so the looper clock is advanced 2.5 s
        // before waiting for it.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        awaitLog(tv, "POST /keypress/Select");
        click(next);
        // Two more Next presses bring up the keypad.
        click(next);
        View keypad = guide.findViewById(R.id.layoutKeypad);
        assertEquals(View.VISIBLE, keypad.getVisibility());

        click(next);
        assertEquals("Next waits for four digits", View.VISIBLE, keypad.getVisibility());
        // Digits 5, 6, 7, then delete, then 8 leave three digits, so Next still keeps the keypad
        // shown.
        for (int id : new int[]{R.id.key5, R.id.key6, R.id.key7, R.id.keyDelete, R.id.key8}) {
            click(guide.findViewById(id));
        }
        click(next);
        assertEquals("a deleted digit no longer counts", View.VISIBLE, keypad.getVisibility());
        int[] keys = {R.id.key1, R.id.key2, R.id.key3, R.id.key4};
        for (int i = 0; i < keys.length; i++) {
            click(guide.findViewById(keys[i]));
            // Each digit goes to the TV as its own sendText request, awaited before the next
            // press.
            awaitLog(tv, "POST /connectsdk/TextInputControl/sendText {\"text\":\"" + (i + 1) + "\"}");
        }

        // Registered only around the connect step and unregistered in finally, so a failed
        // assertion does not leave this test object on the default bus.
        EventBus.getDefault().register(this);
        try {
            click(guide.findViewById(R.id.keyConnect));
            assertEquals(View.GONE, keypad.getVisibility());
            awaitLog(tv, "GET /query/apps");
            // Before the channel exists, the guide's app query must not report it.
            assertFalse(events.contains("call_list_channel"));
            installOnTv("15985");
            // the guide asks again every 2 s: let the clock run while waiting
            RemoteTestSupport.waitUntil(() -> {
                // Each poll advances the main looper clock by 500 ms, so about four polls span one
                // 2 s check.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                return events.contains("call_list_channel");
            }, "the channel check to see the channel");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The Select count covers the delayed one awaited earlier plus at least one more sent
        // later in the guide.
        assertTrue(tv.log().stream().filter(l -> l.equals("POST /keypress/Select")).count() >= 2);
        // After the channel is found, the Next button shows the string resource gz.
        assertEquals(guide.getString(R.string.gz), ((TextView) next).getText().toString());
    }
}
