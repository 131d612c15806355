/*
 * Stores string key/values in a private preferences file named analytics_holder, reached from
 * anywhere through one static holder. initialize must run before Instance.get or getInstance,
 * because both return the static field as it is, and it stays null until then.
 */
package ads.banner;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** Values kept for analytics and the premium card (e.g. END_DATE of the last purchase), in their own preferences. */
public final class AnalyticsHolder {
    private static AnalyticsHolder holder;
    private final SharedPreferences prefs;

    private AnalyticsHolder(Context context) {
        prefs = context.getSharedPreferences("analytics_holder", Context.MODE_PRIVATE);
    }

    public static void initialize(Application application) {
        holder = new AnalyticsHolder(application);
    }

    public void put(String key, String value) {
        // apply makes the new value visible to getString in memory at once, while the disk write
        // may still be pending.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static final class Instance {
        public static AnalyticsHolder get() {
            return holder;
        }

        public static AnalyticsHolder getInstance() {
            return holder;
        }
    }
}
