/*
 * Gives each MediaObject's media path to ImagePagerAdapter, which loads it with Glide into one
 * page per item.
 */
package app.shared.common;

import com.gardelia.to.smart.tv.models.MediaObject;

import java.util.List;

/** Full-size pages of local photos (MediaObject). */
public class MediaPagerAdapter extends ImagePagerAdapter<MediaObject> {
    public MediaPagerAdapter(List<MediaObject> items) {
        super(items);
    }

    @Override
    public String imageOf(MediaObject item) {
        return item.getMediaPath();
    }
}
