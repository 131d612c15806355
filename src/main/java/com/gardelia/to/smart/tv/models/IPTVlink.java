package com.gardelia.to.smart.tv.models;

/** A saved IPTV playlist link and when it was added; two entries with the same link are equal. */
public class IPTVlink {
    private final String link;
    private final String date;

    public IPTVlink(String link, String date) {
        this.link = link;
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IPTVlink && link != null && link.equals(((IPTVlink) o).link);
    }

    @Override
    public int hashCode() {
        return link != null ? link.hashCode() : 0;
    }
}
