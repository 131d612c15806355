/*
 * Shared helpers used by every start-package test plus the first-run flow tests. start builds an
 * activity through setup() and drains the main looper; next drains it again, pops the next
 * activity the given one started and checks its class, so chained calls follow a navigation path
 * screen by screen. prefs() discards the static AppSharePre instance so each test reads
 * preferences for its own application, and setLanguageFirst and setUserTier2 pick which screen
 * SplashActivity opens next. The tests cover the full first run, a later start and the sale screen
 * shown to tier-two users.
 */
package com.gardelia.to.smart.tv.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.intro.IntroActivity;
import com.gardelia.to.smart.tv.ui.activities.language.LanguageFirstActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseSaleNonePayActivity;
import com.gardelia.to.smart.tv.ui.activities.splash.SplashActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** App start, the first-run language pick and intro. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    public static Intent next(Activity activity, Class<?> expected) {
        // Activities often post their startActivity calls, so the looper is drained first or the
        // queue could still be empty.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // If nothing was started, intent is null and this line fails with a NullPointerException
        // rather than an assertion message.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // views are laid out before the test reads them.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static AppSharePre prefs() {
        // The static instance survives from test to test while Robolectric gives each test a new
        // application, so it is cleared to make getInstanceFor build one for the current
        // application.
        AppSharePre.instance = null;
        return AppSharePre.getInstanceFor(RuntimeEnvironment.getApplication());
    }

    @Before
    public void freshPrefs() {
        prefs();
    }

    @Test
    public void firstStartPicksLanguageThenIntroThenHome() {
        Intent intent = next(start(SplashActivity.class, null), LanguageFirstActivity.class);
        LanguageFirstActivity language = start(LanguageFirstActivity.class, intent);
        RecyclerView list = language.findViewById(R.id.rcv_language);
        // The row at adapter position 2 is the one saved as "fr", as checked below.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        language.findViewById(R.id.btnSave).performClick();
        assertEquals("fr", prefs().getLanguage());

        IntroActivity intro = start(IntroActivity.class, next(language, IntroActivity.class));
        ViewPager2 pager = intro.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // tapping an inactive dot moves the pager to that page
        intro.findViewById(R.id.inactive_dot_3).performClick();
        // Dot 3 maps to page index 2 and dot 1 to index 0, since pages count from zero.
        assertEquals(2, pager.getCurrentItem());
        intro.findViewById(R.id.inactive_dot_1).performClick();
        assertEquals(0, pager.getCurrentItem());
        intro.findViewById(R.id.tv_next).performClick();
        // Two presses from page 0 land on page 2, the last of the three.
        intro.findViewById(R.id.tv_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        // A press on the last page leaves the intro for home.
        intro.findViewById(R.id.tv_next).performClick();

        MainActivity main = start(MainActivity.class, next(intro, MainActivity.class));
        // The French text shows the language picked at first run is applied to home.
        assertEquals("Aucun appareil connecté", ((TextView) main.findViewById(R.id.device_name_text)).getText().toString());
    }

    @Test
    public void laterStartGoesStraightHome() {
        prefs().setLanguageFirst(true);
        Intent intent = next(start(SplashActivity.class, null), MainActivity.class);
        // Masking with the flag checks that CLEAR_TASK is set whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        start(MainActivity.class, intent);
    }

    @Test
    public void tierTwoUserMeetsTheSaleScreenBeforeHome() {
        prefs().setLanguageFirst(true);
        // Tier two sends the splash to the sale screen, tagged with the "SPLASH_ACTIVITY" action.
        prefs().setUserTier2(true);
        Intent intent = next(start(SplashActivity.class, null), PurchaseSaleNonePayActivity.class);
        assertEquals("SPLASH_ACTIVITY", intent.getStringExtra("ACTION"));

        // Even with the first-run language step not yet done, backing out of the language screen
        // still leads to the sale screen with the same tag.
        prefs().setLanguageFirst(false);
        LanguageFirstActivity language = start(LanguageFirstActivity.class, next(start(SplashActivity.class, null), LanguageFirstActivity.class));
        language.onBackPressed();
        assertEquals("SPLASH_ACTIVITY", next(language, PurchaseSaleNonePayActivity.class).getStringExtra("ACTION"));
    }
}
