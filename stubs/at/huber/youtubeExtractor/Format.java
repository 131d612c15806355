// Replacement for at.huber.youtubeExtractor: one stream format as the player response describes it.
package at.huber.youtubeExtractor;

public class Format {
    private final String ext;
    private final int height;
    private final String audioCodec;
    private final int audioBitrate;

    public Format(String ext, int height, String audioCodec, int audioBitrate) {
        this.ext = ext;
        this.height = height;
        this.audioCodec = audioCodec;
        this.audioBitrate = audioBitrate;
    }

    /** File extension from the mime type, e.g. "mp4" or "webm". */
    public String getExt() {
        return ext;
    }

    /** Video height in pixels, -1 for audio-only streams. */
    public int getHeight() {
        return height;
    }

    /** Audio codec name, null when the stream has no audio. */
    public String getAudioCodec() {
        return audioCodec;
    }

    /** Audio bitrate in kbit/s, -1 when the stream has no audio, 0 when the response does not give it. */
    public int getAudioBitrate() {
        return audioBitrate;
    }
}
