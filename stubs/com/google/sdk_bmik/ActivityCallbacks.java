// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): the SDK's activity lifecycle hooks; they do nothing here.
package com.google.sdk_bmik;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every lifecycle callback and the constructor have empty bodies, so registering this object has
 * no effect.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public ActivityCallbacks(Application application, boolean debugMode) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
