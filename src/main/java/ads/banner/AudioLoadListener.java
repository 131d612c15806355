package ads.banner;

import com.gardelia.to.smart.tv.models.MediaAudio;

import java.util.ArrayList;

/** What AudioLoadTask reports: the songs found, or the error text of a failed load. */
public interface AudioLoadListener {
    void onLoaded(ArrayList<MediaAudio> mediaAudios);

    void error(String error);
}
