/*
 * Provides an abstract Android application base that sets up ad, analytics, attribution and
 * billing SDKs and tracks the foreground activity. onCreate runs only initCoreSdks, which routes
 * process ON_START events to the subclass's onAppStarted, registers this class for activity
 * callbacks and fills deviceName. initThirdPartySdks is not called here, so it needs its own call
 * after core setup, because it reads deviceName and assigns sessionId. The activity callbacks keep
 * a weak reference to the most recent created or started activity and forward pause and resume to
 * Adjust.
 */
package com.meltato.sdk.common.sdk_ads.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import ads.banner.AdTracker
import ads.banner.AnalyticsHolder
import ads.banner.AppLifecycleListener
import ads.banner.BillingHelper2
import ads.banner.KeyValuePair
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.listener.SDKLifecycleObserver
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import java.lang.ref.WeakReference
import java.util.UUID

abstract class SDKAdsApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Set on create/start of any activity and cleared on stop/destroy of the activity it holds.
     */
    var currentActivity: WeakReference<Activity>? = null
        private set

    /**
     * Lifecycle listener that forwards process start events to [onAppStarted].
     */
    val lifecycleObserver = object : AppLifecycleListener {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            onAppStarted(owner)
        }
    }
    /**
     * Holds "unknown" until initCoreSdks stores the result of buildDeviceName.
     */
    var deviceName: String = "unknown"
        private set
    /**
     * Holds "unknown" until initThirdPartySdks reaches its last step; each call to that method
     * stores a fresh random UUID.
     */
    var sessionId: String = "unknown"
        private set

    fun getContext(): Context = applicationContext

    /**
     * Converts a string to Title Case (capitalizing words after whitespace).
     */
    fun String.toTitleCase(): String {
        // Only the first letter after whitespace, or at the start, is upper-cased and other
        // characters are left as they are, so "4g lte" becomes "4G Lte": the digit does not clear
        // the flag, so the next letter is capitalized.
        if (TextUtils.isEmpty(this)) return this
        val stringBuilder = StringBuilder()
        try {
            var nextTitleCase = true
            val charArray = this.toCharArray()
            for (c in charArray) {
                if (nextTitleCase && Character.isLetter(c)) {
                    nextTitleCase = false
                    stringBuilder.append(Character.toUpperCase(c))
                } else {
                    if (Character.isWhitespace(c))
                        nextTitleCase = true
                    stringBuilder.append(c)
                }
            }
        } catch (e: Exception) {

        }
        return stringBuilder.toString()
    }


    fun buildDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix check is case-sensitive. With manufacturer "samsung" and model "samsung X1",
        // the result is "Samsung X1". With manufacturer "Google" and model "Pixel 7", it is
        // "Google Pixel 7", and the model is not title-cased.
        return if (model.startsWith(manufacturer)) model.toTitleCase() else "${manufacturer.toTitleCase()} $model"
    }

    /**
     * Finds the name of the current process.
     */
    fun Context.getProcessName(): String? =
        (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses?.find { it.pid == Process.myPid() }?.processName

    /**
     * Initializes core SDKs and application lifecycle observers.
     */
    fun initCoreSdks(application: Application) {
        // ProcessLifecycleOwner reports ON_START when the app's first activity becomes visible.
        // The wrapper passes that event to lifecycleObserver, which calls onAppStarted.
        ProcessLifecycleOwner.get().lifecycle.addObserver(SDKLifecycleObserver(lifecycleObserver))
        AnalyticsHolder.initialize(application)
        // Without this registration, currentActivity stays null and Adjust receives no pause or
        // resume calls.
        registerActivityLifecycleCallbacks(this)
        // Must run before initThirdPartySdks, which sends deviceName as a Firebase user property.
        deviceName = buildDeviceName()
        Adjust.onCreate(AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION))
    }

    /**
     * Initializes third-party SDKs like Firebase, AppLovin, AdMob, Billing, Appsflyer and the ads config.
     */
    fun initThirdPartySdks(application: Application){
        Firebase.initialize(application)
        FirebaseApp.initializeApp(application)
        FirebaseAnalytics.getInstance(application).setUserProperty("model_device", deviceName)
        FirebaseAnalytics.getInstance(application).setUserProperty(
            TrackingEventName.SDK_VERSION.value,
            "1.4.39"
        )


        // Each SDK block catches its own exceptions, so a failure in one does not stop the later
        // SDKs from initializing.
        try {
            AppLovinSdk.getInstance(application).mediationProvider = AppLovinMediationProvider.MAX
            AppLovinSdk.initializeSdk(application) { }
        } catch (e: Exception) {
        }

        try {
            // From API 28, WebView data directories cannot be shared across processes. Secondary
            // processes therefore get a suffix named after the process. It has to be set before
            // any WebView is used in that process, which is why it comes before MobileAds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = application.getProcessName()
                if (processName != null && application.packageName != processName) WebView.setDataDirectorySuffix(processName)
            }
            // The completion callback logs a flow-start event once AdMob initialization finishes.
            MobileAds.initialize(application) {
                AdTracker.INSTANCE.logFlowStart(
                    application,
                    KeyValuePair("action_name", "MobileAds init")
                )
            }
        } catch (e: Exception) {
        }
        BillingHelper2.instance.initBilling(application, {}, {})

        try {
            AppsFlyerLib.getInstance().init("id", null, application)
            AppsFlyerLib.getInstance().start(application)
        } catch (t: Throwable) {}

        // The config is initialized before ads on the same ConfigAds singleton.
        ConfigAds.getInstance().initConfig(application)
        ConfigAds.getInstance().initAds(application)

        try {
            sessionId = UUID.randomUUID().toString()
        } catch (t: Throwable) {
            // Ignore
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Created and started both overwrite the reference, so the activity that most recently
        // entered either state wins.
        currentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check stops an older activity's teardown from clearing a newer one. When A
        // opens B, B is started before A stops, so the reference stays on B.
        if (currentActivity?.get() === activity) currentActivity = null
    }

    /**
     * Pause and resume are forwarded to Adjust for every activity.
     */
    override fun onActivityPaused(activity: Activity) =
        Adjust.onPause()

    override fun onActivityResumed(activity: Activity) =
        Adjust.onResume()

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (currentActivity?.get() === activity) currentActivity = null
    }

    /**
     * Only core setup runs automatically here.
     */
    override fun onCreate() {
        super.onCreate()
        initCoreSdks(this)
    }

    /**
     * Called when the process lifecycle reaches ON_START.
     */
    abstract fun onAppStarted(owner: LifecycleOwner)

}
