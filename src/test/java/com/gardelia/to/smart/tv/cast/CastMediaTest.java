/*
 * Robolectric tests that put two PNG images and a short video into a test MediaStore provider,
 * report loopback as the Wi-Fi address and start a StandInTv that speaks DLNA. Each test connects
 * to the TV, opens a media or share screen and taps a row or button. It then checks the TV's log
 * for the media URL fetched and for the control requests sent by the cast screen's buttons.
 * Screens open through start, which records each controller so tearDown can stop and destroy them
 * newest first, before disconnecting and stopping the TV. waitFor and waitForLog poll until a
 * condition holds or a log line appears.
 */
package com.gardelia.to.smart.tv.cast;

import static com.gardelia.to.smart.tv.cast.StandInConnection.count;
import static com.gardelia.to.smart.tv.cast.StandInConnection.waitFor;
import static com.gardelia.to.smart.tv.cast.StandInConnection.waitForLog;
import static com.gardelia.to.smart.tv.online.OnlineTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.function.MediaActionActivity;
import com.gardelia.to.smart.tv.ui.activities.function.connect.SearchTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.media.MediaActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import ads.banner.MediaPagerAdapter;
import ads.banner.MediaTabFragment;
import standin.tv.StandInTv;

/** Local photos and videos from MediaStore cast to a stand-in TV through the local MediaServer. */
@RunWith(RobolectricTestRunner.class)
public class CastMediaTest {
    private Application app;
    private StandInTv tv;
    /**
     * Controllers of every screen a test opened, newest first, for tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Content URI of a.png, which the share tests send.
     */
    private Uri firstImage;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric routes MediaStore's authority to TestMediaProvider, so the inserts below and
        // the screens' queries both go to it.
        Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
        // Two one-colour images of different sizes, each with a duration of 0, so no duration
        // column is written for them.
        firstImage = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image("a.png", 0xff0000, 40, 30), 0);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image("b.png", 0x0000ff, 20, 50), 0);
        File video = new File(app.getFilesDir(), "clip.mp4");
        // A 16-byte file registered as a video lasting 60000 ms; videoControlsReachTv expects
        // exactly these 16 bytes to be fetched.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video, 60000L);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        wifi.setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Port 0 for both the TV's HTTP port and its discovery port lets the system pick free
        // ports, so runs do not clash over fixed ones.
        tv = StandInTv.start("dlna", "--port", "0", "--ssdp-port", "0");
    }

    @After
    public void tearDown() {
        // Controllers close in list order, which is newest first because each is added at index 0.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        // The connection controller is one shared instance, so it is disconnected to keep one
        // test's TV link from carrying into the next.
        TVConnectController.getInstance().disconnect();
        tv.stop();
    }

    @Test
    public void pickedPhotoIsServedToTvAndNextPreviousFollow() throws Exception {
        // A TV must be connected before the pick; the tests without one expect the tap to open
        // device search instead of the cast screen.
        StandInConnection.connect(tv, "DLNA");
        MediaActivity media = openMedia(MediaActivity.TYPE_PHOTO);
        CastMediaActivity cast = start(CastMediaActivity.class, pick(media, 0));
        String first = media.mediaList.get(0).getMediaPath();
        String second = media.mediaList.get(1).getMediaPath();

        // The served URL is the loopback host on port 8093 followed by the file's own absolute
        // path.
        String url = "http://127.0.0.1:8093" + first;
        // The log line must report status 200 and the file's exact length; the same URL is then
        // read here and compared byte for byte.
        waitForLog(tv, "FETCH " + url + " -> 200, " + new File(first).length() + " bytes");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(first).toPath()), in.readAllBytes());
        }

        File notes = new File(app.getFilesDir(), "notes.txt");
        Files.write(notes.toPath(), new byte[]{1});
        // A file that exists but was never added to MediaStore must be refused with 404.
        assertEquals(404, ((HttpURLConnection) new URL("http://127.0.0.1:8093" + notes).openConnection()).getResponseCode());
        cast.findViewById(R.id.next_layout).performClick();
        waitForLog(tv, "FETCH http://127.0.0.1:8093" + second + " -> 200");
        // Counting before the tap lets the wait below require a new fetch of the first photo, not
        // the one already logged.
        int before = count(tv, "FETCH " + url);
        cast.findViewById(R.id.prev_layout).performClick();
        waitFor("previous photo cast again", () -> count(tv, "FETCH " + url) > before);
    }

    @Test
    public void rotatedPhotoIsCastTurnedAtItsOwnSize() throws Exception {
        StandInConnection.connect(tv, "DLNA");
        MediaActivity media = openMedia(MediaActivity.TYPE_PHOTO);
        CastMediaActivity cast = start(CastMediaActivity.class, pick(media, 0));
        BufferedImage source = ImageIO.read(new File(media.mediaList.get(0).getMediaPath()));
        cast.findViewById(R.id.rotate_layout).performClick();
        // The rotated copy is expected in the cache directory under a name starting with cast_90_;
        // its URL is cut from the returned log line, between FETCH and the arrow.
        String fetch = waitForLog(tv, "FETCH http://127.0.0.1:8093" + new File(app.getCacheDir(), "cast_90_"));
        BufferedImage rotated = ImageIO.read(new URL(fetch.substring("FETCH ".length(), fetch.indexOf(" ->"))));
        // Width and height must swap: a 40 by 30 source must come back 30 by 40.
        assertEquals(source.getHeight() + "x" + source.getWidth(), rotated.getWidth() + "x" + rotated.getHeight());
    }

    @Test
    public void listIsShownAgainInTheRestoredTabAfterRecreation() throws Exception {
        // recreate destroys and rebuilds the screen; listTab then finds the restored list
        // fragment, which must fill with the two images.
        ActivityController<MediaActivity> controller = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app, MediaActivity.class).putExtra("media_type", MediaActivity.TYPE_PHOTO)).setup();
        controllers.add(0, controller);
        controller.recreate();
        waitFor("restored list tab filled", () -> listTab(controller.get()).getAdapter().getItemCount() == 2);
    }

    @Test
    public void audioFilesAreListedAndATapWithoutTvOpensDeviceSearch() throws Exception {
        // No TV is connected in this test, so tapping the song's row must open SearchTVActivity.
        File song = new File(app.getFilesDir(), "song.mp3");
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, 1000L);
        MediaActivity media = start(MediaActivity.class, new Intent(app, MediaActivity.class).putExtra("media_type", MediaActivity.audioType));
        waitFor("song listed", () -> listTab(media).getAdapter().getItemCount() == 1);
        row(listTab(media), 0).performClick();
        assertEquals(SearchTVActivity.class.getName(), shadowOf(media).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoControlsReachTv() throws Exception {
        StandInConnection.connect(tv, "DLNA");
        MediaActivity media = openMedia(MediaActivity.TYPE_VIDEO);
        CastMediaActivity cast = start(CastMediaActivity.class, pick(media, 0));
        String url = "http://127.0.0.1:8093" + media.mediaList.get(0).getMediaPath();
        // Playback starts with the MediaPlayer playMedia call; then the video's 16 bytes must be
        // fetched and at least one MediaControl request must arrive before any button is tapped.
        waitForLog(tv, "/connectsdk/MediaPlayer/playMedia");
        waitForLog(tv, "FETCH " + url + " -> 200, 16 bytes");
        waitFor("play state polled", () -> count(tv, "/connectsdk/MediaControl/") > 0);

        // The first tap on play must send pause, and the second must send play.
        cast.findViewById(R.id.play_layout).performClick();
        waitForLog(tv, "/connectsdk/MediaControl/pause");
        cast.findViewById(R.id.play_layout).performClick();
        // The trailing space limits the match to the exact play path, not a longer path that
        // begins with play.
        waitForLog(tv, "/connectsdk/MediaControl/play ");
        // Forward must produce a seek request, and volume up must produce setVolume.
        cast.findViewById(R.id.forward_layout).performClick();
        waitForLog(tv, "/connectsdk/MediaControl/seek");
        cast.findViewById(R.id.volume_up_layout).performClick();
        waitForLog(tv, "/connectsdk/VolumeControl/setVolume");
    }

    @Test
    public void sharedImageIsCast() throws Exception {
        StandInConnection.connect(tv, "DLNA");
        MediaActionActivity action = shareAndTapCast();
        // Robolectric only records the started intent, so the cast screen is started by hand from
        // it.
        Intent next = shadowOf(action).getNextStartedActivity();
        assertEquals(CastMediaActivity.class.getName(), next.getComponent().getClassName());
        start(CastMediaActivity.class, next);
        // The path is the one addMedia stored in the DATA column for a.png.
        String path = new File(app.getFilesDir(), "a.png").getPath();
        waitForLog(tv, "FETCH http://127.0.0.1:8093" + path + " -> 200, " + new File(path).length() + " bytes");
    }

    @Test
    public void shareWithoutTvOpensDeviceSearch() throws Exception {
        MediaActionActivity action = shareAndTapCast();
        assertEquals(SearchTVActivity.class.getName(), shadowOf(action).getNextStartedActivity().getComponent().getClassName());
        // A video share with no stream extra only has to start without throwing; no result is
        // checked.
        start(MediaActionActivity.class, new Intent(Intent.ACTION_SEND).setClass(app, MediaActionActivity.class).setType("video/mp4"));
    }

    /** Shares the first image as the system hands an ACTION_SEND over (stream extra also in ClipData), taps cast. */
    private MediaActionActivity shareAndTapCast() {
        Intent intent = new Intent(Intent.ACTION_SEND).setClass(app, MediaActionActivity.class).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, firstImage);
        intent.setClipData(ClipData.newRawUri("", firstImage));
        MediaActionActivity action = start(MediaActionActivity.class, intent);
        // Waits until the screen has loaded its media list, then taps cast.
        waitFor("shared image loaded", () -> action.mediaList != null);
        action.findViewById(R.id.searchButton).performClick();
        return action;
    }

    private MediaActivity openMedia(String type) {
        MediaActivity media = start(MediaActivity.class, new Intent(app, MediaActivity.class).putExtra("media_type", type));
        waitFor("media list loaded", () -> media.mediaList != null);
        return media;
    }

    /** The list tab the fragment manager holds (after a recreation, the restored one). */
    private static RecyclerView listTab(MediaActivity media) {
        for (Fragment tab : media.getSupportFragmentManager().getFragments()) {
            // The albums tab is skipped; only the list tab is returned.
            if (tab instanceof MediaTabFragment && !((MediaTabFragment) tab).isAlbums()) return ((MediaTabFragment) tab).recyclerView;
        }
        throw new AssertionError("no list tab");
    }

    /** Taps the item in the list tab and returns the screen it opens. */
    private Intent pick(MediaActivity media, int position) {
        MediaPagerAdapter pages = (MediaPagerAdapter) media.viewPager.getAdapter();
        // The tap waits until the all tab's list and its adapter exist.
        waitFor("list tab shown", () -> pages.allTab.recyclerView != null && pages.allTab.recyclerView.getAdapter() != null);
        row(pages.allTab.recyclerView, position).performClick();
        // getNextStartedActivity removes the intent it returns, so each pick takes exactly one
        // started screen.
        Intent next = shadowOf(media).getNextStartedActivity();
        assertEquals(CastMediaActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume; the controller goes to the
        // front of the list for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(0, controller);
        return controller.get();
    }

    /** A real PNG file of one colour. */
    private File image(String name, int rgb, int width, int height) throws Exception {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Every pixel is set to the same colour.
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) picture.setRGB(x, y, rgb);
        File file = new File(app.getFilesDir(), name);
        ImageIO.write(picture, "png", file);
        return file;
    }

    private Uri addMedia(Uri collection, File file, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // DATA holds the real file path, the same path the TV later fetches over HTTP; DATE_ADDED
        // is in seconds, hence the division by 1000.
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // Duration is written only when positive, so the images get none.
        if (duration > 0) values.put(MediaStore.Video.Media.DURATION, duration);
        // Returns the new row's URI, kept as firstImage for the first image.
        return app.getContentResolver().insert(collection, values);
    }
}
