package ads.banner;

/** MediaLoadCallback under the name MediaActivity uses for the photo and video loads. */
public interface MediaLoadListener extends MediaLoadCallback {
}
