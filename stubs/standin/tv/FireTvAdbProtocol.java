// Stand-in TV (test/run tool, not part of the app): Fire TV's ADB over TCP (port 5555 by default), far enough to
// connect and take shell commands. Messages are ADB's: a 24-byte little-endian header (command, arg0, arg1, data
// length, data checksum, command ^ 0xffffffff) then the data.
//   CNXN(version, maxdata, "host::...")  -> CNXN(version, maxdata, "device::ro.product.name=...;features=shell_v2,cmd")
//                                           (no AUTH asked: the stand-in allows every computer)
//   OPEN(id, 0, "shell:<command>" or "shell,v2,raw:<command>") -> logged as "ADB shell:<command>"; OKAY, WRTE with
//        the output ("pm list packages" lists a few packages, other commands print nothing), then CLSE.
//   OPEN(id, 0, "shell:") (interactive) -> OKAY; each WRTE from the client is logged as "ADB shell< <text>" and acked.
//   shell v2 output is framed (id byte, 4-byte length), ending with an exit frame (id 3) holding 0.
package standin.tv;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class FireTvAdbProtocol {
    static final int CNXN = 0x4e584e43, OPEN = 0x4e45504f, OKAY = 0x59414b4f, WRTE = 0x45545257, CLSE = 0x45534c43;
    private static final int MAX_DATA = 256 * 1024;

    private final StandInTv tv;
    private final ServerSocket server;

    FireTvAdbProtocol(StandInTv tv, int port) throws IOException {
        this.tv = tv;
        server = new ServerSocket(port);
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread c = new Thread(() -> serve(socket), "stand-in-adb-conn");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in-adb");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        // client stream id -> our stream id, and which of our streams speak shell v2
        Map<Integer, Integer> streams = new HashMap<>();
        Map<Integer, Boolean> v2 = new HashMap<>();
        int nextId = 1;
        try (Socket s = socket; DataInputStream in = new DataInputStream(s.getInputStream())) {
            OutputStream out = s.getOutputStream();
            byte[] header = new byte[24];
            while (true) {
                in.readFully(header);
                ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                int command = h.getInt(), arg0 = h.getInt(), arg1 = h.getInt(), length = h.getInt();
                byte[] data = new byte[length];
                in.readFully(data);
                String text = new String(data, StandardCharsets.UTF_8).replace("\0", "");
                if (command == CNXN) {
                    tv.log("ADB CNXN " + text);
                    send(out, CNXN, Math.min(arg0, 0x01000001), MAX_DATA, ("device::ro.product.name=standin;ro.product.model="
                            + tv.friendlyName + ";ro.product.device=standin;features=shell_v2,cmd\0").getBytes(StandardCharsets.UTF_8));
                } else if (command == OPEN) {
                    tv.log("ADB " + text);
                    int ours = nextId++;
                    streams.put(arg0, ours);
                    boolean shellV2 = text.startsWith("shell,v2");
                    v2.put(ours, shellV2);
                    // answer after a network-like delay: adblib's open() starts waiting only after it has sent OPEN,
                    // so an answer within microseconds (only possible on this machine) would be missed
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                    send(out, OKAY, ours, arg0, new byte[0]);
                    String shellCommand = text.substring(text.indexOf(':') + 1).trim();
                    if (!shellCommand.isEmpty()) {
                        byte[] output = output(shellCommand, shellV2, true);
                        if (output.length > 0) send(out, WRTE, ours, arg0, output);
                        send(out, CLSE, ours, arg0, new byte[0]);
                        streams.remove(arg0);
                    }
                } else if (command == WRTE) {
                    Integer ours = streams.get(arg0);
                    if (ours == null) continue;
                    boolean shellV2 = v2.get(ours);
                    String written = shellV2 && data.length >= 5 ? new String(data, 5, data.length - 5, StandardCharsets.UTF_8) : text;
                    tv.log("ADB shell< " + written.trim());
                    send(out, OKAY, ours, arg0, new byte[0]);
                    byte[] output = output(written.trim(), shellV2, false);
                    if (output.length > 0) send(out, WRTE, ours, arg0, output);
                } else if (command == CLSE) {
                    Integer ours = streams.remove(arg0);
                    if (ours != null) send(out, CLSE, ours, arg0, new byte[0]);
                }
            }
        } catch (IOException e) {
            // connection closed
        }
    }

    private static byte[] output(String command, boolean shellV2, boolean withExit) {
        String text = command.contains("pm list packages")
                ? "package:com.amazon.tv.launcher\npackage:com.amazon.avod\npackage:com.netflix.ninja\n" : "";
        if (!shellV2) return text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) {
            framed.write(1);
            framed.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(bytes.length).array(), 0, 4);
            framed.write(bytes, 0, bytes.length);
        }
        if (withExit) {
            framed.write(3);
            framed.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(1).array(), 0, 4);
            framed.write(0);
        }
        return framed.toByteArray();
    }

    private static synchronized void send(OutputStream out, int command, int arg0, int arg1, byte[] data) throws IOException {
        int checksum = 0;
        for (byte b : data) checksum += b & 0xff;
        ByteBuffer h = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        h.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(checksum).putInt(~command);
        out.write(h.array());
        out.write(data);
        out.flush();
    }
}
