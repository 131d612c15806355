/*
 * Robolectric tests that drive the ad flow through ConfigAds and the banner managers while no ad
 * fills. They start screens with StartTest's start helper, advance the main looper by fixed
 * amounts of time and check that the screens carry on. A registered action still runs, the ad
 * container hides, no extra screen or dialog opens and fallback views appear. The language-first
 * preference is set before every test.
 */
package com.gardelia.to.smart.tv.ads;

import static com.gardelia.to.smart.tv.start.StartTest.prefs;
import static com.gardelia.to.smart.tv.start.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import ads.banner.AdMobBannerManager;
import ads.banner.AdsCallback;
import ads.banner.BannerAdsMax;

import androidx.lifecycle.Lifecycle;
import androidx.startup.InitializationProvider;

import com.applovin.mediation.ads.MaxAdView;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.support.GiftAdsActivity;
import com.google.android.gms.ads.AdView;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;
import com.meltato.sdk.common.sdk_ads.model.dto.BaseLoadedAdsDto;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Every placement kind through ConfigAds on the ad stand-ins: nothing fills and the flow goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void laterStart() {
        prefs().setLanguageFirst(true);
    }

    @Test
    public void interstitialActionRunsWhenNothingFills() {
        MainActivity main = start(MainActivity.class, null);
        ConfigAds ads = ConfigAds.a.a();
        assertFalse(ads.Q0(null, null));
        // A one-element array lets the lambda count its runs.
        int[] runs = {0};
        ads.I1(new CommonAdsAction(() -> {
            runs[0]++;
            return Unit.INSTANCE;
        }));
        // L1 is called twice, but the assertion below expects the registered action to have run
        // once in total, not once per call.
        ads.L1(main, "home", "home", 0L);
        ads.L1(main, "home", "home", 0L);
        assertEquals(1, runs[0]);
    }

    @Test
    public void nativePlacementHidesItsContainer() throws InterruptedException {
        MainActivity main = start(MainActivity.class, null);
        View container = main.findViewById(R.id.ad_container);
        // Polls up to 250 times, sleeping 20 ms and draining the main looper each time, so the
        // container has about 5 seconds (250 × 20 ms) to become GONE.
        for (int i = 0; i < 250 && container.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void appOpenRequestOnResumeLeavesTheScreenGoingOn() {
        // The system runs the manifest's startup provider (ProcessLifecycleOwner) before any screen.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The screen is set up, sent to the background and brought back, with one second of looper
        // time after each step, to exercise the request made on resume.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.restart().start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After returning, the screen must not have started another activity or shown a dialog,
        // must still have its home ad flag set and must be resumed.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(home.get().isHomeAdArmed);
        assertEquals(Lifecycle.State.RESUMED, home.get().getLifecycle().getCurrentState());
    }

    @Test
    public void giftAdsFallsBackThenRefreshesAndCloses() {
        GiftAdsActivity gift = start(GiftAdsActivity.class, null);
        assertEquals(View.VISIBLE, gift.loadingView.getVisibility());
        assertEquals(View.GONE, gift.fallbackLayout.getVisibility());
        // After six seconds of looper time with nothing filled, the loading view must be gone and
        // the fallback shown.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, gift.loadingView.getVisibility());
        assertEquals(View.VISIBLE, gift.fallbackLayout.getVisibility());

        // Refresh shows the loading view again, and another six seconds bring the fallback back;
        // close then finishes the screen.
        gift.findViewById(R.id.btn_refresh).performClick();
        assertEquals(View.VISIBLE, gift.loadingView.getVisibility());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, gift.fallbackLayout.getVisibility());
        gift.findViewById(R.id.icon_close).performClick();
        assertTrue(gift.isFinishing());
    }

    @Test
    public void storedBannerIsReportedShownOnce() {
        MainActivity main = start(MainActivity.class, null);
        // shown[0] counts onShowed calls and shown[1] counts onLoaded calls, summed over both
        // managers.
        int[] shown = {0, 0};
        AdsCallback count = new AdsCallback() {
            @Override
            public void onShowed(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
                shown[0]++;
            }

            @Override
            public void onLoaded(String param, String typeAds, String trackingScreen, AdsScriptName scriptName) {
                shown[1]++;
            }
        };
        AdMobBannerManager adMob = new AdMobBannerManager();
        // Each manager gets one stored item holding a ready view before its show call, so that
        // call finds a stored ad.
        adMob.getItems().add(new BaseLoadedAdsDto<>("admob", true, new AdView(main), 1));
        adMob.showBanner(main, new FrameLayout(main), "s", "s", false, count);
        BannerAdsMax max = new BannerAdsMax();
        max.getItems().add(new BaseLoadedAdsDto<>("max", true, new MaxAdView("max", main), 1));
        max.showAds(main, new FrameLayout(main), "s", "s", false, count);
        // Across both managers, exactly one onShowed and one onLoaded must arrive.
        assertEquals(1, shown[0]);
        assertEquals(1, shown[1]);
    }
}
