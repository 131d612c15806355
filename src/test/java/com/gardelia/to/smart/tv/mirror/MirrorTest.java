package com.gardelia.to.smart.tv.mirror;

import static com.gardelia.to.smart.tv.cast.StandInConnection.waitFor;
import static com.gardelia.to.smart.tv.cast.StandInConnection.waitForLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.cast.StandInConnection;
import com.gardelia.to.smart.tv.ui.activities.function.browser.RecordService;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.QrScanActivity;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.SMTvActivity;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.SMWebActivity;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.ScreenMirrorActivity;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.ScreenMirroringActivity;
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.service.ForegroundService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import standin.tv.StandInTv;

/** System cast settings, mirroring to a browser and to the TV as MJPEG, QR scan. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {
    /**
     * Shadow settings made on this application and its package manager apply for the rest of the
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mirrorToTvOpensWifiDisplaySettings() {
        // openFromHub returns the intent the hub started, so its target class shows which screen
        // the option opens.
        assertEquals(SMTvActivity.class.getName(), openFromHub(R.id.smTvOption).getComponent().getClassName());
        SMTvActivity tv = Robolectric.buildActivity(SMTvActivity.class).setup().get();
        // Robolectric does not check activity resolution by default, so the Wi-Fi display intent
        // is recorded as started.
        tv.premiumButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(tv).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutWifiDisplaySettingsCastSettingsOpen() {
        // With resolution checking on, an intent with no matching activity fails to start, so the
        // Wi-Fi display intent is rejected and the fallback becomes visible.
        shadowOf(app).checkActivities(true);
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.CastSettings");
        // Registers a settings activity that answers only CAST_SETTINGS.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter castSettings = new IntentFilter("android.settings.CAST_SETTINGS");
        // Implicit startActivity resolves only filters in CATEGORY_DEFAULT, so the filter needs
        // it.
        castSettings.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, castSettings);
        SMTvActivity tv = Robolectric.buildActivity(SMTvActivity.class).setup().get();
        tv.premiumButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(tv).getNextStartedActivity().getAction());
    }

    @Test
    public void browserMirrorServesCapturedFramesAsMjpeg() throws Exception {
        assertEquals(SMWebActivity.class.getName(), openFromHub(R.id.smWebOption).getComponent().getClassName());
        // Stored before the service and screen start, so they use this port.
        int port = setFreeMirrorPort();
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class).create();
        // Robolectric does not create bound services, so binding RecordService returns this
        // service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class), service.get().onBind(null));
        SMWebActivity web = Robolectric.buildActivity(SMWebActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The shown URL carries the port, proving the screen read the stored preference.
        assertTrue(web.urlText.getText().toString(), web.urlText.getText().toString().contains(":" + port + "/"));

        try (Socket browser = new Socket("127.0.0.1", port)) {
            // A 5 s read timeout makes a stalled stream fail the test rather than hang it.
            browser.setSoTimeout(5000);
            browser.getOutputStream().write("GET / HTTP/1.1\r\nHost: localhost\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            DataInputStream in = new DataInputStream(browser.getInputStream());
            // readHead consumes the HTTP response header up to its blank line.
            assertTrue(readHead(in).contains("multipart/x-mixed-replace"));
            Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.RED);
            // The screen is a device: frames enter where the capture reader hands them on.
            waitFor("a frame on the stream", () -> {
                // The frame is fed on every poll until bytes arrive, since a frame processed
                // before the connection is registered would not be sent to it.
                service.get().frameProcessor.process(frame);
                try {
                    return in.available() > 0;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            String part = readHead(in);
            // Takes the digits after "Content-Length: " in the part header; "Content-Length: 1834"
            // gives a 1834-byte buffer, which readFully fills or times out.
            byte[] jpeg = new byte[Integer.parseInt(part.replaceAll("(?s).*Content-Length: (\\d+).*", "$1"))];
            in.readFully(jpeg);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
            assertEquals(40, image.getWidth());
            // Bits 16 to 23 hold red; the centre pixel (20, 15) must exceed 200 to allow for JPEG
            // loss.
            assertTrue(((image.getRGB(20, 15) >> 16) & 0xff) > 200);
        }
        web.finish();
    }

    @Test
    public void mjpegMirroringSendsStreamUrlToTv() throws Exception {
        StandInTv tv = StandInTv.start("dlna", "--port", "0", "--ssdp-port", "0");
        try {
            StandInConnection.connect(tv, "DLNA");
            int port = setFreeMirrorPort();
            ScreenMirroringActivity mirror = Robolectric.buildActivity(ScreenMirroringActivity.class).setup().get();
            ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();
            // Delivers whatever start requests the screen queued while it was being set up.
            deliverServiceRequests(service);
            mirror.findViewById(R.id.btn_cast_tv).performClick();
            ShadowLooper.idleMainLooper();
            mirror.findViewById(R.id.btnMirrorStart).performClick();
            // Delivers the requests queued by the start tap.
            deliverServiceRequests(service);
            // The system's capture permission dialog: granted.
            Intent capture = shadowOf(mirror).getNextStartedActivityForResult().intent;
            // Grants screen capture with an empty data intent.
            shadowOf(mirror).receiveResult(capture, Activity.RESULT_OK, new Intent());
            ShadowLooper.idleMainLooper();

            // JSON escapes '/' as "\/"; undoing that leaves a plain URL.
            String sent = waitForLog(tv, "/connectsdk/MediaPlayer/").replace("\\/", "/");
            // Keeps only the value of the "url" field.
            String url = sent.replaceAll(".*\"url\":\"([^\"]+)\".*", "$1");
            assertTrue(sent, url.endsWith(":" + port + "/stream.mjpeg") && url.startsWith("http://"));
            // The test opens the URL itself to check that it serves MJPEG.
            HttpURLConnection stream = (HttpURLConnection) new URL(url).openConnection();
            assertTrue(stream.getContentType().startsWith("multipart/x-mixed-replace"));
            stream.disconnect();
            service.destroy();
        } finally {
            TVConnectController.getInstance().disconnect();
            tv.stop();
            // Clears the global Koin context so a later test's application can start it again.
            GlobalContext.INSTANCE.stopKoin();
        }
    }

    @Test
    public void qrImageDecodesToItsText() throws Exception {
        // Granted before setup, so the scanner starts without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QrScanActivity scan = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        BitMatrix matrix = new QRCodeWriter().encode("http://localhost:8080/stream.mjpeg", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Draws the matrix pixel by pixel: set bits black, clear bits white.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        // The camera is a device: the test hands its frame to the scanner.
        scan.codeScanner.decodeFrame(frame);
        // Runs the result handling that decoding posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("http://localhost:8080/stream.mjpeg", shadowOf(scan).getResultIntent().getStringExtra(QrScanActivity.Companion.getResultKey()));
        assertTrue(scan.isFinishing());
    }

    /** Taps a mirror option on the hub; the ad stand-ins never fill, so the option's screen opens. */
    private Intent openFromHub(int option) {
        ScreenMirrorActivity hub = Robolectric.buildActivity(ScreenMirrorActivity.class).setup().get();
        hub.findViewById(option).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Hands the service the requests the screen sent, as the system would. */
    private void deliverServiceRequests(ServiceController<ForegroundService> service) {
        ShadowLooper.idleMainLooper();
        // Drains every queued start intent in order, delivering each with flags 0 and start id 1.
        for (Intent request; (request = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(request).startCommand(0, 1);
            ShadowLooper.idleMainLooper();
        }
    }

    private int setFreeMirrorPort() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port; the socket closes before the app binds that
        // number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // commit writes synchronously, so the port is stored before the screen or service reads
        // it.
        app.getSharedPreferences("mirror_settings", Context.MODE_PRIVATE).edit().putInt("server_port", port).commit();
        return port;
    }

    private static String readHead(InputStream in) throws Exception {
        StringBuilder head = new StringBuilder();
        // Reads one byte at a time until the text ends in a blank line. Whitespace-only input such
        // as the "\r\n" between parts does not count as a header, so reading goes on; end of
        // stream stops it.
        while (!head.toString().endsWith("\r\n\r\n") || head.toString().trim().isEmpty()) {
            int c = in.read();
            if (c < 0) break;
            head.append((char) c);
        }
        return head.toString();
    }
}
