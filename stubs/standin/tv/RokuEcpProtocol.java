// Stand-in TV (test/run tool, not part of the app): Roku External Control Protocol over HTTP (Roku's port is 8060):
//   POST /keypress/<key> | /keydown/<key> | /keyup/<key>   (e.g. Home, Select, Lit_a) -> 200; Home makes the home screen active
//   POST /launch/<appId> | /install/<appId>                -> 200; the app becomes the active one
//   POST /input[/<channel>]?...&u=<url>                     -> 200; a u= media URL is fetched as the TV would
//   GET  /query/active-app  -> <active-app><app ...>...</app></active-app>
//   GET  /query/apps        -> <apps>...</apps> (the apps launched or installed so far)
//   GET  /query/device-info -> <device-info>...</device-info>
// Anything else under these paths is logged and answered 200 with an empty body.
package standin.tv;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

final class RokuEcpProtocol implements HttpServer.Handler {
    private final StandInTv tv;
    private String activeApp;
    private final Set<String> apps = new LinkedHashSet<>();

    RokuEcpProtocol(StandInTv tv) {
        this.tv = tv;
    }

    @Override
    public synchronized boolean handle(HttpServer.Request request) throws IOException {
        String path = request.path;
        if (path.startsWith("/keypress/") || path.startsWith("/keydown/") || path.startsWith("/keyup/")) {
            if (path.equalsIgnoreCase("/keypress/Home")) activeApp = null;
        } else if (path.startsWith("/launch/") || path.startsWith("/install/")) {
            activeApp = path.substring(path.indexOf('/', 1) + 1);
            apps.add(activeApp);
        } else if (path.startsWith("/input")) {
            MediaFetcher.fetch(tv, request.param("u"));
        } else if (path.equals("/query/active-app")) {
            String app = activeApp == null ? "<app>Roku</app>"
                    : "<app id=\"" + StandInTv.xml(activeApp) + "\" type=\"appl\" version=\"1.0.0\">" + StandInTv.xml(activeApp) + "</app>";
            request.respond(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<active-app>" + app + "</active-app>\n");
            return true;
        } else if (path.equals("/query/apps")) {
            StringBuilder list = new StringBuilder();
            for (String id : apps) {
                list.append("<app id=\"").append(StandInTv.xml(id)).append("\" type=\"appl\" version=\"1.0.0\">")
                        .append(StandInTv.xml(id)).append("</app>");
            }
            request.respond(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>" + list + "</apps>\n");
            return true;
        } else if (path.equals("/query/device-info")) {
            request.respond(200, "text/xml; charset=utf-8", deviceInfo());
            return true;
        } else {
            return false;
        }
        request.respond(200, "text/plain", "");
        return true;
    }

    private String deviceInfo() {
        String[][] fields = {
                {"udn", tv.udn().substring("uuid:".length())}, {"serial-number", "STANDIN" + tv.port()},
                {"device-id", "STANDIN" + tv.port()}, {"vendor-name", "Roku"}, {"model-number", "1"},
                {"model-name", "StandIn-roku"}, {"friendly-device-name", tv.friendlyName},
                {"user-device-name", tv.friendlyName}, {"network-type", "wifi"}, {"software-version", "1.0.0"},
                {"software-build", "1"}, {"secure-device", "true"}, {"language", "en"}, {"country", "US"},
                {"locale", "en_US"}, {"power-mode", "PowerOn"}, {"is-tv", "true"}, {"is-stick", "false"},
                {"supports-private-listening", "true"}, {"headphones-connected", "false"},
                {"developer-enabled", "false"}, {"search-enabled", "true"}, {"voice-search-enabled", "true"},
                {"notifications-enabled", "true"}, {"supports-suspend", "true"}, {"supports-find-remote", "true"},
                {"supports-audio-guide", "true"}};
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n");
        for (String[] f : fields) xml.append("<").append(f[0]).append(">").append(StandInTv.xml(f[1])).append("</").append(f[0]).append(">\n");
        return xml.append("</device-info>\n").toString();
    }
}
