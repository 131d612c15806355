// Replacement for the Connect SDK: TVControl capability, channel up/down, 3D and the channel and programme lists of the device.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface TVControl extends CapabilityMethods {
    String Channel_Up = "TVControl.Channel.Up";
    String Channel_Down = "TVControl.Channel.Down";

    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);

    void set3DEnabled(boolean enabled, ResponseListener<Object> listener);

    void getChannelList(ChannelListListener listener);

    void getProgramList(ProgramListListener listener);

    interface ChannelListListener extends ResponseListener<List<ChannelInfo>> {
    }

    interface ProgramListListener extends ResponseListener<ProgramList> {
    }
}
