// Stand-in TV (test/run tool, not part of the app): one TV of a chosen kind on this machine. It answers SSDP
// discovery (M-SEARCH, unicast to its SSDP port and multicast 239.255.255.250 when it can join), serves a device
// description and the protocol of its kind over HTTP (Roku ECP, Sony IRCC, Samsung remote websocket, the Connect
// SDK replacement's /connectsdk/... requests, plain HTTP for anything else), Fire TV's ADB over TCP and a place for
// the Android TV remote (TLS), and LOGS every command it gets (stdout and log()).
//
// Run:   java -cp target/classes standin.tv.StandInTv --kind roku [--port 8060] [--ssdp-port 1900] [--name NAME]
//             [--host ADDRESS] [--pin 1234|none] [--media-duration MS] [--remote-port 6466] [--adb-port 5555] [--androidtv2]
// Kinds: roku, samsung, lg, sony, androidtv, firetv, dlna. Port 0 = any free port. Point the app's discovery at it
// with -Dconnectsdk.discovery.address=127.0.0.1:<ssdp port>.
// In tests: StandInTv tv = StandInTv.start("roku", "--port", "0", "--ssdp-port", "0"); tv.port(); tv.log(); tv.stop();
package standin.tv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class StandInTv {

    /** What each kind answers to discovery: its search targets, the maker and the usual HTTP port. */
    public enum Kind {
        ROKU("Stand-in Roku", "Roku", 8060, false, "roku:ecp"),
        LG("Stand-in LG webOS TV", "LG Electronics", 3000, true, "urn:lge-com:service:webos-second-screen:1"),
        SAMSUNG("Stand-in Samsung TV", "Samsung Electronics", 8001, false, "urn:samsung.com:device:RemoteControlReceiver:1"),
        SONY("Stand-in Sony BRAVIA", "Sony Corporation", 8080, true, "urn:schemas-sony-com:service:IRCC:1"),
        ANDROIDTV("Stand-in Android TV", "Google", 8008, false, "urn:android-com:service:androidtvremote:1"),
        FIRETV("Stand-in FireTV", "Amazon", 8009, false, "urn:amazon-com:service:firetv:1", "urn:dial-multiscreen-org:service:dial:1"),
        DLNA("Stand-in DLNA Renderer", "Stand-in", 8200, false, "urn:schemas-upnp-org:device:MediaRenderer:1");

        final String friendlyName;
        final String manufacturer;
        final int defaultPort;
        final boolean asksPin;
        final List<String> searchTargets;

        Kind(String friendlyName, String manufacturer, int defaultPort, boolean asksPin, String... searchTargets) {
            this.friendlyName = friendlyName;
            this.manufacturer = manufacturer;
            this.defaultPort = defaultPort;
            this.asksPin = asksPin;
            this.searchTargets = Arrays.asList(searchTargets);
        }
    }

    final Kind kind;
    final Map<String, String> options;
    final String friendlyName;
    final String pin;
    final List<String> searchTargets;
    private final List<String> log = new ArrayList<>();
    private final HttpServer http;
    private final SsdpResponder ssdp;
    private final List<HttpServer.Handler> handlers = new ArrayList<>();
    private FireTvAdbProtocol adb;
    private AndroidTvRemoteProtocol androidTvRemote;

    private StandInTv(Kind kind, Map<String, String> options) throws IOException {
        this.kind = kind;
        this.options = options;
        friendlyName = options.getOrDefault("name", kind.friendlyName);
        String pinOption = options.get("pin");
        pin = "none".equals(pinOption) ? null
                : pinOption != null ? pinOption
                : kind.asksPin ? String.format("%04d", new Random().nextInt(10000)) : null;
        searchTargets = new ArrayList<>(kind.searchTargets);
        if (kind == Kind.ANDROIDTV && options.containsKey("androidtv2")) {
            searchTargets.set(0, "urn:android-com:service:androidtvremote:2");
        }
        handlers.add(new ConnectSdkProtocol(this));
        if (kind == Kind.ROKU) handlers.add(new RokuEcpProtocol(this));
        if (kind == Kind.SONY) handlers.add(new SonyIrccProtocol(this));
        if (kind == Kind.SAMSUNG) handlers.add(new SamsungRemoteProtocol(this));
        http = new HttpServer(this, Integer.parseInt(options.getOrDefault("port", String.valueOf(kind.defaultPort))));
        if (kind == Kind.FIRETV) adb = new FireTvAdbProtocol(this, Integer.parseInt(options.getOrDefault("adb-port", "5555")));
        if (kind == Kind.ANDROIDTV) {
            androidTvRemote = new AndroidTvRemoteProtocol(this, Integer.parseInt(options.getOrDefault("remote-port", "6466")));
        }
        ssdp = new SsdpResponder(this, Integer.parseInt(options.getOrDefault("ssdp-port", "1900")));
    }

    /** Starts a stand-in TV; options as on the command line, e.g. start("roku", "--port", "0", "--ssdp-port", "0"). */
    public static StandInTv start(String kind, String... options) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < options.length; i++) {
            String name = options[i].replaceFirst("^--", "");
            boolean flag = i + 1 >= options.length || options[i + 1].startsWith("--");
            map.put(name, flag ? "true" : options[++i]);
        }
        StandInTv tv = new StandInTv(Kind.valueOf(kind.toUpperCase()), map);
        tv.log("started " + kind + " \"" + tv.friendlyName + "\" http port " + tv.port() + ", ssdp port " + tv.ssdpPort()
                + (tv.adb != null ? ", adb port " + tv.adbPort() : "")
                + (tv.androidTvRemote != null ? ", remote port " + tv.remotePort() : "")
                + (tv.pin != null ? ", pairing PIN " + tv.pin : ""));
        return tv;
    }

    public static void main(String[] args) throws Exception {
        String kind = "roku";
        List<String> rest = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--kind") && i + 1 < args.length) kind = args[++i];
            else rest.add(args[i]);
        }
        start(kind, rest.toArray(new String[0]));
        Thread.currentThread().join();
    }

    public int port() {
        return http.port();
    }

    public int ssdpPort() {
        return ssdp.port();
    }

    /** Fire TV only: the ADB port, else -1. */
    public int adbPort() {
        return adb != null ? adb.port() : -1;
    }

    /** Android TV only: the remote (TLS) port, else -1. */
    public int remotePort() {
        return androidTvRemote != null ? androidTvRemote.port() : -1;
    }

    /** The pairing PIN the TV "shows", or null when it asks none. */
    public String pin() {
        return pin;
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public void stop() {
        ssdp.stop();
        http.stop();
        if (adb != null) adb.stop();
        if (androidTvRemote != null) androidTvRemote.stop();
        log("stopped");
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println("[stand-in " + kind.name().toLowerCase() + "] " + line);
    }

    /** The HTTP protocols of this kind, in the order they are asked. */
    List<HttpServer.Handler> handlers() {
        return handlers;
    }

    /** Device description at /description.xml; a service's <port> is its own port when not the HTTP one. */
    String description() {
        StringBuilder services = new StringBuilder();
        for (String st : searchTargets) {
            int servicePort = st.startsWith("urn:android-com:service:androidtvremote") ? remotePort() : port();
            services.append("<service><serviceType>").append(st).append("</serviceType><port>").append(servicePort)
                    .append("</port></service>");
        }
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>" + searchTargets.get(0) + "</deviceType>"
                + "<friendlyName>" + xml(friendlyName) + "</friendlyName>"
                + "<manufacturer>" + xml(kind.manufacturer) + "</manufacturer>"
                + "<modelName>StandIn-" + kind.name().toLowerCase() + "</modelName>"
                + "<modelNumber>1</modelNumber>"
                + "<UDN>" + udn() + "</UDN>"
                + "<serviceList>" + services + "</serviceList></device></root>\n";
    }

    String udn() {
        return "uuid:standin-" + kind.name().toLowerCase() + "-" + port();
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
