package com.gardelia.to.smart.tv.models;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;

/** One row of the TV list: a TV's name and the found services (ConnectableDevice entries) it offers. */
public class SmartTVObject {
    private final String tvName;
    private final ArrayList<ConnectableDevice> arrType;

    public SmartTVObject(String tvName, ArrayList<ConnectableDevice> arrType) {
        this.tvName = tvName;
        this.arrType = arrType;
    }

    public String getTvName() {
        return tvName;
    }

    public ArrayList<ConnectableDevice> getArrType() {
        return arrType;
    }
}
