package ads.banner;

import android.content.Context;

/** Process-wide device manager that MyApplication creates and hands out; nothing calls into it yet. */
public class DeviceManager {
    public final Context context;

    public DeviceManager(Context context) {
        this.context = context;
    }
}
