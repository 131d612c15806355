package app.core.common;

import android.content.Context;

import com.connectsdk.TVConnectController;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;

/** The cast session to the connected cast device, which plays a stream URL on the TV. */
public class TvCastManager {
    private static TvCastManager instance;

    public static synchronized TvCastManager getInstance(Context context) {
        if (instance == null) instance = new TvCastManager();
        return instance;
    }

    /** The session of the connected cast device, or null when none can play media. */
    public Session getSession() {
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDeviceCast();
        if (device == null) return null;
        MediaPlayer player = device.getCapability(MediaPlayer.class);
        return player == null ? null : new Session(player);
    }

    public static class Session {
        public final MediaPlayer player;

        public Session(MediaPlayer player) {
            this.player = player;
        }

        public void sendUrl(String url) {
            player.playMedia(new MediaInfo.Builder(url, "video/x-motion-jpeg").setTitle("Screen Mirroring").build(), false, null);
        }
    }
}
