/*
 * Gives ImagePagerAdapter the image URL of each online photo, the source it uses for that photo's
 * page.
 */
package app.shared.common;

import com.gardelia.to.smart.tv.models.PhotoOnlineObject;

import java.util.List;

/** Full-size pages of online photos (PhotoOnlineObject). */
public class OnlinePagerAdapter extends ImagePagerAdapter<PhotoOnlineObject> {
    public OnlinePagerAdapter(List<PhotoOnlineObject> items) {
        super(items);
    }

    @Override
    public String imageOf(PhotoOnlineObject item) {
        // The photo's own image URL, unlike DrivePagerAdapter, which uses a thumbnail link.
        return item.getImageURL();
    }
}
