package ads.banner;

import android.content.Context;

/** The Android TV remote link under the name the Android TV remote screen uses: UniMoteClient's one instance. */
public final class TvRemoteClient {
    private TvRemoteClient() {
    }

    public static UniMoteClient getInstance(Context context) {
        return UniMoteClient.getInstance(context);
    }
}
