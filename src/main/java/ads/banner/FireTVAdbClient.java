package ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.tananaev.adblib.AdbBase64;
import com.tananaev.adblib.AdbConnection;
import com.tananaev.adblib.AdbCrypto;
import com.tananaev.adblib.AdbStream;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * ADB over TCP to a Fire TV (port 5555), through the served adblib: connect opens the socket and does the
 * CNXN/AUTH handshake with this phone's RSA key (made once and kept in the app's files as adbkey/adbkey.pub),
 * then tells the listener on the main thread. Commands run as "shell:COMMAND" streams.
 */
public class FireTVAdbClient {
    /** ADB's port on the TV; system property firetv.adb.port points it elsewhere (the stand-in TV). */
    private static final int ADB_PORT = Integer.getInteger("firetv.adb.port", 5555);
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Connection connection;
    private OnConnectListener listener;

    public FireTVAdbClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnConnectListener(OnConnectListener listener) {
        this.listener = listener;
    }

    /** The open connection, or null until the handshake is done. */
    public Connection getConnection() {
        return connection;
    }

    public void connect(final String host) {
        new Thread(() -> {
            Socket socket = null;
            try {
                socket = new Socket(host, ADB_PORT);
                AdbConnection adb = AdbConnection.create(socket, loadCrypto());
                adb.connect();
                Connection previous = connection;
                connection = new Connection(adb);
                socket = null;
                mainHandler.post(() -> {
                    if (listener != null) listener.onSuccess();
                });
                if (previous != null) previous.adb.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "FireTVAdbConnect").start();
    }

    /** Runs "shell:COMMAND" and reads its output to the end; the output is not used. */
    public void runCommand(final String command) {
        final Connection current = connection;
        if (current == null) return;
        new Thread(() -> {
            try {
                AdbStream stream = current.openStream("shell:" + command);
                while (!stream.isClosed()) stream.read();
            } catch (Exception e) {
                // the stream ends with an IOException once the TV closes it
            }
        }, "FireTVAdbShell").start();
    }

    private AdbCrypto loadCrypto() throws Exception {
        AdbBase64 base64 = data -> Base64.encodeToString(data, Base64.NO_WRAP);
        File privateKey = new File(context.getFilesDir(), "adbkey");
        File publicKey = new File(context.getFilesDir(), "adbkey.pub");
        if (privateKey.exists() && publicKey.exists()) {
            return AdbCrypto.loadAdbKeyPair(base64, privateKey, publicKey);
        }
        AdbCrypto crypto = AdbCrypto.generateAdbKeyPair(base64);
        crypto.saveAdbKeyPair(privateKey, publicKey);
        return crypto;
    }

    /** An ADB connection that opens streams ("shell:...") on the TV. */
    public static class Connection {
        private final AdbConnection adb;

        Connection(AdbConnection adb) {
            this.adb = adb;
        }

        public AdbStream openStream(String destination) throws Exception {
            return adb.open(destination);
        }
    }

    public interface OnConnectListener {
        void onSuccess();
    }
}
