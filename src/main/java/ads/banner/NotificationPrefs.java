/*
 * A process-wide singleton that reads and writes the boolean "notification_enabled" in the
 * "app-content" preferences file, where a missing value counts as true.
 */
package ads.banner;

import android.content.Context;

/** The settings screen's notification switch, kept in the app's preferences file (on by default). */
public final class NotificationPrefs {
    private static NotificationPrefs instance;
    private final Context context;

    private NotificationPrefs(Context context) {
        // Keeping the application context means the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static NotificationPrefs getInstance(Context context) {
        // The context of the first caller is used, and any later context passed in is ignored.
        if (instance == null) {
            instance = new NotificationPrefs(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("app-content", 0).getBoolean("notification_enabled", true);
    }

    public void setEnabled(boolean enabled) {
        // apply writes to disk in the background, and isEnabled sees the new value at once.
        context.getSharedPreferences("app-content", 0).edit().putBoolean("notification_enabled", enabled).apply();
    }
}
