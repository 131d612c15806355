package com.gardelia.to.smart.tv.models;

import java.io.Serializable;

/**
 * One local photo, video or shared file: its title, its display name, its path (a file path or a
 * content URI) and, for a video, its length in milliseconds.
 */
public class MediaObject implements Serializable {
    public boolean isSelected;
    private String title;
    private String mediaName;
    private String mediaPath;
    private Long duration = 0L;

    public MediaObject() {
    }

    public MediaObject(String title, String mediaName, String mediaPath) {
        this.title = title;
        this.mediaName = mediaName;
        this.mediaPath = mediaPath;
    }

    public MediaObject(String title, String mediaName, String mediaPath, Long duration) {
        this(title, mediaName, mediaPath);
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public Long getDuration() {
        return duration;
    }
}
