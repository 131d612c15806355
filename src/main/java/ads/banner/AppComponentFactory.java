package ads.banner;

import android.content.Context;

/** Builds the AppComponent that MyApplication keeps. */
public final class AppComponentFactory {
    public static AppComponent create(Context context) {
        return new AppComponent(context);
    }
}
