/*
 * Keeps one websocket to the TV's remote channel and sends key presses over it as JSON messages.
 * connect opens the secure port first; onFailure retries once on the plain port if that socket
 * never opened, and onOpen flushes the keys sendKey queued. Callbacks that change open, closed or
 * pending take the instance lock and first check that their socket is still the current one, so
 * events from a replaced socket are ignored. disconnect marks the client closed, so a later
 * failure does not start the fallback.
 */
package app.core.common;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Samsung's remote-control websocket: wss://HOST:8002/api/v2/channels/samsung.remote.control?name=BASE64(app name)
 * (the TV's own self-signed certificate is accepted), and ws://HOST:8001/... when 8002 fails. Each key is one text
 * message {"method":"ms.remote.control","params":{"Cmd":"Click","DataOfCmd":KEY,"Option":"false","TypeOfRemote":"SendRemoteKey"}}.
 * Keys pressed before the socket opens are sent once it does. The token the TV gives in its ms.channel.connect
 * event is sent back (&token=) when the client connects again.
 */
public class RemoteClient {
    private static final String PATH = "/api/v2/channels/samsung.remote.control?name=";
    private final OkHttpClient httpClient;
    private final String host;
    private final String name;
    /**
     * Messages made before the socket opened; sent in order and cleared on onOpen, but left queued
     * if both ports fail.
     */
    private final List<String> pending = new ArrayList<>();
    private WebSocket webSocket;
    /**
     * open means the current socket has opened; closed means the attempt is over, through
     * disconnect, a close, or a failure with no fallback left.
     */
    private boolean open;
    private boolean closed;
    /**
     * Token from the TV's connect event; it stays across connect calls on this client and is added
     * to every later URL.
     */
    private String token;

    public RemoteClient(Context context, String host) {
        this.host = host;
        String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // NO_WRAP keeps the Base64 name on one line so it fits in the query string.
        name = Base64.encodeToString(label.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        httpClient = trustingClient();
    }

    public String getHost() {
        return host;
    }

    public synchronized void connect() {
        // Clearing closed lets a disconnected or failed client connect again; the secure port is
        // always tried first.
        closed = false;
        open("wss://" + host + ":8002", true);
    }

    /** True from connect() until the TV closes the socket or neither port answers. */
    public synchronized boolean isConnected() {
        // webSocket is set as soon as open() runs, so this is already true while the socket is
        // still connecting.
        return webSocket != null && !closed;
    }

    public synchronized void sendKey(String key) {
        JSONObject message = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put("Cmd", "Click");
            params.put("DataOfCmd", key);
            params.put("Option", "false");
            params.put("TypeOfRemote", "SendRemoteKey");
            message.put("method", "ms.remote.control");
            message.put("params", params);
        } catch (JSONException e) {
            // JSONObject.put throws only for a null name or a non-finite number, and these puts
            // pass neither, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // Before onOpen, or after a failure or close, the message is queued; such a queue is sent
        // only if a later socket opens.
        if (open) {
            webSocket.send(message.toString());
        } else {
            pending.add(message.toString());
        }
    }

    public synchronized void disconnect() {
        closed = true;
        if (webSocket != null) webSocket.close(1000, null);
    }

    private void open(String base, final boolean secure) {
        String url = base + PATH + name + (token != null ? "&token=" + token : "");
        // Assigning webSocket makes the callbacks of any older socket stale, so they return early.
        webSocket = httpClient.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (RemoteClient.this) {
                    if (socket != webSocket) return;
                    open = true;
                    // The lock is held while flushing, so queued keys go out in sendKey order,
                    // ahead of any key sent later.
                    for (String message : pending) socket.send(message);
                    pending.clear();
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                try {
                    JSONObject event = new JSONObject(text);
                    if ("ms.channel.connect".equals(event.optString("event"))) {
                        JSONObject data = event.optJSONObject("data");
                        // Only a connect event with data.token changes the stored token; other
                        // events and non-JSON text leave it as it was.
                        if (data != null && data.has("token")) token = data.optString("token");
                    }
                } catch (JSONException ignored) {
                    // not an event of the TV's
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                synchronized (RemoteClient.this) {
                    if (socket != webSocket) return;
                    boolean wasOpen = open;
                    open = false;
                    // Only a secure attempt that never opened and was not disconnected retries on
                    // port 8001; that attempt passes secure=false, so its own failure ends the
                    // client.
                    if (secure && !wasOpen && !closed) {
                        open("ws://" + host + ":8001", false);
                    } else {
                        closed = true;
                    }
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                synchronized (RemoteClient.this) {
                    if (socket != webSocket) return;
                    open = false;
                    // After a close, isConnected is false until connect is called again.
                    closed = true;
                }
            }
        });
    }

    private static OkHttpClient trustingClient() {
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            return new OkHttpClient.Builder()
                    .sslSocketFactory(ssl.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (Exception e) {
            // An SSLContext that cannot be created or initialised is rethrown unchecked, out of
            // the constructor.
            throw new IllegalStateException(e);
        }
    }
}
