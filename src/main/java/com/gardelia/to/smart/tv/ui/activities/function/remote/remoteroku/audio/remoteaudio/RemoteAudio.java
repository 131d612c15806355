package com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.audio.remoteaudio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ads.banner.RokuService;

/**
 * Roku private listening as the remote screen drives it: started and bound by RemoteRokuFragment,
 * told the Roku's URL, switched on and off by release(), paused and resumed by MyApplication with
 * the app. It keeps the listening state only; no audio stream is received.
 */
public class RemoteAudio extends Service {
    public static RemoteAudio instance;
    public static boolean playing;

    private String deviceUrl;
    private boolean soundOn;

    private final RokuService.Stub binder = new RokuService.Stub() {
        @Override
        public void setDeviceUrl(String url) {
            deviceUrl = url;
        }

        @Override
        public void release() {
            if (soundOn) {
                stopPlayback();
            } else {
                soundOn = true;
                playing = true;
            }
        }

        @Override
        public boolean isSoundOn() {
            return soundOn;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /** Stops listening while the app is in the background; resume() starts it again. */
    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = soundOn;
    }

    public void stopPlayback() {
        soundOn = false;
        playing = false;
    }

    public void release() {
        stopPlayback();
        deviceUrl = null;
    }
}
