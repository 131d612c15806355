package ads.banner;

import android.app.Activity;

import com.meltato.sdk.common.sdk_ads.MyAdsApp;

import java.lang.ref.WeakReference;

/**
 * The name of the screen in front (the class name of the app's current activity), used as the
 * tracking screen of background ad loads. Empty when no activity is started.
 */
public class ScreenNameProvider {
    public static final ScreenNameProvider INSTANCE = new ScreenNameProvider();

    public final String getScreenName() {
        WeakReference<Activity> current = MyAdsApp.Companion.getInstance().getCurrentActivity();
        Activity activity = current != null ? current.get() : null;
        return activity != null ? activity.getClass().getSimpleName() : "";
    }

    public final String getCurrentScreen() {
        return getScreenName();
    }
}
