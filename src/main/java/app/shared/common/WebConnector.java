/*
 * Serves a one-page web player from this phone and drives it through a queue of JSON commands
 * instead of pushing to the browser. The static send methods each add one command to the shared
 * queue. The page's long poll of /command takes the commands out one at a time, in the order they
 * were added. At most one server is kept in the static field, with start and stop synchronized on
 * the class, while the queue is static and shared by every instance and thread.
 */
package app.shared.common;

import app.shared.helpers.MessageType;

import com.connectsdk.TVConnectController;
import com.gardelia.to.smart.tv.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The web-browser receiver: a page served from this device (start(port), then open
 * http://<this device>:<port>/ in the TV's browser). Loading the page connects it
 * (TVConnectController.isConnectWeb, "connect" event). The page polls GET /command for what to
 * show or how to control its video, and reports the playing position to GET /position?t=<seconds>,
 * which is posted as the EventTypes.DURATION event. Other paths are served as files, as
 * MediaServer does.
 */
public class WebConnector extends MediaServer {
    /**
     * Unbounded, so add never blocks. Commands queued before the page loads are thrown away when
     * "/" is requested.
     */
    private static final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>();
    /**
     * Null while stopped.
     */
    private static WebConnector server;

    /**
     * The script acts on each command by its type field, and an empty "{}" matches no branch, so
     * the page just polls again. A failed fetch retries after 1 s. While the video is not paused,
     * the position is sent every second, floored to whole seconds. Volume steps are percent: step
     * 10 at volume 0.5 gives 0.6, clamped to 0..1.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
            + "<body style=\"margin:0;background:#000\">"
            + "<img id=\"i\" style=\"display:none;max-width:100%;max-height:100vh;margin:auto\">"
            + "<video id=\"v\" style=\"display:none;width:100%;height:100vh\" autoplay></video><script>"
            + "var i=document.getElementById('i'),v=document.getElementById('v');"
            + "function run(c){"
            + "if(c.type=='image'){v.pause();v.style.display='none';i.src=c.url;i.style.transform='rotate('+c.rotate+'deg)';i.style.display='block';}"
            + "else if(c.type=='video'){i.style.display='none';v.src=c.url;v.style.display='block';v.play();}"
            + "else if(c.type=='play')v.play();else if(c.type=='pause')v.pause();"
            + "else if(c.type=='seek')v.currentTime=c.ms/1000;"
            + "else if(c.type=='forward')v.currentTime+=15;else if(c.type=='rewind')v.currentTime-=15;"
            + "else if(c.type=='stop'){v.pause();v.removeAttribute('src');v.load();i.style.display='none';}"
            + "else if(c.type=='mute')v.muted=!v.muted;"
            + "else if(c.type=='volume')v.volume=Math.min(1,Math.max(0,v.volume+c.step/100));}"
            + "function poll(){fetch('/command').then(function(r){return r.json();}).then(function(c){run(c);poll();})"
            + ".catch(function(){setTimeout(poll,1000);});}"
            + "setInterval(function(){if(!v.paused)fetch('/position?t='+Math.floor(v.currentTime));},1000);poll();"
            + "</script></body></html>";

    public WebConnector(int port) {
        super(port);
    }

    /**
     * A second start while one is running returns at once and ignores the new port.
     */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        WebConnector connector = new WebConnector(port);
        connector.m();
        // Assigned only after m() returns, so if m() throws, server stays null and a later start
        // tries again.
        server = connector;
    }

    public static synchronized void stop() {
        // When nothing is running, only the null assignment happens.
        if (server != null) server.n();
        server = null;
    }

    @Override
    protected void serve(String method, String path, String query, Map<String, String> headers, OutputStream out) throws IOException {
        if (path.equals("/")) {
            // A reloaded page starts with an empty queue, so it does not replay an image or video
            // meant for the previous page.
            commands.clear();
            TVConnectController.getInstance().isConnectWeb = true;
            EventBus.getDefault().post(new MessageEvent(MessageType.DEVICE_CONNECTED));
            respond(out, "200 OK", "text/html; charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/command")) {
            String command = null;
            try {
                // Holds the request open for up to 10 s and blocks this serving thread. On timeout
                // or interrupt it answers "{}", which the page ignores before it polls again.
                command = commands.poll(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            respond(out, "200 OK", "application/json", (command != null ? command : "{}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/position")) {
            // Every "t=" is stripped, so the query "t=42" posts 42 seconds.
            long seconds = Long.parseLong(query.replace("t=", ""));
            EventBus.getDefault().post(new MessageEvent(EventTypes.DURATION, seconds));
            respond(out, "200 OK", "text/plain", new byte[0]);
        } else {
            // Any other path is handled as a plain file request.
            super.serve(method, path, query, headers, out);
        }
    }

    /**
     * The pairs alternate key and value: send("seek", "ms", 90000) queues
     * {"type":"seek","ms":90000}. If building the JSON throws, the error is printed and nothing is
     * queued.
     */
    private static void send(String type, Object... pairs) {
        try {
            JSONObject command = new JSONObject().put("type", type);
            for (int k = 0; k < pairs.length; k += 2) command.put((String) pairs[k], pairs[k + 1]);
            commands.add(command.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page puts rotate into a CSS rotation in degrees: "90" becomes rotate(90deg).
     */
    public static void sendImage(String url, String height, String width, String rotate) {
        send("image", "url", url, "height", height, "width", width, "rotate", rotate);
    }

    public static void sendVideo(String url) {
        send("video", "url", url);
    }

    public static void playWeb() {
        send("play");
    }

    public static void pauseWeb() {
        send("pause");
    }

    /**
     * The page divides by 1000: 90000 ms seeks to 90 s.
     */
    public static void seekWeb(int positionMs) {
        send("seek", "ms", positionMs);
    }

    /**
     * The page moves the video 15 s forward; rewind moves it 15 s back.
     */
    public static void forwardWeb() {
        send("forward");
    }

    public static void rewindWeb() {
        send("rewind");
    }

    public static void stopWeb() {
        // The page pauses the video, unloads its source and hides the image.
        send("stop");
    }

    public static void toggleMuteWeb() {
        // Each call flips muted on the page, so two calls cancel out.
        send("mute");
    }

    public static void volumeUpWeb(int step) {
        send("volume", "step", step);
    }

    public static void volumeDownWeb(int step) {
        // The step is negated: step 10 becomes -10, which lowers a volume of 0.5 to 0.4.
        send("volume", "step", -step);
    }
}
