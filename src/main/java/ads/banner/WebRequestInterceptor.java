package ads.banner;

import android.content.Context;
import android.webkit.WebView;

/** Blocks a browser screen's requests to the hosts listed in HostsBlocker's assets/hosts. */
public final class WebRequestInterceptor {
    private WebRequestInterceptor() {
    }

    /** True when the request goes to a blocked host. */
    public static boolean shouldBlock(WebView view, String url) {
        return HostsBlocker.isBlockedUrl(url);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Loads the blocked-host list (once) for the given WebView's requests. */
        public void attach(WebView webView) {
            if (HostsBlocker.blockedHosts.isEmpty()) {
                HostsBlocker.loadHostsAsync(context.getApplicationContext());
            }
        }
    }
}
