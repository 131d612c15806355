/*
 * Base Application class that tracks network connectivity and decides when to resume ads after the
 * app returns to the foreground. onCreate stores the instance in the companion, then takes a first
 * connectivity reading from UtilsAds.h and registers a ConnectionCallback with the
 * ConnectivityManager. onAppStart checks isLoadingAds and enableShowAds, then passes the current
 * activity to resumeOpenAds, which builds a ResumeOpenAdsBlock on the main dispatcher. Subclasses
 * must supply adConfig and may override shouldShowAds, which also drives isBillingEnabled.
 */
package com.meltato.android.sdk

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.LifecycleOwner

import ax.bx.cx.ig2
import ax.bx.cx.yd2

import com.meltato.android.sdk.core.CoreAdsApplication
import com.meltato.android.sdk.model.dto.SDKNetworkType
import com.meltato.android.sdk.utils.UtilsAds
import com.google.sdk_bmik.SdkLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class SDKBaseApplication : CoreAdsApplication() {
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    private var job: ig2? = null
    abstract val adConfig: yd2

    var startTime: Long = 0
        private set
    private var isLoadingAds: Boolean = false

    var minDelay = 1000L
        private set
    private var networkCallbacks = arrayListOf<ConnectivityManager.NetworkCallback>()
    var enableShowAds: Boolean = false

    // Never allows a delay below one second
    var resumeDelay = 1000L
        set(value) {
            // Setting 500 stores 1000, while 1500 is kept as given.
            field = if (value < 1000) {
                1000
            } else {
                value
            }
        }
    /**
     * Starts as true until registerNetworkCallback or refreshConnectionState recomputes it.
     */
    var isConnected: Boolean = true
        private set
    var isEnabledForAds: Boolean = false
        private set
    var retryDelay: Long = 200L
        private set

    var networkType: SDKNetworkType = SDKNetworkType.TypeOther
        private set

    private var activityClasses: ArrayList<Class<*>> = arrayListOf()

    /**
     * Appends without checking, so passing a class twice keeps both entries.
     */
    fun addActivityClasses(vararg activity: Class<*>) {
        activityClasses.addAll(activity)
    }

    fun getVersionCode(): Long {
        return try {
                // longVersionCode exists from API 28; older devices widen the int versionCode
                // instead.
                return if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.P
                ) {
                    packageManager.getPackageInfo(packageName, 0).longVersionCode
                } else {
                    packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
                }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // Callers get 0 when the package lookup fails.
            0
            }

    }

    fun registerNetworkCallback() {
        // Reading the state once here keeps isConnected meaningful before the registered callback
        // first fires.
        networkType = UtilsAds.h(this)
        isConnected = networkType != SDKNetworkType.NotConnect
        // The safe cast yields null if the service is unavailable, and the later ?. calls then
        // skip registration.
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        networkCallback = ConnectionCallback(this)
        // Any exception during registration is swallowed here, leaving only the snapshot taken
        // above.
        runCatching {
            // Default network callbacks need API 24; older devices get an explicit request
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    val request = NetworkRequest.Builder().addTransportType(
                        NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build()
                    networkCallback?.let {
                        connectivityManager?.registerNetworkCallback(request,
                            it
                        )
                    }
                } else {
                    // networkCallback was assigned just above, so the !! cannot fail here.
                    connectivityManager?.registerDefaultNetworkCallback(networkCallback!!)
                }
            }
    }

    /**
     * Re-reads the state on demand without registering another callback.
     */
    fun refreshConnectionState() {
        networkType = UtilsAds.h(this)
        isConnected = networkType != SDKNetworkType.NotConnect
    }

    override fun onCreate() {
        // Assigned before super.onCreate so code run by the parent's onCreate already sees a
        // non-null getInstanceOrNull.
        instance = this
        super.onCreate()
        SdkLogger.info("bmik_sdk SDK version: 2.5.001")
        registerNetworkCallback()
    }

    override fun isBillingEnabled(): Boolean {
        // With the default shouldShowAds, billing is reported as enabled.
        return shouldShowAds()
    }

    open fun shouldShowAds(): Boolean {
        return true
    }

    fun setDebugModeAndRewarded(isDebugMode: Boolean) {
        setDebugMode(isDebugMode)
        // The rewarded flag follows whatever getDebugMode reports after the update.
        AdsManager.getInstance().setEnableRewarded(getDebugMode())
    }

    override fun onAppStart(owner: LifecycleOwner) {
        if (isLoadingAds == true) {
            SdkLogger.debug("resumeOpenAds, LoadingAds")
            return
        }

        if (enableShowAds == false) {
            SdkLogger.debug("resumeOpenAds,enableShowAds=$enableShowAds")
            return
        }
        // get() may return null, and resumeOpenAds then logs that no activity was found.
        var activity = getCurrentActivity()
        resumeOpenAds(activity?.get())
    }

    open fun resumeOpenAds(activity: Activity?) {
        if (activity == null || scope.launch(Dispatchers.Main) {
                // The block is created on the main dispatcher.
                var resumeOpenRequester = ResumeOpenAdsBlock(this@SDKBaseApplication, activity)

            } == null) {
            SdkLogger.debug("resumeOpenAds,no activity found")
        }
    }

    companion object {
        private var instance: SDKBaseApplication? = null

        @Synchronized
        fun getInstanceOrNull(): SDKBaseApplication? {
            if (instance == null) {
                return null
            } else {
                return instance
            }
        }

        fun getAppContext(): Context? {
            // Returns null when no instance exists yet or when reading applicationContext throws.
            try {
                return getInstanceOrNull()?.applicationContext
            } catch (e: Exception) {

            }
            return null
        }

    }
}
