package app.shared.common;

import java.util.List;

/** Full-size pages of the photos MediaScanner found (LocalPhoto). */
public class LocalPagerAdapter extends ImagePagerAdapter<LocalPhoto> {
    public LocalPagerAdapter(List<LocalPhoto> items) {
        super(items);
    }

    @Override
    public String imageOf(LocalPhoto item) {
        return item.getPath();
    }
}
