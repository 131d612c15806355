package ads.banner.common;

import com.gardelia.to.smart.tv.models.MediaObject;

import java.util.ArrayList;

/** What MediaActionActivity's load tasks report: the shared items, or the error text. */
public interface MediaLoadCallback {
    void onResult(ArrayList<MediaObject> list);

    void error(String message);
}
