/*
 * Gson-mapped message envelope: the JSON keys data, event and from fill the three fields, with
 * data parsed into a nested ChannelsData object.
 */
package com.gardelia.to.smart.tv.utils.remoteutils.samsung;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ModelChannelsSamsung {
    @SerializedName("data")
    private ChannelsData data;
    @SerializedName("event")
    private String event;
    @SerializedName("from")
    private String from;

    /**
     * Gson can build the object through this constructor before it fills the fields.
     */
    public ModelChannelsSamsung() {}

    public ChannelsData getData() {
        return this.data;
    }

    public String getEvent() {
        return this.event;
    }

    public String getFrom() {
        return this.from;
    }

    public void setData(ChannelsData channelsData) {
        this.data = channelsData;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
