package ads.banner;

/** One stream of a video found on a YouTube or Vimeo page: where it plays and at what quality. */
public class VideoItem {
    private final String title;
    private final String thumbnail;
    private final String path;
    private final String quality;
    private final String format;
    private final long duration;
    private final long audioBitrate;

    /** duration in seconds; audioBitrate -1 when the stream has no audio. */
    public VideoItem(String title, String thumbnail, String path, String quality, String format, long duration, long audioBitrate) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.path = path;
        this.quality = quality;
        this.format = format;
        this.duration = duration;
        this.audioBitrate = audioBitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPath() {
        return path;
    }

    public String getQuality() {
        return quality;
    }

    public long getDuration() {
        return duration;
    }

    public long getAudioBitrate() {
        return audioBitrate;
    }
}
