package ads.banner;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The main thread, where ow0 jobs deliver their result. */
public final class m3 {
    private m3() {
    }

    public static Executor a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
