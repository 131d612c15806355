// Replacement for at.huber.youtubeExtractor: the video details of a player response.
package at.huber.youtubeExtractor;

public class VideoMeta {
    private final String title;
    private final long videoLength;
    private final String hqImageUrl;

    public VideoMeta(String title, long videoLength, String hqImageUrl) {
        this.title = title;
        this.videoLength = videoLength;
        this.hqImageUrl = hqImageUrl;
    }

    public String getTitle() {
        return title;
    }

    /** Length in seconds. */
    public long getVideoLength() {
        return videoLength;
    }

    /** The largest thumbnail the response lists. */
    public String getHqImageUrl() {
        return hqImageUrl;
    }
}
