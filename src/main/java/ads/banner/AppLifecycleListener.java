package ads.banner;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Process lifecycle events the SDK application listens to (see SDKLifecycleObserver).
 */
public interface AppLifecycleListener extends DefaultLifecycleObserver {
}
