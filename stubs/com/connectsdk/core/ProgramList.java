// Replacement for the Connect SDK: ProgramList, the programme guide of the current channel as the device sends it (raw JSON).
package com.connectsdk.core;

import org.json.JSONArray;

public class ProgramList {
    private final ChannelInfo channel;
    private final JSONArray programs;

    public ProgramList(ChannelInfo channel, JSONArray programs) {
        this.channel = channel;
        this.programs = programs;
    }

    public ChannelInfo getChannel() {
        return channel;
    }

    public JSONArray getPrograms() {
        return programs;
    }
}
