/*
 * Supplies a new Handler bound to the main Looper on each invoke; BaseBannerAds wraps INSTANCE in
 * a lazy value, so each banner object builds one.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import android.os.Handler;
import android.os.Looper;

public final class MainHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    public MainHandlerProvider() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
