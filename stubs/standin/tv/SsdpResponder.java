// Stand-in TV (test/run tool, not part of the app): answers SSDP M-SEARCH on its UDP port (and on the SSDP
// multicast group 239.255.255.250 when it can join it) with one unicast answer per search target of its kind.
// LOCATION names this machine: --host if given, else the local address that reaches the searcher.
package standin.tv;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;

final class SsdpResponder {
    private final StandInTv tv;
    private final MulticastSocket socket;

    SsdpResponder(StandInTv tv, int port) throws IOException {
        this.tv = tv;
        socket = new MulticastSocket(port);
        try {
            socket.joinGroup(InetAddress.getByName("239.255.255.250"));
        } catch (IOException e) {
            System.out.println("[stand-in] multicast not joined (" + e.getMessage() + "); answering unicast M-SEARCH only");
        }
        Thread t = new Thread(this::loop, "stand-in-ssdp");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        socket.close();
    }

    private void loop() {
        byte[] buffer = new byte[4096];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!message.startsWith("M-SEARCH")) continue;
                String st = null;
                for (String line : message.split("\r\n")) {
                    if (line.toUpperCase().startsWith("ST:")) st = line.substring(3).trim();
                }
                for (String target : tv.searchTargets) {
                    if (target.equals(st) || "ssdp:all".equals(st)) answer(target, packet.getSocketAddress());
                }
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private void answer(String st, SocketAddress searcher) throws IOException {
        String host = tv.options.get("host");
        if (host == null) {
            try (DatagramSocket probe = new DatagramSocket()) {
                probe.connect(searcher);
                host = probe.getLocalAddress().getHostAddress();
            }
        }
        if (host.contains(":")) host = "[" + host + "]";
        String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                + "LOCATION: http://" + host + ":" + tv.port() + "/description.xml\r\n"
                + "SERVER: StandInTv/1.0 UPnP/1.1 " + tv.kind.name() + "\r\n"
                + "ST: " + st + "\r\nUSN: " + tv.udn() + "::" + st + "\r\n\r\n";
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(bytes, bytes.length, searcher));
        tv.log("SSDP M-SEARCH " + st + " answered");
    }
}
