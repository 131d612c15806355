package ads.banner;

import android.content.Context;

import com.gardelia.to.smart.tv.models.MediaObject;
import com.wonshinhyo.dragrecyclerview.DragAdapter;

import java.util.List;

/** Drag-to-reorder adapter over a list of media; the list is the caller's own. */
public abstract class BaseMediaAdapter extends DragAdapter {
    private final List<MediaObject> mediaItems;

    public BaseMediaAdapter(Context context, List<MediaObject> items) {
        super(context, items);
        this.mediaItems = items;
    }

    public List<MediaObject> getItems() {
        return mediaItems;
    }
}
