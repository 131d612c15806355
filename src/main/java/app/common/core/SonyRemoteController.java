/*
 * Keeps one process-wide controller whose host, key, cookie and callback are set by connect and
 * then read by background threads that register or send commands, so pair and sendCommand need
 * connect to have run first. Each request gets its own thread, and results are posted back through
 * a main-looper Handler.
 */
package app.common.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Sony BRAVIA remote over HTTP on the TV's port 80.
 * connect: POST /sony/accessControl {"method":"actRegister",...}; 200 means registered (its auth cookie is kept),
 * 401 means the TV shows a PIN: onPairingRequired, and pair(pin) registers again with
 * "Authorization: Basic base64(":" + pin)". With a pre-shared key no registration is made and every command carries
 * "X-Auth-PSK". sendCommand: POST /sony/IRCC, SOAP X_SendIRCC with the button's IRCC code. Callbacks run on the
 * main thread.
 */
public class SonyRemoteController {
    /** PIN pairing through /sony/accessControl (the only mode). */
    public static final int DEFAULT_MODE = 0;
    /** The TV's IRCC port; system property sony.ircc.port points it elsewhere (the stand-in TV). */
    private static final int PORT = Integer.getInteger("sony.ircc.port", 80);
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static SonyRemoteController instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String host;
    private String preSharedKey;
    private String cookie;
    private String clientId;
    private ConnectCallback connectCallback;

    public static synchronized SonyRemoteController getInstance() {
        if (instance == null) instance = new SonyRemoteController();
        return instance;
    }

    public void connect(Activity activity, String preSharedKey, int mode, String host, ConnectCallback callback) {
        this.host = host;
        this.preSharedKey = preSharedKey;
        this.connectCallback = callback;
        // Clears any cookie from an earlier TV so it is not sent with this registration; the
        // client id is read or created once and then reused.
        cookie = null;
        if (clientId == null) clientId = clientId(activity);
        // With a key, success is posted without contacting the TV, so reaching it is first tested
        // by sendCommand.
        if (preSharedKey != null) {
            mainHandler.post(() -> callback.onConnected(true));
            return;
        }
        register(null);
    }

    /** Registers with the PIN the TV shows; the outcome goes to the callback given to connect. */
    public void pair(String pin) {
        // Uses the host and callback stored by connect; register adds the PIN as Basic
        // credentials.
        register(pin);
    }

    public void sendCommand(Activity activity, String code, CommandCallback callback) {
        final String target = host;
        new Thread(() -> {
            try {
                // The code is inserted verbatim between the IRCCCode tags, so it must already be a
                // valid IRCC string such as a Buttons code.
                String body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                        + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                        + "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>" + code
                        + "</IRCCCode></u:X_SendIRCC></s:Body></s:Envelope>";
                HttpURLConnection connection = post(target, "/sony/IRCC", "text/xml; charset=UTF-8", body);
                // Setting a header after post still works because the connection opens only when
                // send writes the body.
                connection.setRequestProperty("SOAPACTION", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"");
                int status = send(connection, body);
                connection.disconnect();
                // Only status 200 counts as success; any other status, a timeout or a network
                // error posts onFailure.
                if (status == 200) mainHandler.post(callback::onSuccess);
                else mainHandler.post(callback::onFailure);
            } catch (Exception e) {
                mainHandler.post(callback::onFailure);
            }
        }, "SonyIRCC").start();
    }

    private void register(final String pin) {
        // host and callback are copied before the thread starts, so a connect made meanwhile does
        // not redirect this request; cookie and preSharedKey are read from the fields when post
        // runs.
        final String target = host;
        final ConnectCallback callback = connectCallback;
        new Thread(() -> {
            try {
                String body = "{\"method\":\"actRegister\",\"params\":[{\"clientid\":\"" + clientId + "\",\"nickname\":\""
                        + Build.MODEL + "\",\"level\":\"private\"},[{\"value\":\"yes\",\"function\":\"WOL\"}]],"
                        + "\"id\":8,\"version\":\"1.0\"}";
                HttpURLConnection connection = post(target, "/sony/accessControl", "application/json; charset=UTF-8", body);
                if (pin != null) {
                    // These are Basic credentials with an empty user name: PIN 1234 is sent as
                    // "Basic " plus base64 of ":1234".
                    connection.setRequestProperty("Authorization", "Basic "
                            + Base64.encodeToString((":" + pin).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                }
                int status = send(connection, body);
                if (status == 200) {
                    String setCookie = connection.getHeaderField("Set-Cookie");
                    // Keeps only the name=value part before the first ';': "auth=abc; Path=/sony"
                    // becomes "auth=abc", which post then attaches to every later request.
                    if (setCookie != null) cookie = setCookie.split(";")[0];
                    connection.disconnect();
                    mainHandler.post(() -> callback.onConnected(true));
                } else if (status == 401) {
                    connection.disconnect();
                    mainHandler.post(() -> callback.onPairingRequired(true));
                } else {
                    connection.disconnect();
                    mainHandler.post(callback::onConnectionError);
                }
            } catch (Exception e) {
                mainHandler.post(callback::onConnectionError);
            }
        }, "SonyRegister").start();
    }

    private HttpURLConnection post(String target, String path, String contentType, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + target + ":" + PORT + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        if (cookie != null) connection.setRequestProperty("Cookie", cookie);
        if (preSharedKey != null) connection.setRequestProperty("X-Auth-PSK", preSharedKey);
        return connection;
    }

    private static int send(HttpURLConnection connection, String body) throws Exception {
        // The output stream is closed before getResponseCode reads the reply; HTTP error codes
        // such as 401 are returned, not thrown.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    /** The id this phone registers under, kept so the TV knows it again. */
    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sony_remote", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            // Created once and stored under "client_id" in prefs "sony_remote", so later launches
            // register with the same id.
            id = "SmartTV:" + UUID.randomUUID();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }

    /**
     * Receives the result of connect or pair; every call in this class passes true to the boolean
     * methods.
     */
    public interface ConnectCallback {
        void onConnected(boolean connected);

        void onPairingRequired(boolean required);

        void onConnectionError();
    }

    public interface CommandCallback {
        void onSuccess();

        void onFailure();
    }
}
