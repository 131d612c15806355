/*
 * Implements the AudioControl stub by forwarding to a RemoteAudio instance and the shared
 * DeviceManager: stop ends and frees playback, and connect registers and selects a device by host.
 */
package ads.banner;

import com.gardelia.to.smart.tv.ui.activities.function.remote.remoteroku.audio.remoteaudio.RemoteAudio;

public class RemoteAudioCallback extends AudioControl.Stub {

    public RemoteAudio audio;

    public RemoteAudioCallback(RemoteAudio audio) {
        this.audio = audio;
    }

    @Override
    public void stop() {
        this.audio.stopPlayback();
        this.audio.release();
    }

    @Override
    public void connect(String host) {
        DeviceInfo device = new DeviceInfo();
        device.setHost(host);
        DeviceManager manager = DeviceManager.getInstance();
        manager.addDevice(device);
        // The device is added before it is selected, so the selection names one the manager holds.
        manager.selectDevice(device);
    }

    @Override
    public boolean isPlaying() {
        // Reads a static field, so the answer is shared by every RemoteAudio, not just this one.
        return RemoteAudio.playing;
    }
}
