/*
 * Keeps one shared remote-control connection to a TV over TLS with a client certificate, and sends
 * key presses either as legacy byte messages or as length-delimited protobuf messages, depending
 * on the useProtobuf flag. Callers get the singleton, set a listener, then call initialize, which
 * loads credentials on a background task and posts a ReconnectTask that runs connect on the
 * network handler thread. If the TLS handshake fails, connect starts a PairingClient on the next
 * port up; it blocks until submitPin supplies a PIN, then stores the server certificate and posts
 * another reconnect. Once connected, a reader thread holds a Wi-Fi lock and answers the TV's
 * configure, heartbeat and ping requests until the session ends.
 */
package ads.banner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

public class UniMoteClient {

    /**
     * Volatile so the unsynchronized first read in getInstance sees a fully constructed client
     * that another thread published.
     */
    private static volatile UniMoteClient instance;
    /**
     * Static and replaced on every getInstance call, even when the instance already exists, so the
     * most recent caller's context is the one used for system services, preferences and
     * broadcasts.
     */
    private static Context appContext;
    private ConnectionListener listener;
    private String host;
    private int port;
    /**
     * Stays null until ConnectTask delivers the loaded store; connect and PairingClient.run both
     * read key material from it.
     */
    private CertificateStore credentials;
    private Handler handler;
    private HandlerThread handlerThread;
    private SSLSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private PairingClient pairingClient;
    private Thread readerThread;
    private LegacyMessageBuilder messageBuilder;
    private WifiManager.WifiLock wifiLock;
    /**
     * Picks the wire format for every send and for the reader loop; initialize sets it and nothing
     * else changes it.
     */
    private boolean useProtobuf = false;

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists, and the
     * second read inside it stops two threads from each creating one.
     */
    public static UniMoteClient getInstance(Context context) {
        UniMoteClient client = instance;
        appContext = context;
        if (client == null) {
            synchronized (UniMoteClient.class) {
                client = instance;
                if (client == null) {
                    instance = client = new UniMoteClient();
                }
            }
        }
        return client;
    }

    /**
     * Makes six random bytes and formats them as 17 characters, lowercase hex pairs joined by
     * colons.
     */
    public static String generateRandomMac() {
        byte[] macBytes = new byte[6];
        new SecureRandom().nextBytes(macBytes);
        // Sets bit 1 and clears bit 0 of the first octet, which marks the address as locally
        // administered and unicast; for example 0x01 becomes (0x01|0x02)&~0x01 = 0x02.
        macBytes[0] = (byte)((macBytes[0] | (byte)2) & (byte)~1);
        StringBuilder sb = new StringBuilder(18);
        for (byte b : macBytes) {
            if (sb.length() > 0)
                sb.append(":");
            // For a Byte argument, %02x prints the unsigned value, so a byte of -1 prints as "ff"
            // and not as a sign-extended int.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Sends the legacy identity message carrying getDeviceIdentifier(); connect calls it only in
     * legacy mode, and any failure while building or sending is dropped silently.
     */
    public void sendIdentity() {
        try {
            byte[] identityPayload = messageBuilder.buildIdentityMessage(1, 1, (byte)32, (byte)3,
                    getDeviceIdentifier());
            send(identityPayload);
        } catch (Exception ignored) {
        }
    }

    /**
     * Replies to a configure request by echoing the request's code and describing this device with
     * its model, vendor, OS release and package name, written as a single length-delimited
     * message.
     */
    public synchronized void sendClientInfo(int wantedId) {
        RemoteCommand.Builder commandBuilder = RemoteCommand.newBuilder();
        ConfigureMessage.Builder handshakeBuilder = ConfigureMessage.newBuilder();
        handshakeBuilder.setCode(wantedId);
        DeviceInfo.Builder clientInfoBuilder = DeviceInfo.newBuilder();
        clientInfoBuilder.setModel(Build.MODEL);
        clientInfoBuilder.setVendor(Build.MANUFACTURER);
        clientInfoBuilder.setClientType(1);
        clientInfoBuilder.setOsVersion(Build.VERSION.RELEASE);
        clientInfoBuilder.setPackageName(appContext.getPackageName());
        clientInfoBuilder.setAppVersion("1.12.0");

        handshakeBuilder.setDeviceInfo(clientInfoBuilder.build());
        commandBuilder.setConfigure(handshakeBuilder.build());
        RemoteCommand command = commandBuilder.build();
        try {
            command.writeDelimitedTo(outputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replies to a heartbeat request with a fixed code; synchronized like the other writers so
     * whole messages never interleave on the stream.
     */
    public synchronized void sendHeartbeat() {
        RemoteCommand.Builder commandBuilder = RemoteCommand.newBuilder();
        HeartbeatResponse.Builder heartbeatBuilder = HeartbeatResponse.newBuilder();
        heartbeatBuilder.setCode(622);
        commandBuilder.setHeartbeatResponse(heartbeatBuilder.build());
        RemoteCommand command = commandBuilder.build();
        try {
            command.writeDelimitedTo(outputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on a new thread so callers on the UI thread never block on socket I/O.
     */
    public void sendCommand(final int keyCode) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the client's monitor for both writes keeps each press and its release
                // adjacent on the stream; the inner send and sendKey calls re-enter the same lock.
                synchronized (UniMoteClient.this) {
                if (socket != null && socket.isConnected()) {
                    if (!useProtobuf) {
                        byte[] pressPayload = messageBuilder.buildKeyMessage(0, keyCode);
                        send(pressPayload);

                        byte[] releasePayload = messageBuilder.buildKeyMessage(1, keyCode);
                        send(releasePayload);
                    } else {
                        sendKey(keyCode, 0);
                        sendKey(keyCode, 1);
                    }
                } else {
                    // With no connected socket, nothing is written; instead a broadcast asks
                    // listeners to reconnect.
                    notifyReconnect();
                }
                }
            }
        });
        thread.start();
    }

    /**
     * direction is shifted up by one, so sendCommand's press (0) and release (1) go out as 1 and
     * 2.
     */
    public synchronized void sendKey(int keyCode, int direction) {
        RemoteCommand.Builder commandBuilder = RemoteCommand.newBuilder();
        KeyEventMessage.Builder keyBuilder = KeyEventMessage.newBuilder();
        keyBuilder.setKeyCode(keyCode);
        keyBuilder.setDirection(direction + 1);

        commandBuilder.setKeyEvent(keyBuilder.build());
        RemoteCommand command = commandBuilder.build();
        try {
            command.writeDelimitedTo(outputStream);
        }
        catch (SocketException socketException) {
            if (host == null)
                return;
            handler.post(new ReconnectTask());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Answers a ping request by echoing its value back inside a ping response.
     */
    public synchronized void sendAction(int action) {
        RemoteCommand.Builder commandBuilder = RemoteCommand.newBuilder();
        PingResponse.Builder actionBuilder = PingResponse.newBuilder();
        actionBuilder.setValue(action);

        commandBuilder.setPingResponse(actionBuilder.build());
        RemoteCommand command = commandBuilder.build();
        try {
            command.writeDelimitedTo(outputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes raw legacy bytes and flushes at once so each message leaves immediately; write errors
     * are only printed.
     */
    public synchronized void send(byte[] data) {
        try {
            outputStream.write(data);
            outputStream.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored when no pairing is running; PairingClient.setPin also keeps only the first PIN it
     * receives.
     */
    public void submitPin(String pin) {
        if (pairingClient != null)
            pairingClient.setPin(pin);
    }

    /**
     * Runs on the network handler thread through ReconnectTask; a TLS failure here is what starts
     * pairing.
     */
    public void connect(String host, int port) {
        KeyManager[] keyManagers;
        try {
            // If credentials are missing or unreadable, empty arrays are used, so the handshake
            // proceeds without a client key and usually fails into the pairing path.
            keyManagers = credentials.getKeyManagers();
        } catch (Exception ex) {
            keyManagers = new KeyManager[0];
        }
        TrustManager[] trustManagers;
        try {
            trustManagers = credentials.getTrustManagers();
        } catch (GeneralSecurityException e) {
            trustManagers = new TrustManager[0];
        }
        SSLSocket sslSocket = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, new SecureRandom());
            sslSocket = (SSLSocket)sslContext.
                    getSocketFactory().createSocket(host, port);
            sslSocket.setNeedClientAuth(true);
            sslSocket.setUseClientMode(true);
            sslSocket.setKeepAlive(true);
            sslSocket.setTcpNoDelay(true);
            sslSocket.startHandshake();
            socket = sslSocket;
        } catch (SSLException ex) {
            try { if (sslSocket != null) sslSocket.close(); } catch (IOException ignored) { }
            // An SSLException is taken to mean the TV does not accept this client's certificate,
            // so pairing runs on the next port, e.g. 6466 leads to pairing on 6467.
            this.startPairingFallback(host, port + 1);
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            try { if (sslSocket != null) sslSocket.close(); } catch (IOException ignored) { }
            return;
        }
        try {
            inputStream = sslSocket.getInputStream();
            outputStream = socket.getOutputStream();
            // The reader starts before onConnected so the TV's first requests are answered even
            // while the listener is still running.
            readerThread = new Thread(readerRunnable);
            readerThread.start();
            ConnectionListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onConnected();
            }
            // Legacy mode announces itself first; in protobuf mode the TV opens with a configure
            // request instead, which the reader answers.
            if (!useProtobuf)
                sendIdentity();
        } catch (Exception ignored) {
        }
    }

    public void startPairingFallback(String host, int port) {
        this.startPairing(host, port);
    }

    /**
     * Broadcasts a fixed action string through the application context; does nothing until
     * getInstance has supplied a context.
     */
    public void notifyReconnect() {
        Context context = appContext;
        if (context != null) {
            context.sendBroadcast(new Intent("ANDROID_RECONNECT"));
        }
    }

    /**
     * Holds the Wi-Fi lock for as long as it reads, releases it on exit, then clears readerThread.
     */
    private final Runnable readerRunnable = new Runnable() {
        public void run() {
            wifiLock.acquire();
            byte[] buffer = new byte[65536];
            while (true) {
                // In protobuf mode, end of stream or a read error disconnects and ends the loop.
                // Otherwise the loop keeps reading until disconnect() nulls socket or the socket
                // reports not connected.
                if (socket == null || !socket.isConnected()) {
                    break;
                }
                if (useProtobuf) {
                    try {
                        // Reads one length-delimited message; a null result means the stream ended
                        // cleanly.
                        RemoteCommand msg = RemoteCommand.parseDelimitedFrom(inputStream);
                        if (msg == null) {
                            disconnect();
                            break;
                        }
                        // Kind 1 carries a configure request, 2 a heartbeat and 8 a ping; any
                        // other kind is read and then ignored.
                        if (msg.getKind().getNumber() == 1) {
                            sendClientInfo(msg.getConfigureRequest().getCode());
                        } else if (msg.getKind().getNumber() == 2) {
                            sendHeartbeat();
                        } else if (msg.getKind().getNumber() == 8) {
                            sendAction(msg.getPingRequest().getValue());
                        }
                    }
                    catch (Exception ex) {
                        disconnect();
                        break;
                    }
                } else {
                    int read;
                    try {
                        // Fills the shared 64 KB buffer with one legacy message; the contents are
                        // not used further, only the returned status.
                        read = LegacyMessageReader.readMessage(inputStream, buffer);
                    } catch (IOException e) {
                        disconnect();
                        continue;
                    }
                    // A result of -5 ends the session
                    if (read == -5) {
                        disconnect();
                        break;
                    }
                }
            }
            if (wifiLock != null) {
                try {
                    if (wifiLock.isHeld())
                        wifiLock.release();
                } catch (Exception ignored) {
                }
            }
            readerThread = null;
        }
    };

    /**
     * Runs one pairing exchange on its own thread; a separate handler thread exists so that cancel
     * can tear the session down without blocking its caller.
     */
    public class PairingClient extends Thread {
        private Handler handler;
        private PairingClientSession session;
        private String host;
        private int port;
        private boolean cancelled;
        private String pin;

        public PairingClient() {
            HandlerThread thread = new HandlerThread("PairingClient.Network");
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        /**
         * Sets the flag and wakes any thread waiting in awaitPin, then has the network thread tear
         * down the session.
         */
        public synchronized void cancel() {
            this.cancelled = true;
            notify();
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (session != null) {
                        session.teardown();
                    }
                }
            });
        }

        /**
         * Shared by both failure paths in run: tears down the session, drops the connection and
         * tells the listener the attempt failed.
         */
        public void onFailure() {
            PairingSession current = session;
            if (current != null) {
                current.teardown();
            }
            disconnect();
            if (listener != null)
                listener.onConnectionFailed();
        }

        /**
         * Blocks the pairing thread until setPin or cancel calls notify; it returns null when
         * cancelled or interrupted, so the callback ends the session instead of sending a secret.
         */
        public synchronized String awaitPin() {
            if (cancelled) return null;
            if (pin != null) return pin;
            try {
                wait();
                return cancelled ? null : pin;
            } catch (InterruptedException e) {
                return null;
            }
        }

        /**
         * Only the first PIN is accepted; later calls leave the stored value untouched and wake no
         * one.
         */
        public synchronized void setPin(String pin) {
            if (this.pin == null) {
                this.pin = pin;
                notify();
            }
        }

        @Override
        public void run() {
            try {
                // Opens a TLS socket to the pairing port that presents this client's key material.
                SSLSocket socket = (SSLSocket) SslSocketHelper.createSocketFactory(
                        UniMoteClient.this.credentials.getKeyManagers()).
                    createSocket(this.host, this.port);
                StreamSource powerServer = StreamSource.fromSocket(
                        socket, false);
                // Legacy pairing reads and writes 4-unit hex segments; protobuf pairing reads 4
                // and writes 6.
                if (!useProtobuf) {
                    session = new PairingClientSession(WireProtocol.JSON.createAdapter(powerServer),
                            powerServer, "AndroidTV", "UniMote", useProtobuf);
                    EncodedSegment ab = new EncodedSegment(EncodedSegment.Encoding.ENCODING_HEXADECIMAL, 4);
                    session.addOutputEncoding(ab);
                    session.addInputEncoding(ab);
                } else {
                    session = new PairingClientSession(WireProtocol.PROTOCOL_BUFFERS.createAdapter(powerServer),
                            powerServer, "AndroidTV", "UniMote", useProtobuf);
                    EncodedSegment inSecret = new EncodedSegment(EncodedSegment.Encoding.ENCODING_HEXADECIMAL, 4);
                    EncodedSegment outSecret = new EncodedSegment(EncodedSegment.Encoding.ENCODING_HEXADECIMAL, 6);
                    session.addOutputEncoding(outSecret);
                    session.addInputEncoding(inSecret);
                }
                // pair blocks this thread for the whole exchange and returns true only when the TV
                // accepts the secret.
                if (session.pair(new PairingCallback() {
                    @Override
                    public void onSecretRequested(PairingSession session) {
                        byte[] enc = null;
                        if (!cancelled && listener != null)
                            listener.onPinRequested();
                        // onPinRequested fires before this call blocks, so the listener must
                        // supply the PIN from another thread through submitPin.
                        String is = awaitPin();
                        if (!cancelled && is != null) {
                            try {
                                // Legacy mode decodes through the session's encoder; protobuf mode
                                // uses hexToBytes, so "0a1f" gives {0x0a, 0x1f}.
                                if (!useProtobuf)
                                    enc = session.getEncoder().decodeToBytes(is);
                                else
                                    enc = hexToBytes(is);
                                session.setSecret(enc);
                            } catch (IllegalArgumentException ex) {
                                session.teardown();
                            } catch (IllegalStateException ise) {
                                session.teardown();
                            }
                        } else {
                            session.teardown();
                        }
                    }

                    @Override
                    public void onSessionCreated(PairingSession session) {

                    }

                    @Override
                    public void onSessionEnded(PairingSession session) {

                    }

                    @Override
                    public void onSecretComputed(PairingSession session, byte[] secret) {

                    }

                    @Override
                    public void onLogMessage(PairingCallback.MessageLevel state, String error) {

                    }
                })) {
                    // Keeping the TV's certificate lets the next TLS handshake in connect succeed
                    // without pairing again.
                    UniMoteClient.this.credentials.storeServerCertificate(powerServer.getServerCertificate());
                    // Clearing the field lets startPairing run again later; the identity check
                    // avoids clearing a newer client started after this one.
                    if (pairingClient == this) pairingClient = null;
                    // Reconnects on the client's network thread, using the host and port that
                    // initialize stored.
                    UniMoteClient.this.handler.post(new ReconnectTask());
                } else {
                    onFailure();
                }
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            } catch (Exception ex) {
                onFailure();
            }
            // Stops the handler thread created in the constructor once pairing ends, whichever way
            // it ended.
            handler.getLooper().quit();
        }
    }

    public void startPairing(String host, int port) {
        // Only one pairing attempt is allowed at a time. stopPairing() or a successful pairing
        // clears the field so a new attempt can start.
        if (this.pairingClient != null) return;
        pairingClient = new PairingClient();
        pairingClient.host = host;
        pairingClient.port = port;
        // A freshly constructed thread is not yet alive, so this starts it.
        if (!pairingClient.isAlive())
            pairingClient.start();
    }

    public class ReconnectTask implements Runnable {
        @Override
        public void run() {
            UniMoteClient.this.connect(host, port);
        }
    }

    /**
     * Finishes credential loading: it stores the result and posts the first connect onto the
     * network thread.
     */
    public class ConnectTask extends CredentialsLoaderTask {
        @Override
        public void onPostExecute(CertificateStore store) {
            credentials = store;
            handler.post(new ReconnectTask());
        }
    }

    public void stopPairing() {
        PairingClient client = pairingClient;
        if (client != null) {
            client.cancel();
            pairingClient = null;
        }
    }

    /**
     * Converts each pair of hex characters into one byte, so "ff00" becomes {-1, 0}.
     */
    public byte[] hexToBytes(String hexString) {
        // Empty, null or odd-length input is rejected before any parsing.
        if (hexString == null || hexString.length() == 0 || hexString.length() % 2 != 0) {
            throw new IllegalArgumentException("Bad input string.");
        }
        int arrLen = hexString.length() / 2;
        byte[] bytes = new byte[arrLen];
        for (int i = 0; i < arrLen; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, (i + 1) * 2), 16);
        }
        return bytes;
    }

    /**
     * Must run before connect or sending, since it creates the Wi-Fi lock, message builder and
     * handler that those paths use.
     */
    public void initialize(String host, int port, boolean useProtobuf) {
        WifiManager manager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        wifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL, "UniMote");
        this.useProtobuf = useProtobuf;
        messageBuilder = new LegacyMessageBuilder();
        handlerThread = new HandlerThread("UniMote.Network");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        this.host = host;
        // A port of 6465 is replaced with 6466 and any other port is kept as given; pairing later
        // uses the stored port plus one.
        if (port == 6465)
            this.port = 6466;
        else
            this.port = port;
        // Credential loading finishes asynchronously; ConnectTask then posts the first connect
        // attempt.
        new ConnectTask().execute(appContext);
    }

    /**
     * Socket and stream closing happens on a new thread, while the fields are cleared at once on
     * the caller's thread.
     */
    public void disconnect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket != null && socket.isConnected())
                        socket.close();
                }
                catch (Exception ignored) {
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (Exception ignored) {
                    }
                    inputStream = null;
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch (Exception ignored) {
                    }
                    outputStream = null;
                }
            }
        }).start();
        // Cancels any pending pairing so a thread blocked in awaitPin wakes and exits.
        stopPairing();
        if (handlerThread != null)
            handlerThread.quit();
        handlerThread = null;
        socket = null;
        handler = null;
        // A null host stops sendKey from scheduling a reconnect after a socket error.
        host = null;
    }

    /**
     * Returns a MAC-style string used as the legacy identity payload.
     */
    public final String getDeviceIdentifier() {
        String identifier;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Up to API 22, without the permission named "bluetooth" the Wi-Fi MAC is used; with
            // it, the Bluetooth adapter address is used.
            if (appContext.checkCallingOrSelfPermission("bluetooth") != PackageManager.PERMISSION_GRANTED) {
                WifiManager wifiMan = (WifiManager)appContext.
                        getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInf = wifiMan.getConnectionInfo();
                identifier = wifiInf.getMacAddress();
            }
            else {
                BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
                identifier = myDevice.getAddress();
            }
        }
        else {
            // On newer releases a random MAC is generated once and kept in private preferences, so
            // every later call returns the same value.
            SharedPreferences sharedPref = appContext.getSharedPreferences("UniMoteSDK", Context.MODE_PRIVATE);
            String prefKey = "identifier";
            identifier = sharedPref.getString(prefKey, null);
            if (identifier == null) {
                identifier = generateRandomMac();
                sharedPref.edit().putString(prefKey, identifier).apply();
            }
        }
        return identifier;
    }

    /**
     * The pairing thread calls onPinRequested and onConnectionFailed, while onConnected runs on
     * whichever thread ran connect, so implementations must hand UI work over to the main thread.
     */
    public interface ConnectionListener {
        void onPinRequested();

        void onConnected();

        void onConnectionFailed();
    }
}
