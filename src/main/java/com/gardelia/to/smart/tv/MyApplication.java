/*
 * Application entry point that starts device discovery and the connect service, builds the app
 * component, cast manager and device manager, and keeps static access to them through instance. It
 * observes the process lifecycle so that isAppActive follows the foreground state and remote audio
 * pauses and resumes with the app. It also holds process-wide statics for the MJPEG stream: the
 * registry of connected streams, a listener for client counts and the default Settings.
 */
package com.gardelia.to.smart.tv;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.banner.AppComponent;
import ads.banner.AppComponentFactory;
import ads.banner.CastManager;
import ads.banner.DeviceManager;
import ads.banner.MjpegStream;
import ads.banner.Settings;

import com.meltato.sdk.common.sdk_ads.MyAdsApp;
import com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.audio.remoteaudio.RemoteAudio;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.connectsdk.DeviceConnectService;
import com.connectsdk.TVConnectController;
import com.connectsdk.discovery.DiscoveryManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyApplication extends MyAdsApp implements LifecycleObserver {

    public boolean isObserving = false;
    public boolean isAppActive = true;
    public static AppComponent appComponent;

    public static DeviceManager getDeviceManager() {
        // Throws NullPointerException if called before onCreate has set instance; getCastManager
        // behaves the same way.
        return instance.deviceManager;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication instance;
    public CastManager castManager;
    public DeviceManager deviceManager;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static CastManager getCastManager() {
        return instance.castManager;
    }

    /** Same as getInstance (AppSharePre reads getContext() from it). */
    public static MyApplication getInstance4() {
        return instance;
    }

    /** True while the app is in the foreground. */
    public static boolean isAppOpened() {
        return instance != null && instance.isAppActive;
    }

    /** The browsers connected to the MJPEG mirror stream. */
    public static class StreamRegistry {
        /**
         * A copy-on-write list lets code iterate over a snapshot while streams are added or
         * removed, without a ConcurrentModificationException.
         */
        public final List<MjpegStream> streams = new CopyOnWriteArrayList<>();

        public List<MjpegStream> getStreams() {
            return streams;
        }
    }

    /** Told the number of connected browsers whenever it changes. */
    public interface StreamListener {
        void onClientCountChanged(int count);
    }

    public static final StreamRegistry streamRegistry = new StreamRegistry();
    /**
     * Defaults to a no-op, so callers can report counts without a null check until a real listener
     * is assigned.
     */
    public static StreamListener streamListener = count -> { };
    public static final Settings settings = Settings.getDefault();

    public static StreamRegistry getStreamRegistry() {
        return streamRegistry;
    }

    public static StreamListener getStreamListener() {
        return streamListener;
    }

    public static Settings getSettings() {
        return settings;
    }

    public void registerLifecycleObserver() {
        // isObserving stops the same object from being registered twice; the observer registration
        // in onCreate does not set it.
        if (isObserving) return;
        MyAdsApp.Companion.getInstance().register(this);
        isObserving = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the static getters work for anything started later in this method.
        instance = this;
        DiscoveryManager.init(getApplicationContext());
        DiscoveryManager.getInstance().start();
        DeviceConnectService.enqueueWork(this, new Intent());
        appComponent = AppComponentFactory.create(getApplicationContext());
        registerActivityLifecycleCallbacks(this);
        // Process lifecycle events drive isAppActive and remote audio through the four annotated
        // methods below.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        castManager = new CastManager(this);
        deviceManager = new DeviceManager(this);
        addResumeActivity(MainActivity.class);
        setEnableShowAds(false);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        isAppActive = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        isAppActive = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void paused() {
        // ON_PAUSE and ON_STOP both clear isAppActive, and ON_RESUME and ON_START both set it, so
        // the flag follows whichever event came last.
        isAppActive = false;
        // Remote audio is paused only when the isSound flag of TVConnectController is true;
        // resumed checks the same flag.
        if (TVConnectController.getInstance().isSound) {
            RemoteAudio.instance.pause();

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumed() {
        isAppActive = true;
        if (TVConnectController.getInstance().isSound) {
            RemoteAudio.instance.resume();
        }
    }

}
