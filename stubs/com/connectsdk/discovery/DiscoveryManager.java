// Replacement for the Connect SDK: DiscoveryManager, finds TVs with SSDP.
//
// start() sends an M-SEARCH (UDP) for each search target below, at once and then every interval, and reads the
// unicast answers. An answer's ST gives the service (roku:ecp -> "Roku", webOS second screen -> "webOS TV", ...);
// its LOCATION (http://host:port/...) gives the device address and the port commands go to, and the description
// XML found there gives friendlyName, manufacturer, modelName, modelNumber, UDN and, optionally, the service's own
// port (<service><serviceType>ST</serviceType><port>N</port></service>). Each (LOCATION, service) is one
// ConnectableDevice; one not heard from for three intervals is removed.
//
// System properties (for tests and runs on this machine):
//   connectsdk.discovery.address   where M-SEARCH goes: host:port[,host:port...]; default 239.255.255.250:1900
//                                  (SSDP multicast); e.g. 127.0.0.1:1900 for a stand-in TV on this machine
//   connectsdk.discovery.interval  milliseconds between searches; default 10000
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiscoveryManager {
    public static final String ADDRESS_PROPERTY = "connectsdk.discovery.address";
    public static final String INTERVAL_PROPERTY = "connectsdk.discovery.interval";

    /** Search target -> service id. */
    static final Map<String, String> SEARCH_TARGETS = new LinkedHashMap<>();

    static {
        SEARCH_TARGETS.put("roku:ecp", "Roku");
        SEARCH_TARGETS.put("urn:lge-com:service:webos-second-screen:1", "webOS TV");
        SEARCH_TARGETS.put("urn:samsung.com:device:RemoteControlReceiver:1", "Samsung");
        SEARCH_TARGETS.put("urn:schemas-sony-com:service:IRCC:1", "Sony");
        SEARCH_TARGETS.put("urn:android-com:service:androidtvremote:1", "AndroidTV");
        SEARCH_TARGETS.put("urn:android-com:service:androidtvremote:2", "AndroidTV2");
        SEARCH_TARGETS.put("urn:amazon-com:service:firetv:1", "FireTV");
        SEARCH_TARGETS.put("urn:dial-multiscreen-org:service:dial:1", "DIAL");
        SEARCH_TARGETS.put("urn:schemas-upnp-org:device:MediaRenderer:1", "DLNA");
    }

    private static DiscoveryManager instance;

    private final Context context;
    private final Map<String, ConnectableDevice> compatibleDevices = new ConcurrentHashMap<>();
    private final Map<String, Long> lastSeen = new ConcurrentHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private DatagramSocket socket;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager(context);
    }

    public static synchronized DiscoveryManager getInstance() {
        return instance;
    }

    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** Keyed by LOCATION + service id. */
    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return compatibleDevices;
    }

    public synchronized void start() {
        if (socket != null) return;
        try {
            socket = new DatagramSocket();
        } catch (IOException e) {
            failed(e);
            return;
        }
        Thread reader = new Thread(this::readAnswers, "ssdp-reader");
        reader.setDaemon(true);
        reader.start();
        Thread searcher = new Thread(this::searchLoop, "ssdp-search");
        searcher.setDaemon(true);
        searcher.start();
    }

    private void searchLoop() {
        while (true) {
            // read each round, so a changed setting (a new stand-in TV) takes effect without a restart
            long interval = Long.parseLong(System.getProperty(INTERVAL_PROPERTY, "10000"));
            String[] addresses = System.getProperty(ADDRESS_PROPERTY, "239.255.255.250:1900").split(",");
            try {
                for (String address : addresses) {
                    String host = address.trim().substring(0, address.trim().lastIndexOf(':'));
                    int port = Integer.parseInt(address.trim().substring(address.trim().lastIndexOf(':') + 1));
                    for (String st : SEARCH_TARGETS.keySet()) {
                        byte[] message = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\n"
                                + "MAN: \"ssdp:discover\"\r\nMX: 2\r\nST: " + st + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(message, message.length, new InetSocketAddress(host, port)));
                    }
                }
            } catch (IOException e) {
                failed(e);
            }
            removeLost(3 * interval);
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void removeLost(long maxAge) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> entry : lastSeen.entrySet()) {
            if (now - entry.getValue() > maxAge) {
                lastSeen.remove(entry.getKey());
                ConnectableDevice device = compatibleDevices.remove(entry.getKey());
                if (device != null) {
                    Util.runOnUI(() -> {
                        for (DiscoveryManagerListener l : listeners) l.onDeviceRemoved(this, device);
                    });
                }
            }
        }
    }

    private void readAnswers() {
        byte[] buffer = new byte[4096];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                failed(e);
                return;
            }
            try {
                handleAnswer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // one bad answer or unreachable description: skip it and wait for the next
                e.printStackTrace();
            }
        }
    }

    private void handleAnswer(String answer) throws IOException {
        if (!answer.startsWith("HTTP/1.1 200")) return;
        Map<String, String> headers = new HashMap<>();
        for (String line : answer.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(), line.substring(colon + 1).trim());
        }
        String st = headers.get("ST");
        String location = headers.get("LOCATION");
        String serviceId = st != null ? SEARCH_TARGETS.get(st) : null;
        if (serviceId == null || location == null) return;
        String key = location + "|" + serviceId;
        boolean known = compatibleDevices.containsKey(key);
        lastSeen.put(key, System.currentTimeMillis());
        if (known) return;

        URL url = new URL(location);
        String xml = fetch(url);
        int port = url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
        Matcher services = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL).matcher(xml);
        while (services.find()) {
            if (st.equals(tag(services.group(1), "serviceType")) && tag(services.group(1), "port") != null) {
                port = Integer.parseInt(tag(services.group(1), "port"));
            }
        }
        ServiceDescription description = new ServiceDescription(serviceId, url.getHost(), port,
                url.getProtocol() + "://" + url.getHost() + ":" + (url.getPort() > 0 ? url.getPort() : url.getDefaultPort()),
                tag(xml, "friendlyName"), tag(xml, "manufacturer"), tag(xml, "modelName"), tag(xml, "modelNumber"),
                tag(xml, "UDN"));
        ConnectableDevice device = new ConnectableDevice(description);
        if (compatibleDevices.putIfAbsent(key, device) == null) {
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener l : listeners) l.onDeviceAdded(this, device);
            });
        }
    }

    private static String fetch(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    private void failed(IOException e) {
        ServiceCommandError error = new ServiceCommandError(0, e.toString());
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) l.onDiscoveryFailed(this, error);
        });
    }
}
