/*
 * An immutable value: the four fields are set once in the constructor and only read afterwards.
 */
package com.gardelia.to.smart.tv.models;

/** One song from MediaStore: its title, artist, file path and length in milliseconds. */
public class MediaAudio {
    private final String songTitle;
    private final String songArtist;
    private final String songPath;
    /**
     * In milliseconds, e.g. 215000 for a song of 3:35.
     */
    private final long duration;

    public MediaAudio(String songTitle, String songArtist, String songPath, long duration) {
        this.songTitle = songTitle;
        this.songArtist = songArtist;
        this.songPath = songPath;
        this.duration = duration;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public String getSongPath() {
        return songPath;
    }

    public long getDuration() {
        return duration;
    }
}
