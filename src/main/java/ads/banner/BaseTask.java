package ads.banner;

/** Marker interface extended by JsonTask. */
public interface BaseTask {
}
