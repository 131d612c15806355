// Stand-in TV (test/run tool, not part of the app): answers the Connect SDK replacement's requests,
// POST /connectsdk/<Capability>/<command> with a small JSON body:
//   device/connect {"pairingType"} -> {"pairingRequired":true} while a PIN is asked and not yet given, else {}
//   device/pair {"pin"} -> {} when it is the PIN, else 401; device/disconnect -> {}
//   MediaPlayer/displayImage|playMedia {"url","mimeType","title",...} -> {"sessionId"} (and fetches the url)
//   MediaControl/play|pause|seek {"position" ms}|getPosition -> {"position"}|getDuration -> {"duration"}
//     |subscribePlayState -> {"playState"}; LaunchSession/close {"sessionId"}
//   TVControl/getChannelList -> {"channels":[{"number","name"}]}, getProgramList -> {"channel","programList"}
//   anything else (KeyControl/*, VolumeControl/*, PowerControl/*, TextInputControl/*, ...) -> {}
// While a PIN is asked and not given, commands other than device/* get 401.
package standin.tv;

import java.io.IOException;

/**
 * Because handle is synchronized, requests are answered one at a time. Pairing, the session count,
 * the channel and the playback clock are fields shared by all requests. Any command that no case
 * names falls through to an empty 200 answer. Once the right PIN is given, paired stays set, since
 * no command clears it.
 */
final class ConnectSdkProtocol implements HttpServer.Handler {
    private final StandInTv tv;
    private boolean paired;
    private int sessions;
    private int channel = 1;
    private String playState = "Idle";
    private long positionMs;
    private long playingSince;

    ConnectSdkProtocol(StandInTv tv) {
        this.tv = tv;
    }

    @Override
    public synchronized boolean handle(HttpServer.Request request) throws IOException {
        if (!request.path.startsWith("/connectsdk/")) return false;
        String command = request.path.substring("/connectsdk/".length());
        String body = request.body;
        if (!command.startsWith("device/") && tv.pin != null && !paired) {
            request.respond(401, "application/json", "{\"error\":\"not paired\"}");
            return true;
        }
        long duration = Long.parseLong(tv.options.getOrDefault("media-duration", "60000"));
        String answer = "{}";
        switch (command) {
            case "device/connect":
                if (tv.pin != null && !paired) {
                    tv.log("PIN " + tv.pin + " shown on screen");
                    answer = "{\"pairingRequired\":true}";
                }
                break;
            case "device/pair":
                if (tv.pin != null && !tv.pin.equals(Json.get(body, "pin"))) {
                    request.respond(401, "application/json", "{\"error\":\"wrong PIN\"}");
                    return true;
                }
                paired = true;
                break;
            case "MediaPlayer/displayImage":
            case "MediaPlayer/playMedia":
                MediaFetcher.fetch(tv, Json.get(body, "url"));
                if (command.endsWith("playMedia")) {
                    playState = "Playing";
                    positionMs = 0;
                    playingSince = System.currentTimeMillis();
                }
                answer = "{\"sessionId\":\"session-" + (++sessions) + "\"}";
                break;
            case "MediaControl/play":
                if (!playState.equals("Playing")) playingSince = System.currentTimeMillis();
                playState = "Playing";
                break;
            case "MediaControl/pause":
                positionMs = position(duration);
                playState = "Paused";
                break;
            case "MediaControl/seek":
                positionMs = Long.parseLong(Json.get(body, "position"));
                playingSince = System.currentTimeMillis();
                break;
            case "MediaControl/getPosition":
                answer = "{\"position\":" + position(duration) + "}";
                break;
            case "MediaControl/getDuration":
                answer = "{\"duration\":" + duration + "}";
                break;
            case "MediaControl/subscribePlayState":
                answer = "{\"playState\":\"" + (playState.equals("Playing") && position(duration) >= duration ? "Finished" : playState) + "\"}";
                break;
            case "LaunchSession/close":
                playState = "Idle";
                break;
            case "TVControl/channelUp":
                channel++;
                break;
            case "TVControl/channelDown":
                channel = Math.max(1, channel - 1);
                break;
            case "TVControl/getChannelList":
                answer = "{\"channels\":[" + channelJson(1) + "," + channelJson(2) + "," + channelJson(3) + "]}";
                break;
            case "TVControl/getProgramList":
                answer = "{\"channel\":" + channelJson(channel) + ",\"programList\":[]}";
                break;
            default:
                break;
        }
        request.respond(200, "application/json", answer);
        return true;
    }

    /**
     * While the state is Playing, the position is the stored one plus the time since playingSince,
     * capped at duration. With the default of 60000 ms, playing from 0 for 70 s gives 60000, and
     * subscribePlayState then reports Finished.
     */
    private long position(long duration) {
        long position = playState.equals("Playing") ? positionMs + System.currentTimeMillis() - playingSince : positionMs;
        return Math.min(position, duration);
    }

    private static String channelJson(int number) {
        return "{\"number\":\"" + number + "\",\"name\":\"Stand-in channel " + number + "\"}";
    }
}
