// Replacement for the Connect SDK: ChannelInfo, one TV channel as the device lists it.
package com.connectsdk.core;

public class ChannelInfo {
    private final String number;
    private final String name;

    public ChannelInfo(String number, String name) {
        this.number = number;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
