/*
 * Drives the app's online casting screens end to end under Robolectric against one MockWebServer,
 * whose dispatcher picks a reply by request path and by the q query parameter. startServer points
 * the app's URL system properties at that server before any test runs. setUp marks the TV as
 * connected over the web receiver and clears shared statics, and tearDown clears them again. Each
 * test works a screen through its views and uses waitFor, which idles the main looper, until
 * background results land. It then uses row to lay a list out and click one entry, and assertCast
 * to check that CastMediaActivity started with the expected cast type and path.
 */
package com.gardelia.to.smart.tv.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.ui.activities.driver.DriverFileActivity;
import com.gardelia.to.smart.tv.ui.activities.function.AddIPTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.ListIPTVActivity;
import com.gardelia.to.smart.tv.ui.activities.function.PhotoOnlineActivity;
import com.gardelia.to.smart.tv.ui.activities.function.play.CastMediaActivity;
import com.gardelia.to.smart.tv.ui.activities.function.youtube_browser.VideoOptionsSheet;
import com.gardelia.to.smart.tv.ui.activities.function.youtube_browser.YoutubeBrowserActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseSaleNonePayActivity;
import com.gardelia.to.smart.tv.ui.activities.webcast.WebCastActivity;
import com.gardelia.to.smart.tv.ui.view.SearchViewCGT;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Online casting on one local server standing in for the image search API, YouTube, Vimeo, an M3U host,
 * Drive v3 and a web site. A TV counts as connected through the web-browser receiver. Robolectric's
 * WebView loads nothing, so page loads are handed to the screens' WebViewClient directly.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * Static so that one server on one bound port serves every test; that port is written into
     * system properties only once.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * The inline player response lists two formats, itag 18 at height 360 and itag 22 at height
     * 720, and a length of 212 seconds. The YouTube test picks row 1 and expects the 720 URL and a
     * duration of 212 × 1000 = 212000 ms.
     */
    private static final String WATCH_PAGE = "<script>var ytInitialPlayerResponse = {\"videoDetails\":{\"title\":\"Clip\",\"lengthSeconds\":\"212\","
            + "\"thumbnail\":{\"thumbnails\":[{\"url\":\"http://localhost/hq.jpg\"}]}},\"streamingData\":{\"formats\":["
            + "{\"itag\":18,\"url\":\"http://localhost/v360.mp4\",\"mimeType\":\"video/mp4; codecs=\\\"avc1, mp4a\\\"\",\"height\":360,\"audioQuality\":\"LOW\"},"
            + "{\"itag\":22,\"url\":\"http://localhost/v720.mp4\",\"mimeType\":\"video/mp4; codecs=\\\"avc1, mp4a\\\"\",\"height\":720,\"audioQuality\":\"MEDIUM\"}]}};</script>";
    /**
     * The config lists the 720p file first and the 360p file second, yet the Vimeo test picks row
     * 0 and expects vm360.mp4, so row 0 of the sheet holds the 360p file.
     */
    private static final String VIMEO_CONFIG = "{\"video\":{\"title\":\"Vimeo clip\",\"duration\":60,\"thumbs\":{\"640\":\"http://localhost/v.jpg\"}},"
            + "\"request\":{\"files\":{\"progressive\":[{\"quality\":\"720p\",\"url\":\"http://localhost/vm720.mp4\"},{\"quality\":\"360p\",\"url\":\"http://localhost/vm360.mp4\"}]}}}";
    /**
     * Two results, each with a contentUrl and a thumbnailUrl. The photo test taps row 1 and
     * expects its contentUrl, fox2.jpg, not the thumbnail.
     */
    private static final String PHOTOS = "{\"value\":[{\"name\":\"fox one\",\"contentUrl\":\"http://localhost/fox1.jpg\",\"thumbnailUrl\":\"http://localhost/t1.jpg\"},"
            + "{\"name\":\"fox two\",\"contentUrl\":\"http://localhost/fox2.jpg\",\"thumbnailUrl\":\"http://localhost/t2.jpg\"}]}";
    /**
     * Two channels. Only the first has a group-title; the titles News One and Sport Two follow the
     * comma, and each stream URL sits on the line after its EXTINF line.
     */
    private static final String M3U = "#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://localhost/n.png\" group-title=\"News\",News One\nhttp://localhost/news.m3u8\n"
            + "#EXTINF:-1 tvg-logo=\"http://localhost/s.png\",Sport Two\nhttp://localhost/sport.m3u8\n";
    /**
     * The Trip folder holds a photo with no thumbnailLink and a video whose thumbnailLink ends in
     * =s220. The Drive test expects the cast path to end in =s800 instead.
     */
    private static final String DRIVE_FOLDER = "{\"files\":[{\"id\":\"p1\",\"name\":\"beach.jpg\",\"mimeType\":\"image/jpeg\"},"
            + "{\"id\":\"v1\",\"name\":\"waves.mp4\",\"mimeType\":\"video/mpeg\",\"thumbnailLink\":\"http://localhost/waves=s220\"}]}";
    /**
     * One image has an absolute src and one has a relative src in single quotes, and there is one
     * video source. The web test expects three media rows, with hill.png resolved against /album/.
     */
    private static final String WEB_PAGE = "<html><head><title>Holiday album</title></head><body><img src=\"/img/sea.jpg\"><img class=\"x\" src='hill.png'>"
            + "<video controls><source src=\"/media/trip.mp4\" type=\"video/mp4\"></video></body></html>";

    /** DriveServiceHelper reads drive.root.url once, so one server serves the whole class. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Any path or query not matched below gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // String.valueOf turns a missing q into the text "null", so the equals and
                // startsWith checks below never get a null.
                String q = String.valueOf(request.getRequestUrl().queryParameter("q"));
                // The image search returns an empty value array only for the query "nothing". A
                // Drive listing is chosen by its parent clause in q: 'root' gives the single
                // folder with id trip, and 'trip' gives DRIVE_FOLDER. /quoted.m3u carries a
                // channel name with embedded double quotes.
                String body = path.equals("/images/search") ? (q.equals("nothing") ? "{\"value\":[]}" : PHOTOS)
                        : path.equals("/watch") ? WATCH_PAGE
                        : path.equals("/video/76979871/config") ? VIMEO_CONFIG
                        : path.equals("/list.m3u") ? M3U
                        : path.equals("/quoted.m3u") ? "#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://localhost/q.png\",The \"Best\" Channel\nhttp://localhost/best.m3u8\n"
                        : path.equals("/page.html") ? "<html>not a playlist</html>"
                        : path.equals("/drive/v3/files") && q.startsWith("'root'") ? "{\"files\":[{\"id\":\"trip\",\"name\":\"Trip\",\"mimeType\":\"application/vnd.google-apps.folder\"}]}"
                        : path.equals("/drive/v3/files") && q.startsWith("'trip'") ? DRIVE_FOLDER
                        : path.equals("/album/index.html") ? WEB_PAGE : null;
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // Started here so that the base URL read next includes the port the server bound.
        server.start();
        // Drops the trailing slash so that paths such as /watch and /video/76979871/config can be
        // appended straight onto the base.
        String base = server.url("").toString().replaceAll("/$", "");
        // The YouTube and Vimeo endpoints all share the base, so the /watch and Vimeo config
        // branches of the dispatcher answer all of them.
        for (String key : new String[] {"youtube.base.url", "youtube.mobile.url", "vimeo.base.url", "vimeo.player.url"}) {
            System.setProperty(key, base);
        }
        System.setProperty("photo.search.url", base + "/images/search");
        // The trailing slash stays here so that Drive request paths such as drive/v3/files resolve
        // under the server root.
        System.setProperty("drive.root.url", base + "/");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void setUp() {
        // Resets first, so that statics left by another test class in the same sandbox cannot leak
        // into this test.
        reset();
        // Set after reset, which clears it, so every test starts with the TV counted as connected.
        TVConnectController.getInstance().isConnectWeb = true;
        // Clears the static sheet, so pickQuality waits for the sheet this test creates and not
        // one left over from an earlier test.
        VideoOptionsSheet.instance = null;
    }

    @After
    public void tearDown() {
        reset();
    }

    /** Statics outlive one test in the sandbox: drop the preferences holder and the connection. */
    public static void reset() {
        // Nulling the holder makes the next getInstanceFor build a new one; the stored preference
        // values themselves are not touched here.
        AppSharePre.instance = null;
        TVConnectController.getInstance().isConnectWeb = false;
    }

    /** Idles the main looper until the condition holds, for at most 8 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms. Each pass first idles the main looper so that posted results run,
        // then checks the condition, and fails once more than 8000 ms have passed since the start.
        for (long end = System.currentTimeMillis() + 8000; ; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
        }
    }

    /** Lays the list out and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView has no view holders until it is measured and laid out. Exact 1080×1920
        // specs give the rows room, and findViewHolderForAdapterPosition returns null for any row
        // that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checks the screen started the cast screen with this type and path. */
    private static void assertCast(Activity from, String type, String path) {
        // getNextStartedActivity takes the intent off the queue, so two assertCast calls in one
        // test check two separate starts.
        assertEquals(CastMediaActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // The type and path come from the ManagerDataPlay singleton, which the screen fills in
        // before it starts the cast screen.
        assertEquals(type, ManagerDataPlay.getInstance().typeCast);
        assertEquals(path, ManagerDataPlay.getInstance().pathCast);
    }

    private static PhotoOnlineActivity searchPhotos(String query) throws Exception {
        PhotoOnlineActivity activity = Robolectric.buildActivity(PhotoOnlineActivity.class).setup().get();
        ((SearchViewCGT) activity.findViewById(R.id.searchView)).setQuery(query, true);
        // Waits for the adapter, which the screen sets once the search answers; emptyLayout is
        // read only after this point.
        waitFor("search results", () -> activity.recyclerView.getAdapter() != null);
        return activity;
    }

    @Test
    public void photoQueryListsResultsAndTapCastsOne() throws Exception {
        PhotoOnlineActivity activity = searchPhotos("red fox");
        // Two rows, one for each entry in PHOTOS.
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        row(activity.recyclerView, 1).performClick();
        assertCast(activity, CastMediaActivity.typePhotoOnline, "http://localhost/fox2.jpg");
    }

    @Test
    public void photoQueryWithoutResultsShowsTheEmptyView() throws Exception {
        // The "nothing" query gets an empty value array from the dispatcher, so the empty view
        // shows.
        assertEquals(View.VISIBLE, searchPhotos("nothing").emptyLayout.getVisibility());
    }

    /** Opens the browser on a page and picks the quality at the given row of the options sheet. */
    private YoutubeBrowserActivity pickQuality(String type, String page, int option) throws Exception {
        // The browser_type extra, either youtube or vimeo, decides which site's page the screen
        // extracts qualities from.
        YoutubeBrowserActivity activity = Robolectric.buildActivity(YoutubeBrowserActivity.class, new Intent().putExtra("browser_type", type)).setup().get();
        WebView webView = activity.webView;
        // Robolectric's WebView records the URL but loads nothing, so onLoadResource is called by
        // hand with that URL to start the screen's extraction.
        webView.loadUrl(server.url(page).toString());
        shadowOf(webView).getWebViewClient().onLoadResource(webView, webView.getUrl());
        // Waits until the sheet exists, its list is inflated and it holds exactly two qualities,
        // since both fixtures offer two formats.
        waitFor("quality options", () -> activity.optionsSheet != null && activity.optionsSheet.optionsList != null
                && activity.optionsSheet.optionsList.getAdapter().getItemCount() == 2);
        row(activity.optionsSheet.optionsList, option).performClick();
        return activity;
    }

    @Test
    public void youtubeWatchPageGivesQualitiesAndTheChosenOneIsCast() throws Exception {
        // Row 1 is itag 22, the 720 format; the 212-second length becomes 212000 ms.
        assertCast(pickQuality("youtube", "/watch?v=abc123", 1), CastMediaActivity.typeYoutubeOnline, "http://localhost/v720.mp4");
        assertEquals(212000L, (long) ManagerDataPlay.getInstance().duration);
    }

    @Test
    public void vimeoVideoGivesQualitiesAndTheChosenOneIsCast() throws Exception {
        // The /76979871 path carries the same video id as the config path the dispatcher serves.
        assertCast(pickQuality("vimeo", "/76979871", 0), CastMediaActivity.typeYoutubeOnline, "http://localhost/vm360.mp4");
        assertEquals("Vimeo clip", ManagerDataPlay.getInstance().titleCast);
    }

    /** Adds the link through the add screen's input dialog and opens the list screen it starts. */
    private ListIPTVActivity addIptvLink(String path) {
        String link = server.url(path).toString();
        AddIPTVActivity add = Robolectric.buildActivity(AddIPTVActivity.class).setup().get();
        add.findViewById(R.id.btnAddLink).performClick();
        // The input dialog is the most recently shown dialog.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_field)).setText(link);
        input.findViewById(R.id.submit_button).performClick();
        // The link has to be stored as the first IPTV entry before the screen moves on.
        assertEquals(link, AppSharePre.getInstanceFor(add).getIptvLinks().get(0).getLink());
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(ListIPTVActivity.class.getName(), next.getComponent().getClassName());
        // The list screen is built from the very intent the add screen started, so it sees the
        // extras that screen passed on.
        return Robolectric.buildActivity(ListIPTVActivity.class, next).setup().get();
    }

    @Test
    public void iptvPlaylistListsBothChannelsAndTapCastsOne() throws Exception {
        ListIPTVActivity list = addIptvLink("/list.m3u");
        RecyclerView channels = list.findViewById(R.id.playlistView);
        waitFor("channels", () -> channels.getAdapter() != null);
        assertEquals(2, channels.getAdapter().getItemCount());
        // The row title is the text after the comma on the EXTINF line, without the logo or
        // group-title attributes.
        assertEquals("News One", ((TextView) row(channels, 0).findViewById(android.R.id.text1)).getText().toString());
        row(channels, 1).performClick();
        assertCast(list, CastMediaActivity.typeIptv, "http://localhost/sport.m3u8");
        assertEquals("Sport Two", ManagerDataPlay.getInstance().titleCast);

        // Opening the list screen directly with data_iptv skips the add flow. The quoted channel
        // name must come through parsing with its quotes intact.
        Intent quotedLink = new Intent().putExtra("data_iptv", server.url("/quoted.m3u").toString());
        RecyclerView quoted = Robolectric.buildActivity(ListIPTVActivity.class, quotedLink).setup().get().findViewById(R.id.playlistView);
        waitFor("quoted channel", () -> quoted.getAdapter() != null);
        assertEquals("The \"Best\" Channel", ((TextView) row(quoted, 0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void badIptvLinkListsNothing() throws Exception {
        // With a single-thread executor behind AsyncTask, an empty task submitted later completes
        // only after the playlist load ahead of it has run.
        ExecutorService tasks = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ListIPTVActivity list = addIptvLink("/page.html");
        // Waits up to 8 s; a TimeoutException fails the test.
        tasks.submit(() -> { }).get(8, TimeUnit.SECONDS);
        // Lets the main looper deliver the loaded task's result to the screen.
        ShadowLooper.idleMainLooper();
        // An HTML page is not a playlist, so no adapter is set, and the loading dialog must be
        // closed.
        assertNull(((RecyclerView) list.findViewById(R.id.playlistView)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the Drive root's folder and returns the folder's list once both files are in. */
    private static RecyclerView openDriveFolder(DriverFileActivity activity) throws Exception {
        // The root listing holds the single Trip folder.
        waitFor("root listing", () -> activity.driveList.getAdapter().getItemCount() == 1);
        row(activity.driveList, 0).performClick();
        // The folder fragment's view, and with it rvFile, exists only once the fragment is
        // attached, hence the null check before reading the list.
        waitFor("folder listing", () -> activity.folderFragment.getView() != null
                && ((RecyclerView) activity.folderFragment.getView().findViewById(R.id.rvFile)).getAdapter().getItemCount() == 2);
        return activity.folderFragment.getView().findViewById(R.id.rvFile);
    }

    @Test
    public void driveSignInListsAFolderAndTapCastsAFile() throws Exception {
        DriverFileActivity activity = Robolectric.buildActivity(DriverFileActivity.class).setup().get();
        activity.loginButton.performClick();
        // Answers the request the login button started with RESULT_OK and an empty intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        row(openDriveFolder(activity), 1).performClick();
        // Row 1 is waves.mp4, so the cast path is its thumbnailLink with =s220 changed to =s800,
        // and its index in the folder, 1, becomes currentPosCast.
        assertCast(activity, CastMediaActivity.typeImageDriver, "http://localhost/waves=s800");
        assertEquals(1, ManagerDataPlay.getInstance().currentPosCast);
    }

    @Test
    public void driveCastLimitedUserIsSentToPurchase() throws Exception {
        // With a stored Drive account the screen needs no login step. A tier-2 user with no
        // payment is sent to the purchase screen on tap.
        AppSharePre prefs = AppSharePre.getInstanceFor(RuntimeEnvironment.getApplication());
        prefs.setUserTier2(true);
        prefs.setDriverAccount(new Account("user@localhost", "com.google"));
        DriverFileActivity activity = Robolectric.buildActivity(DriverFileActivity.class).setup().get();
        row(openDriveFolder(activity), 0).performClick();
        assertEquals(PurchaseSaleNonePayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageMediaAreListedCastAndKeptInHistory() throws Exception {
        // The controller is kept so that the screen can be recreated later.
        ActivityController<WebCastActivity> controller = Robolectric.buildActivity(WebCastActivity.class).setup();
        WebCastActivity activity = controller.get();
        String page = server.url("/album/index.html").toString();
        ((EditText) activity.findViewById(R.id.web_url_input)).setText(page);
        activity.findViewById(R.id.web_go_button).performClick();
        RecyclerView media = activity.findViewById(R.id.web_media_list);
        // Three rows: the two images in page order, then the video.
        waitFor("media list", () -> media.getAdapter().getItemCount() == 3);
        assertEquals(page, shadowOf(activity.webView).getLastLoadedUrl());
        // The relative 'hill.png' on /album/index.html resolves to /album/hill.png.
        assertEquals(server.url("/album/hill.png").toString(), ((TextView) row(media, 1).findViewById(android.R.id.text2)).getText().toString());
        // Row 2 is the video and row 0 is the first image, each cast with its own type.
        row(media, 2).performClick();
        assertCast(activity, CastMediaActivity.typeVideoBrowser, server.url("/media/trip.mp4").toString());
        row(media, 0).performClick();
        assertCast(activity, CastMediaActivity.typePhotoBrowser, server.url("/img/sea.jpg").toString());

        // Recreating the screen checks that the history outlives the activity instance.
        controller.recreate();
        controller.get().findViewById(R.id.web_history_button).performClick();
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor("history", () -> history.getAdapter() != null);
        // One page visited gives one entry, titled from the page's title element and showing its
        // URL.
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("Holiday album", ((TextView) row(history, 0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(page, ((TextView) row(history, 0).findViewById(android.R.id.text2)).getText().toString());
    }
}
