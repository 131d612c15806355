package shared.core.util;

/** Whether the trial reminder may be posted: only while the user has not bought premium. */
public final class NotificationConfig {
    public static boolean isTrialNotifyEnabled() {
        return !PurchasePrefs.getInstance().isPurchased();
    }
}
