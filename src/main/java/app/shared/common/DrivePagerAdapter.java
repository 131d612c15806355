package app.shared.common;

import com.gardelia.to.smart.tv.ui.activities.driver.GoogleDriveItem;

import java.util.List;

/** Pages of Google Drive images (GoogleDriveItem), shown from their thumbnail link. */
public class DrivePagerAdapter extends ImagePagerAdapter<GoogleDriveItem> {
    public DrivePagerAdapter(List<GoogleDriveItem> items) {
        super(items);
    }

    @Override
    public String imageOf(GoogleDriveItem item) {
        return item.getThumbnailLink();
    }
}
