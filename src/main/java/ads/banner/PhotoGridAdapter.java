package ads.banner;

import android.content.Context;

import com.gardelia.to.smart.tv.models.PhotoOnlineObject;
import com.gardelia.to.smart.tv.ui.activities.function.play.PhotoOnlineAdapter;

import java.util.List;

/** The online photo search grid: PhotoOnlineAdapter with its click listener given up front. */
public class PhotoGridAdapter extends PhotoOnlineAdapter {
    public PhotoGridAdapter(Context context, List<PhotoOnlineObject> items, ads.banner.OnItemClickListener listener) {
        super(context, items);
        setListener(listener::onItemClick);
    }
}
