package ads.banner;

/** Marker interface extended by TextSource. */
public interface ContentNode {
}
