package ads.banner.common;

import com.gardelia.to.smart.tv.models.MediaObject;

import java.util.ArrayList;

/** Receives the media items read from a shared URI. */
public interface MediaLoadListener {
    void onMediaLoaded(ArrayList<MediaObject> mediaList);
}
