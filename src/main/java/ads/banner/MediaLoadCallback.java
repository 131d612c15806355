package ads.banner;

import com.gardelia.to.smart.tv.models.MediaObject;

import java.util.ArrayList;

/** What MediaLoadTask reports: the loaded media, or the error text of a failed load. */
public interface MediaLoadCallback {
    void onLoaded(ArrayList<MediaObject> mediaFiles);

    void error(String error);
}
