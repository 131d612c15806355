/*
 * Gson-mapped entry for one app, holding its id, type, icon text and name, plus an integer icon
 * set in code; @Keep stops the shrinker from renaming the fields that Gson matches by name.
 */
package com.gardelia.to.smart.tv.utils.remoteutils.samsung;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Channels {

    @SerializedName("appId")
    private String appId;

    @SerializedName("app_type")
    private String app_type;

    @SerializedName("icon")
    private String icon;
    private int iconInt;

    @SerializedName("name")
    private String name;

    public Channels() {
    }

    public String getAppId() {
        return this.appId;
    }

    public String getApp_type() {
        return this.app_type;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getIconInt() {
        return this.iconInt;
    }

    public String getName() {
        return this.name;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconInt(int iconInt) {
        this.iconInt = iconInt;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Fills iconInt but leaves icon null, so getIcon returns null for entries built here.
     */
    public Channels(String appId, String app_type, int iconInt, String name) {
        this.appId = appId;
        this.app_type = app_type;
        this.iconInt = iconInt;
        this.name = name;
    }
}
