/*
 * An Application subclass that keeps a process-wide instance, tracks whether a network is
 * connected, and shows an open ad when the app comes back to the foreground. onCreate stores the
 * instance, initialises third-party SDKs and then starts network monitoring, whose callback keeps
 * isNetworkAvailable current. When onAppStarted runs, it checks the loading flag and
 * enableShowAds, then posts a delayed main-thread task. That task shows the ad only if the current
 * activity's class was registered through addResumeActivity. isLoadingAds stays true from the
 * start of a show until the ad callback reports shown, failed or dismissed, so starts that overlap
 * it are skipped.
 */
package com.meltato.sdk.common.sdk_ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.banner.AdCallback2;
import ads.banner.AdListener2;
import ads.banner.Log3;
import ads.banner.NetworkHelper;

import com.meltato.sdk.common.sdk_ads.app.SDKAdsApplication;
import com.meltato.sdk.common.sdk_ads.model.dto.SDKNetworkType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MyAdsApp extends SDKAdsApplication {

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the stored instance, or builds and stores a new one when onCreate has not set it
         * yet. Because the method is synchronized on the single Companion, two concurrent first
         * calls cannot both build one.
         */
        public final synchronized MyAdsApp getOrCreateInstance() {
            if (MyAdsApp.getInstance3() == null) {
                MyAdsApp.setInstance(new MyAdsApp());
                return MyAdsApp.getInstance3();
            } else {
                MyAdsApp myAdsApp = MyAdsApp.getInstance3();
                return myAdsApp;
            }
        }

        public final Context getContext() {
            Context applicationContext = getOrCreateInstance().getApplicationContext();
            return applicationContext;
        }

        public final MyAdsApp getInstance() {
            return getOrCreateInstance();
        }

        public final Context context() {
            return getContext();
        }
    }

    public final void setupNetworkMonitoring() {
        // Check initial network state
        networkType = NetworkHelper.INSTANCE.getNetworkType(this);
        isNetworkAvailable = networkType != SDKNetworkType.NotConnect;

        // Initialize connectivity manager and callback
        Object systemService = getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when the service is not a ConnectivityManager, and registration below then
        // does nothing.
        connectivityManager = systemService instanceof ConnectivityManager
                ? (ConnectivityManager) systemService : null;
        // The callback only flips isNetworkAvailable. networkType keeps the value sampled above.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                MyAdsApp.setNetworkAvailable(MyAdsApp.this, true);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                MyAdsApp.setNetworkAvailable(MyAdsApp.this, false);
            }
        };

        // Register network callback
        try {
            // API 24 and above follow the system default network. Older levels register a request
            // that matches cellular, Wi-Fi or Ethernet networks with internet capability.
            if (Build.VERSION.SDK_INT >= 24) {
                ConnectivityManager connectivityManager = this.connectivityManager;
                if (connectivityManager != null) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                }
            } else {
                NetworkRequest request =
                        new NetworkRequest.Builder()
                                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                .build();

                ConnectivityManager.NetworkCallback networkCallback2 = networkCallback;
                if (networkCallback2 != null) {
                    ConnectivityManager connectivityManager2 = connectivityManager;
                    if (connectivityManager2 != null) {
                        connectivityManager2.registerNetworkCallback(request, networkCallback2);
                    }
                }
            }
        } catch (Throwable th) {
            // A failed registration is ignored
        }
    }

    public static final Companion Companion = new Companion();

    public boolean isLoadingAds;
    public AdListener2 openAdsCallback;

    public boolean enableShowAds;
    /**
     * The delay between onAppStarted and the check of the current activity.
     */
    public long resumeDelayMillis = 200L;
    /**
     * Passed to showOpenAds as its timeout.
     */
    public long showAdsTimeout = 500L;

    /**
     * Activities whose exact class appears here may show the resume ad. A subclass of a listed
     * class does not match, because the match uses equals on Class.
     */
    public ArrayList<Class<?>> resumeActivities = new ArrayList<>();


    /**
     * Starts as true until setupNetworkMonitoring samples the real state.
     */
    public boolean isNetworkAvailable = true;
    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;
    public SDKNetworkType networkType = SDKNetworkType.TypeOther;

    /**
     * Set by onCreate, and null before it runs unless the Companion created an instance.
     */
    public static MyAdsApp instance;

    public static MyAdsApp getInstance() {
        return MyAdsApp.instance;
    }

    public final Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Adds observer to the process lifecycle.
     */
    public final void register(LifecycleObserver observer) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
    }

    /**
     * Identical to getInstance. The Companion reads through this method.
     */
    public static final MyAdsApp getInstance3() {
        return MyAdsApp.instance;
    }

    public static final AdListener2 getOpenAdsCallback(MyAdsApp myAdsApp) {
        return myAdsApp.openAdsCallback;
    }

    public static final void setInstance(MyAdsApp myAdsApp) {
        MyAdsApp.instance = myAdsApp;
    }

    public static final void setNetworkAvailable(MyAdsApp myAdsApp, boolean isNetworkAvailable) {
        myAdsApp.isNetworkAvailable = isNetworkAvailable;
    }

    public static final void setLoadingAds(MyAdsApp myAdsApp, boolean isLoadingAds) {
        myAdsApp.isLoadingAds = isLoadingAds;
    }

    /**
     * Scans resumeActivities for an entry equal to the activity's class. For example, if the list
     * holds only class A and the activity is of class B, object stays null, the method logs and
     * returns, and isLoadingAds is left untouched.
     */
    public static final void showResumeAds$lambda$1(MyAdsApp myAdsApp, Activity activity) {
        Object object;
        ArrayList<Class<?>> resumeActivities = myAdsApp.resumeActivities;
        Iterator<Class<?>> it = resumeActivities.iterator();
        while (true) {
            object = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (activity.getClass().equals(next)) {
                object = (Object) next;
                break;
            }
        }


        if (object == null) {
            Log3.INSTANCE.log("resumeOpenAds, no activity show resume ads");
            return;
        }
        // Set before the show so that another onAppStarted during the show returns early. Each of
        // the three callbacks below resets it to false.
        myAdsApp.isLoadingAds = true;
        AdListener2 openAdsCallback = myAdsApp.openAdsCallback;
        // The listener hears onAdShown before the show request. Later, onAdLoaded,
        // onAdFailedToLoad and onAdDismiss report the outcome.
        if (openAdsCallback != null) openAdsCallback.onAdShown();
        Log3.INSTANCE.log("resumeOpenAds,onAdLoading");
        ConfigAds.Companion.getInstance().showOpenAds(activity, myAdsApp.showAdsTimeout, "in_app", new AdCallback2() {
            @Override
            public void onAdsShowed() {
                Log3.INSTANCE.log("resumeOpenAds,onAdsShowed");
                setLoadingAds(myAdsApp, false);
                AdListener2 adListener2 = MyAdsApp.getOpenAdsCallback(myAdsApp);
                if (adListener2 != null) adListener2.onAdLoaded();
            }

            @Override
            public void onAdsShowFail() {
                AdListener2 adListener2 = MyAdsApp.getOpenAdsCallback(myAdsApp);
                if (adListener2 != null) adListener2.onAdFailedToLoad();
                setLoadingAds(myAdsApp, false);
                Log3.INSTANCE.log("resumeOpenAds,onAdsShowFail");
            }

            @Override
            public void onAdsDismiss() {
                setLoadingAds(myAdsApp, false);
                Log3.INSTANCE.log("resumeOpenAds,onAdsDismiss");
                AdListener2 adListener2 = MyAdsApp.getOpenAdsCallback(myAdsApp);
                if (adListener2 != null) adListener2.onAdDismiss();
            }
        });
    }

    @Override
    public void onAppStarted(LifecycleOwner lifecycleOwner) {
        // The early returns leave all state unchanged, so a later start can try again.
        if (isLoadingAds) {
            Log3.INSTANCE.log("resumeOpenAds, LoadingAds");
            return;
        }
        boolean z = enableShowAds;
        if (!z) {
            Log3.INSTANCE.log("resumeOpenAds,enableShowAds=" + z);
            return;
        }

        // A missing reference or a cleared activity falls through to the log below.
        WeakReference<Activity> currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                // The activity is held strongly until the task runs. The class check happens after
                // resumeDelayMillis, on the main thread.
                Runnable runnable = () -> showResumeAds$lambda$1(this, activity);
                handler.postDelayed(runnable, this.resumeDelayMillis);
                return;
            }
        }

        Log3.INSTANCE.log("resumeOpenAds,no activity found");
    }

    @Override
    public void onCreate() {
        // Stored before super.onCreate so that code run from the base onCreate already sees
        // getInstance return this object.
        MyAdsApp.instance = this;
        super.onCreate();
        initThirdPartySdks(this);
        // Runs after SDK initialisation, so the network state is first sampled at this point.
        setupNetworkMonitoring();
    }

    public final void addResumeActivity(Class<?>... clsArr) {
        // Appends without removing duplicates. A duplicate has no effect, because the scan stops
        // at the first match.
        Collections.addAll(resumeActivities, clsArr);
    }

    public final boolean isNetworkAvailable() { return isNetworkAvailable; }

    /**
     * Read only by onAppStarted. While it is false, the default, no resume ad is scheduled.
     */
    public final void setEnableShowAds(boolean z) {
        enableShowAds = z;
    }
}
