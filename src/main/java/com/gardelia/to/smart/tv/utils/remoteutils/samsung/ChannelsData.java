package com.gardelia.to.smart.tv.utils.remoteutils.samsung;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The "data" of a Samsung installed-apps answer: the list of apps. */
@Keep
public class ChannelsData {
    @SerializedName("data")
    private List<Channels> data;

    public List<Channels> getData() {
        return this.data;
    }

    public void setData(List<Channels> data) {
        this.data = data;
    }
}
