package app.shared.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;

/**
 * Key presses and the "is our channel installed" check for the channel-install guide. checkChannel
 * asks the Roku's GET /query/apps every 2 s (30 times at most) and runs the listener set with
 * setOnChannelChecked, on the main thread, once RokuChannel.MY_CHANNEL is listed.
 */
public final class RokuRemote {
    private static final int CHECK_INTERVAL_MS = 2000;
    private static final int CHECK_ATTEMPTS = 30;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Runnable onChannelChecked;
    private static int checkRun;

    private RokuRemote() {
    }

    public static void sendKey(RokuKey key, Context context) {
        KeypressRequest request = new KeypressRequest(RokuUtils.getDeviceUrl(context), key.getValue());
        new RequestTask(new RokuCommand(request, null), null).execute(RokuRequestTypes.keypress);
    }

    public static void setOnChannelChecked(Runnable listener) {
        onChannelChecked = listener;
    }

    /** A new check replaces one still running. */
    public static void checkChannel(Context context) {
        final int run = ++checkRun;
        final String url = RokuUtils.getDeviceUrl(context);
        new Runnable() {
            int attempts = 0;

            @Override
            public void run() {
                if (run != checkRun || attempts++ >= CHECK_ATTEMPTS) return;
                final Runnable next = this;
                new RequestTask(new RokuCommand(new AppsRequest(url), null), new RequestCallback() {
                    @Override
                    public void requestResult(RokuRequestTypes type, RequestTask.Result result) {
                        if (run != checkRun) return;
                        if (result.mResultValue.contains("id=\"" + RokuChannel.MY_CHANNEL.getId() + "\"")) {
                            if (onChannelChecked != null) onChannelChecked.run();
                        } else {
                            mainHandler.postDelayed(next, CHECK_INTERVAL_MS);
                        }
                    }

                    @Override
                    public void onErrorResponse(RequestTask.Result result) {
                        mainHandler.postDelayed(next, CHECK_INTERVAL_MS);
                    }
                }).execute(RokuRequestTypes.query_apps);
            }
        }.run();
    }

    /** ECP GET /query/apps: the channels installed on the Roku. */
    private static final class AppsRequest extends ads.banner.QueryRequest {
        AppsRequest(String url) {
            super(url);
        }

        @Override
        public String getPath() {
            return "/query/apps";
        }

        @Override
        public String getMethod() {
            return "GET";
        }
    }
}
