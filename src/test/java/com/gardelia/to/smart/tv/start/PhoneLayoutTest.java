/*
 * Layout checks run at a 360 x 640 dp screen with native graphics so views get real measured
 * sizes. A view counts as on screen only when fullyShown finds its whole width and height inside
 * its global visible rect. The tests cover scrolling home to its last button, every clickable key
 * and the touchpad of four brand remotes, white-on-colour title contrast, and a Drive folder
 * covering the root list. Each brand remote is opened against a freshly started StandInTv, which
 * is stopped in finally before the next brand begins.
 */
package com.gardelia.to.smart.tv.start;

import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.click;
import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.connectAndOpenRemote;
import static com.gardelia.to.smart.tv.remote.BrandRemotesTest.forget;
import static com.gardelia.to.smart.tv.start.StartTest.prefs;
import static com.gardelia.to.smart.tv.start.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.driver.DriverFileActivity;
import com.gardelia.to.smart.tv.ui.activities.driver.GoogleDriveItem;
import com.gardelia.to.smart.tv.ui.activities.function.remote.RemoteActivity;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.ScreenMirroringActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.tv.StandInTv;

/** The screens on a common phone (360 x 640 dp): what the user must reach and read is inside the window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneLayoutTest {

    @Before
    public void laterStart() {
        // Same fresh-preference setup as the other start tests, so MainActivity opens directly
        // without the first-run language flow.
        prefs().setLanguageFirst(true);
    }

    @Test
    public void homeScrollsToItsLastButton() {
        MainActivity main = start(MainActivity.class, null);
        View last = main.findViewById(R.id.drive_button);
        // At 640 dp high the drive button starts below the fold; this precondition keeps the
        // scroll check from passing trivially.
        assertTrue("below the screen at first", !fullyShown(last));
        // Walks up the ancestors to the nearest ScrollView; reaching null means the home content
        // cannot scroll at all.
        ViewParent scroll = last.getParent();
        while (scroll != null && !(scroll instanceof ScrollView)) scroll = scroll.getParent();
        assertTrue("home is in a ScrollView", scroll != null);
        ((ScrollView) scroll).fullScroll(View.FOCUS_DOWN);
        // fullScroll posts its work, so the looper is drained before visibility is measured again.
        ShadowLooper.idleMainLooper();
        assertTrue(fullyShown(last));
    }

    @Test
    public void everyKeyOfEachBrandRemoteIsOnScreen() throws Exception {
        // Sony first: its IRCC port is read once, when the Sony remote is first used
        for (String[] brand : new String[][] {{"sony", "Sony"}, {"lg", "webOS TV"}, {"samsung", "Samsung"}, {"androidtv", "AndroidTV"}}) {
            // Samsung is given the fixed port 8001, while the other brands pass 0 and have the
            // port actually in use read back through tv.port().
            StandInTv tv = StandInTv.start(brand[0], "--port", brand[0].equals("samsung") ? "8001" : "0", "--ssdp-port", "0", "--remote-port", "0");
            System.setProperty("sony.ircc.port", String.valueOf(tv.port()));
            try {
                // The Android TV remote connects on the server's separate remote port; every other
                // brand connects on its main port.
                RemoteActivity remote = connectAndOpenRemote(tv, brand[1], brand[0].equals("androidtv") ? tv.remotePort() : tv.port());
                ShadowLooper.idleMainLooper();
                View page = null;
                // Takes the view of the fragment whose class name starts with "Remote" (the last
                // one if several do); if none matches, page stays null and shownViews throws.
                for (Fragment f : remote.getSupportFragmentManager().getFragments()) if (f.getClass().getSimpleName().startsWith("Remote")) page = f.getView();
                for (int tab : new int[] {R.id.remoteTab, R.id.numberTab}) {
                    click(remote, tab);
                    int keys = 0;
                    // shownViews leaves out the views of the tab not selected, because isShown is
                    // false below a hidden parent, so only the selected tab's keys are checked.
                    for (View key : shownViews(page)) {
                        if (!key.hasOnClickListeners()) continue;
                        keys++;
                        assertTrue(brand[0] + " key " + name(key) + " is off screen", fullyShown(key));
                    }
                    // Requiring at least ten clickable keys stops a tab that found no keys from
                    // passing the loop vacuously.
                    assertTrue(brand[0] + " shows its keys", keys >= 10);
                }
                click(remote, R.id.touchTab);
                View pad = null;
                // The touchpad is found by the resource entry-name prefix "ctTouchpad"; views
                // without an id have name "" and never match.
                for (View view : shownViews(page)) if (name(view).startsWith("ctTouchpad")) pad = view;
                // The pad must be fully visible and at least 300 by 160 pixels, so a pad squeezed
                // by the phone layout fails.
                assertTrue(brand[0] + " touchpad", pad != null && fullyShown(pad) && pad.getWidth() >= 300 && pad.getHeight() >= 160);
            } finally {
                // Runs even when an assertion fails, so the next brand starts after forget() and
                // with this server stopped.
                forget();
                tv.stop();
            }
        }
    }

    @Test
    public void whiteTitlesSitOnADarkBar() {
        SettingActivity settings = start(SettingActivity.class, null);
        // The settings title is checked against the first colour background behind it.
        assertReadable(settings.findViewById(R.id.title));
        ScreenMirroringActivity mirror = start(ScreenMirroringActivity.class, null);
        try {
            assertReadable(mirror.findViewById(R.id.tvTitle));
        } finally {
            // Stopping the global Koin context in finally means a later test does not find one
            // still running, even if the assertion fails.
            GlobalContext.INSTANCE.stopKoin();
        }
    }

    @Test
    public void anOpenedDriveFolderTakesTheRootListsPlace() {
        DriverFileActivity drive = start(DriverFileActivity.class, null);
        // The folder mime type application/vnd.google-apps.folder is what makes openItem treat the
        // item as a folder to open rather than a file.
        drive.openItem(new GoogleDriveItem("trip", "Trip", "application/vnd.google-apps.folder", null, null, null, null, false));
        ShadowLooper.idleMainLooper();
        View folder = drive.folderFragment.getView();
        Rect list = new Rect(), shown = new Rect();
        // getGlobalVisibleRect returns false when a view is entirely hidden, so both the list and
        // the folder must be at least partly visible.
        assertTrue(drive.driveList.getGlobalVisibleRect(list) && folder.getGlobalVisibleRect(shown));
        assertTrue("folder " + shown + " covers the root list " + list, shown.contains(list));
        // An opaque background keeps the root list from showing through the folder that covers it.
        assertEquals(PixelFormat.OPAQUE, folder.getBackground().getOpacity());
        ViewGroup stack = (ViewGroup) drive.driveList.getParent();
        // Within one parent, later children draw over earlier ones; if the two views had different
        // parents, indexOfChild would return -1 and this check would fail.
        assertTrue("drawn over the list", stack.indexOfChild(drive.fragmentContainer) > stack.indexOfChild(drive.driveList));
    }

    /** The white title against the first background behind it (the window's is white) reads at 4.5:1 or better. */
    private static void assertReadable(TextView title) {
        // White is the starting assumption for the window background; the loop stops before the
        // root view, whose parent is not a View, so the root's own background is never read.
        int background = 0xFFFFFFFF;
        for (View v = title; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            // Only a plain ColorDrawable counts; the nearest one wins, and gradients or images are
            // skipped as if transparent.
            if (v.getBackground() instanceof ColorDrawable) {
                background = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
        // calculateContrast gives the WCAG ratio, e.g. white on black is 21:1 and passes, while
        // white on white is 1:1 and fails; the background must be opaque or ColorUtils throws.
        assertTrue(title.getText() + " is readable", ColorUtils.calculateContrast(title.getCurrentTextColor(), background) >= 4.5);
    }

    /**
     * A view counts only if it is shown and its visible rect is its full size; a 100 px tall key
     * with 40 px past the window edge has a visible height of 60 and fails.
     */
    private static boolean fullyShown(View view) {
        Rect r = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(r) && r.width() == view.getWidth() && r.height() == view.getHeight();
    }

    /**
     * Depth-first list in pre-order; children are always visited, but under a hidden parent none
     * is shown, so hidden subtrees add nothing.
     */
    private static List<View> shownViews(View root) {
        List<View> views = new ArrayList<>();
        if (root.isShown()) views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views.addAll(shownViews(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    private static String name(View view) {
        // Views without an id get "" because getResourceEntryName needs a real resource id.
        return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
    }
}
