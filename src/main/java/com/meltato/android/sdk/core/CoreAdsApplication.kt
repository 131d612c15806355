/*
 * An abstract Application base that starts ad, attribution, analytics, billing and remote-config
 * SDKs when the process is created, and offers helpers to subclasses and Java callers. onCreate
 * first gives WebView a separate data directory for non-main processes, then runs
 * initAdsApplicationSdk and then initSdks, in that order. initAdsApplicationSdk hooks the process
 * lifecycle, Adjust and activity callbacks. initSdks loads the native library, MobileAds,
 * Firebase, remote config and optional billing. Subclasses supply isBillingEnabled and onAppStart,
 * which the process-level onStart calls.
 */
package com.meltato.android.sdk.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import ads.sdk.common.AdsConfig
import ads.sdk.common.AppLifecycleListener
import ads.sdk.common.AttributionListener
import ads.sdk.common.BillingHelper

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.meltato.android.sdk.SdkEntry
import com.meltato.android.sdk.listener.SDKLifecycleObserver
import com.meltato.android.sdk.model.dto.TrackingEventName
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.sdk_bmik.ActivityCallbacks
import com.google.sdk_bmik.DeviceModelProvider
import com.google.sdk_bmik.PrefsHelper
import com.google.sdk_bmik.RemoteInitializer
import com.google.sdk_bmik.SdkLogger
import com.google.sdk_bmik.UpdateDialogFragment

import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class CoreAdsApplication : MultiDexApplication() {
    /**
     * Static wrappers let Java code reach instance state by passing the application.
     * onAttributionChanged does nothing while attributionListener is null, and
     * onMobileAdsInitialized ignores the status it receives.
     */
    companion object {
        @JvmStatic
        fun getAdsConfig(app: CoreAdsApplication) = app.adsConfig
        @JvmStatic
        fun getDeviceLabel(app: CoreAdsApplication) = app.deviceName
        @JvmStatic
        fun getSdkReady(app: CoreAdsApplication) = app.sdkReady
        @JvmStatic
        fun getActivityCallbacks(app: CoreAdsApplication) = app.activityCallbacks
        @JvmStatic
        fun setSdkReady(app: CoreAdsApplication, value: Boolean) { app.sdkReady = value }
        @JvmStatic
        fun onAttributionChanged(app: CoreAdsApplication, attribution: AdjustAttribution?) = app.attributionListener?.onAttributionChanged(attribution)
        @JvmStatic
        fun initSdkDelayed(context: Context) = RemoteInitializer.initialize(context)
        @JvmStatic
        fun onMobileAdsInitialized(initializationStatus: InitializationStatus): Unit = Unit
    }

    var adsConfig: AdsConfig? = null

    var attributionListener: AttributionListener? = null

    abstract fun isBillingEnabled(): Boolean

    var currentActivity: WeakReference<Activity>? = null

    val appContext: Context get() = applicationContext

    /**
     * The startsWith check is case-sensitive. For example, manufacturer "motorola" with model
     * "motorola edge" gives "Motorola Edge", while "samsung" with "SM-G991B" gives "Samsung
     * SM-G991B".
     */
    val deviceName: String get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) model.toTitleCase() else "${manufacturer.toTitleCase()} $model"
    }

    /**
     * This uppercases the first letter at the start and the first letter after each whitespace,
     * and leaves every other character as it is. A non-letter does not use up the pending capital,
     * so "x-ray gun" becomes "X-ray Gun" and " 9abc" becomes " 9Abc". Empty input is returned
     * unchanged.
     */
    fun String.toTitleCase(): String {
        if (TextUtils.isEmpty(this)) return this
        val arr = this.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        try {
            for (c in arr) {
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase.append(Character.toUpperCase(c))
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase.append(c)
            }
        } catch (e: Exception) {
        }
        return phrase.toString()
    }

    /**
     * onCreate passes this field's current value into initAdsApplicationSdk. A subclass must
     * therefore set it before super.onCreate() runs for it to reach ActivityCallbacks.
     */
    var debugMode: Boolean = false

    /**
     * This is computed on first read, which in the shown flow is the Firebase user property in
     * initSdks.
     */
    val deviceModel: String by lazy(DeviceModelProvider(this))

    var sdkReady: Boolean = false

    abstract fun onAppStart(owner: LifecycleOwner)

    @Keep
    private fun initAdsApplicationSdk(context: Context, debugMode: Boolean) {
        // Lưu debugMode để sử dụng sau
        this.debugMode = debugMode

        // lifecycleObserver is declared further down, but property initializers run during
        // construction, before onCreate, so it is already set here.
        ProcessLifecycleOwner.get().lifecycle.addObserver(SDKLifecycleObserver(lifecycleObserver))
        if (PrefsHelper.instance == null) {
            PrefsHelper.instance = PrefsHelper()
            PrefsHelper.initialize(context)
        }
        PrefsHelper.initialize(context)

        val adjustConfig = AdjustConfig(
            context,
            "YOUR_ADJUST_APP_TOKEN",
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        // Attribution updates go through the companion to whatever attributionListener holds when
        // they arrive, so a listener set after startup still receives later updates.
        adjustConfig.setOnAttributionChangedListener {
            onAttributionChanged(this, it)
        }

        Adjust.onCreate(adjustConfig)

        registerActivityLifecycleCallbacks(
            ActivityCallbacks(this, debugMode)
        )
    }

    override fun onCreate() {
        super.onCreate()
        SdkLogger.log("start Init")
        try {
            // On Android P and above, WebView data cannot be shared between processes. Only
            // secondary processes, whose name differs from the package, get a suffix, and any
            // failure is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String? = Application.getProcessName()
                if (processName != null && packageName != processName) WebView.setDataDirectorySuffix(processName)
            }
        } catch (_: Throwable) { }

        initAdsApplicationSdk(this, debugMode)
        initSdks(this)
    }

    /**
     * Failures loading the native library or MobileAds are swallowed. Firebase and the later calls
     * are not wrapped, so their exceptions leave onCreate.
     */
    fun initSdks(context: Context) {
        try {
            System.loadLibrary("nativelib")
        } catch (_: Throwable) {
            // Ignore
        }

        try {
            MobileAds.initialize(context) { onMobileAdsInitialized(it) }
        } catch (_: Throwable) {
            // Ignore
        }

        // Initialize Firebase first
        Firebase.initialize(context)

        // Set user properties
        FirebaseAnalytics.getInstance(context).setUserProperty(
            "model_device", deviceModel
        )
        FirebaseAnalytics.getInstance(context).setUserProperty(
            TrackingEventName.SDK_VERSION.value, "2.5.001"
        )

        // Handle first launch specific logic
        if (PrefsHelper.instance == null) {
            PrefsHelper.instance = PrefsHelper()
            PrefsHelper.initialize(context)
        }
        // On the very first launch the flag is false, so RemoteInitializer is posted to run ten
        // seconds later on the main thread. Later launches run it immediately.
        val isFirst = PrefsHelper.getBoolean("key_first_init_app", false)
        if (isFirst) {
            initSdkDelayed(context)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                initSdkDelayed(context)
            }, 10000L)
        }

        // The flag is written right after scheduling, so the next launch takes the immediate path
        // even if the delayed call never ran.
        PrefsHelper.putBoolean("key_first_init_app", true)

        // Init billing nếu cần
        if (isBillingEnabled() && !"YOUR_BILLING_PUBLIC_KEY".isBlank()) {
            BillingHelper.getInstance().initBilling(context)
        }

        SdkEntry.instance.remoteConfig().initConfig(context)

        // Init session
        try { sessionId = UUID.randomUUID().toString() } catch (_: Throwable) {}
    }

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings, and scope runs
     * its work on the main dispatcher.
     */
    val supervisorJob: CompletableJob = SupervisorJob()

    val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    var activityCallbacks: java.util.ArrayList<Application.ActivityLifecycleCallbacks> = arrayListOf()

    /**
     * These callbacks follow the whole process's lifecycle rather than a single activity, because
     * they are attached through ProcessLifecycleOwner.
     */
    val lifecycleObserver = object : AppLifecycleListener {
        override fun onCreate(owner: LifecycleOwner) {
            CoreAdsApplication.getAdsConfig(this@CoreAdsApplication)
        }
        override fun onStart(owner: LifecycleOwner) {
            onAppStart(owner)
            CoreAdsApplication.getAdsConfig(this@CoreAdsApplication)
        }
        override fun onResume(owner: LifecycleOwner) {
            CoreAdsApplication.getAdsConfig(this@CoreAdsApplication)
        }
        override fun onPause(owner: LifecycleOwner) {
            // The remote-config check gets 600000 ms, which is ten minutes, and its failure is
            // swallowed. The trackEvent call after it is not wrapped.
            runCatching {
                SdkEntry.instance.remoteConfig().checkUpdateRemoteConfig(appContext, 600000L)
            }
            CoreAdsApplication.getAdsConfig(this@CoreAdsApplication)
            SdkEntry.instance.remoteConfig().trackEvent("in_app")
        }
        override fun onStop(owner: LifecycleOwner) {
            CoreAdsApplication.getAdsConfig(this@CoreAdsApplication)
        }
        override fun onDestroy(owner: LifecycleOwner) {
            CoreAdsApplication.getAdsConfig(this@CoreAdsApplication)
        }
    }

    var sessionId: String = "unknown"

    var customParams: java.util.HashMap<String, String> = hashMapOf()

    var remoteKeys: List<String> = emptyList()
    var excludedKeys: List<String> = emptyList()

    // Function để hiển thị dialog update
    fun showUpdateDialog(activity: Activity?, forceUpdate: Boolean, directLink: String?) {
        // This is null when activity is null or is not an AppCompatActivity.
        val appCompat = activity?.takeIf { it is AppCompatActivity }?.let { it as AppCompatActivity }
        // The stored activity is only used as a fallback when the given one is an AppCompatActivity that is no longer alive
        val resolved: AppCompatActivity? = appCompat?.takeIf { !it.isDestroyed && !it.isFinishing }
            ?: (currentActivity?.get()?.takeIf {
                // Reading isDestroyed or isFinishing can throw, and an exception counts as not
                // usable, so that fallback is skipped.
                appCompat != null && try {
                    !it.isDestroyed && !it.isFinishing
                } catch (e: Exception) {
                    false
                }
            }?.let { it as? AppCompatActivity })
        // The dialog is shown only on a live AppCompatActivity; otherwise the call returns
        // silently.
        if (resolved == null || resolved.isDestroyed || resolved.isFinishing) return
        val bundle = Bundle()
        bundle.putBoolean("BaseAds_forceUpdate", forceUpdate)
        // A null directLink is stored as an empty string, so the dialog always finds the key.
        bundle.putString("BaseAds_directLink", directLink ?: "")
        val dialog = UpdateDialogFragment()
        dialog.arguments = bundle
        val fragmentManager: FragmentManager? = resolved.supportFragmentManager
        if (fragmentManager != null) {
            dialog.show(fragmentManager, null)
        }
    }
}
