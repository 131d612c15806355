package ads.banner;

import android.content.Context;

/** Process-wide cast manager that MyApplication creates and hands out; nothing calls into it yet. */
public class CastManager {
    public final Context context;

    public CastManager(Context context) {
        this.context = context;
    }
}
