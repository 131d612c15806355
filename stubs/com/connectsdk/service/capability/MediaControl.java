// Replacement for the Connect SDK: MediaControl capability, play/pause/seek and position, duration and play state of the media on the device.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl extends CapabilityMethods {
    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished
    }

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    /** position in milliseconds */
    void seek(long position, ResponseListener<Object> listener);

    void getPosition(PositionListener listener);

    void getDuration(DurationListener listener);

    /** The device answers once with its current state; it pushes no later changes. */
    void subscribePlayState(PlayStateListener listener);

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    interface DurationListener extends ResponseListener<Long> {
    }
}
