package com.gardelia.to.smart.tv.models;

/** One channel of an M3U playlist: its name, its tvg-logo and its stream URL. */
public class IPTVObject {
    private final String name;
    private final String tvgLogo;
    private final String url;

    public IPTVObject(String name, String tvgLogo, String url) {
        this.name = name;
        this.tvgLogo = tvgLogo;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getTvgLogo() {
        return tvgLogo;
    }

    public String getUrl() {
        return url;
    }
}
