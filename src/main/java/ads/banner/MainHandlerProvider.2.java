package ads.banner;

import android.os.Handler;
import android.os.Looper;

/**
 * Each invoke makes a new Handler on the main looper. Arity is 0 because invoke takes no
 * arguments.
 */
public final class MainHandlerProvider extends LambdaBase<Handler> implements Function0<Handler> {

    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    public MainHandlerProvider() {
        super(0);
    }

}
