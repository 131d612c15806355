package ads.banner;

import java.util.Map;

/** A Vimeo video as its player config describes it: stream URL per quality ("720p") and thumbnail per size ("640"). */
public class VimeoVideo {
    private final String title;
    private final long duration;
    private final Map<String, String> videoUrls;
    private final Map<String, String> thumbnails;

    public VimeoVideo(String title, long duration, Map<String, String> videoUrls, Map<String, String> thumbnails) {
        this.title = title;
        this.duration = duration;
        this.videoUrls = videoUrls;
        this.thumbnails = thumbnails;
    }

    public String getTitle() {
        return title;
    }

    /** Length in seconds. */
    public long getDuration() {
        return duration;
    }

    public Map<String, String> getVideoUrls() {
        return videoUrls;
    }

    public Map<String, String> getThumbnails() {
        return thumbnails;
    }
}
