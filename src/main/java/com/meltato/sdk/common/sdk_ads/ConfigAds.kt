/*
 * Serves as one ads hub reached through several accessor names, with many method names forwarding
 * to a few workers: N0 and loadBanner fill a container with a banner or native ad, k1 preloads the
 * interstitial, L1 shows it, and r1 and showOpenAds handle the app-open ad. Config comes from
 * CommonAdsDataRepository, read in coroutines on a main-thread scope, while remote config values
 * land in configValues. The interstitial flow shares state: I1 stores pendingAction, then L1
 * either shows an ad or calls runPendingAction at once, and the interstitial listener calls
 * runPendingAction when the ad closes or fails to show.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.AdCallback2
import ads.banner.AdsListener
import ads.banner.AppOpenMaxAds
import ads.banner.BannerAds
import ads.banner.InterstitialAds
import ads.banner.NativeMaxAds
import ads.banner.NetworkHelper
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's single ads entry: every screen asks it to preload and show the interstitial, to put a
 * banner/native ad in a container and to show the app-open ad. The ad config comes from the cached
 * rows in CommonAdsDataRepository; the ads.banner managers do the network work. When no ad is
 * shown, the action set with I1 runs at once, so the screen's flow always goes on.
 */
class ConfigAds private constructor() {

    /** The accessor that every caller spelling (a_5, a, Companion, INSTANCE, companion, instance) reaches. */
    open class a {
        /**
         * Each accessor returns the one private instance held in the companion, so every spelling
         * reaches the same object.
         */
        fun getInstance(): ConfigAds = single
        fun a(): ConfigAds = single
        fun getConfig(): ConfigAds = single
    }

    /**
     * The companion is itself an a, so each alias field below points at the companion and its
     * accessors.
     */
    companion object : a() {
        private val single = ConfigAds()
        @JvmField val a_5: a = this
        @JvmField val a: a = this
        @JvmField val INSTANCE: a = this
        @JvmField val companion: a = this
        @JvmField val instance = this

        /** N0 with the last callback left out (bit 6 of mask). */
        @JvmStatic
        fun O0(ads: ConfigAds, activity: Activity, viewGroup: ViewGroup?, screen: String, trackingScreen: String,
               type: AdsLayoutType, onFailed: (() -> Any?)?, onLoaded: (() -> Any?)?, mask: Int, marker: Any?) =
            ads.N0(activity, viewGroup, screen, trackingScreen, type, onFailed, if (mask and 64 != 0) null else onLoaded)

        /**
         * Lets companion-side callers reach the private loadBanner by passing the instance
         * explicitly.
         */
        fun loadBanner(ads: ConfigAds, activity: Activity, viewGroup: ViewGroup?, type: AdsLayoutType, typeAds: String,
                       param: String, onFailed: () -> Unit, onLoaded: (() -> Unit)?) =
            ads.loadBanner(activity, viewGroup, type, typeAds, param, onFailed, onLoaded)

        /**
         * Suspending form of initAds that returns only once fullAdsDto has been read.
         */
        suspend fun initAdsConfig(ads: ConfigAds, context: Context) = ads.initAdsConfig(context)
    }

    /**
     * Null until initConfig or initAdsConfig sets it; while null, every lookup below yields null,
     * so banners fail and app-open preloading stops.
     */
    internal var adsRepository: CommonAdsDataRepository? = null
    /**
     * Main dispatcher, so launched blocks and the callbacks they invoke run on the main thread;
     * SupervisorJob keeps one failing launch from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Null until initAdsConfig finishes; k1 hands it to loadInAppAds as it is at call time.
     */
    private var fullAdsDto: FullAdsDto? = null
    private var appOpenAds: AppOpenMaxAds? = null

    /** Run once after the next full ad closes, or at once when none is shown. */
    var pendingAction: CommonAdsAction? = null
    var currentAction: CommonAdsAction? = null
    var pendingCallback: (() -> Unit)? = null
    var remoteConfigTimer: CountDownTimer? = null
    var isLoadingFullAds = false
    var isLoadedFullAds = false
    var isFullAdsRequested = false
    var isOpenAdsRequesting = false

    var totalRevenue = 0f
    var from = ""
    /**
     * Set in milliseconds when an interstitial closes and from the app-open show callback.
     */
    var lastShowAdsTime = 0L
    var ironBannerLayout: IronSourceBannerLayout? = null
    /**
     * Filled by initConfig once the remote fetch completes; v0 exposes this same map.
     */
    val configValues: MutableMap<String, Any?> = mutableMapOf()
    var backUpAds = BackUpAdsDto()
    var preloadFullAds = BackUpAdsDto()

    /**
     * Built on first use, which happens in k1, Q0 or L1; the listener attached here is how a
     * closed or failed interstitial resumes the screen's flow.
     */
    private val interstitialAds: InterstitialAds by lazy {
        InterstitialAds.Companion().getInstance(object : AdsListener {
            override fun onClosed(screen: String, typeAds: String, trackingScreen: String) {
                // The timestamp is taken before the pending action runs, so the action already
                // sees the new time.
                lastShowAdsTime = System.currentTimeMillis()
                runPendingAction()
            }

            // A failed show also resumes the flow, so the screen does not wait on an ad that will
            // not appear.
            override fun onShowFailed(screen: String, typeAds: String, trackingScreen: String) = runPendingAction()
        })
    }

    /**
     * Both getters return the same backUpAds object.
     */
    fun getBackUpAdsDto() = backUpAds
    fun getBackUpBannerAds() = backUpAds
    /**
     * Returns the live map, not a copy; later fetches change what the caller sees.
     */
    fun v0(): Map<String, Any?> = configValues
    fun updateFullAdsRequest(requested: Boolean) {
        isFullAdsRequested = requested
    }

    /** Opens the ad config rows and reads the remote config (the app's defaults until a fetch brings more) into configValues. */
    fun initConfig(context: Context) {
        adsRepository = CommonAdsDataRepository.getInstance(context)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsBlock))
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // addOnCompleteListener runs whether the fetch succeeds or fails, so configValues gets the
        // defaults or the last activated values either way.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // Readers expect flags as Boolean and thresholds as Double; JSON lists stay text.
            remoteConfig.getKeysByPrefix("").forEach { key ->
                val value = remoteConfig.getString(key)
                // Strict parsing: "true" becomes true and "30" becomes 30.0, while "True" or
                // "[1,2]" stays a String because neither parse accepts it.
                configValues[key] = value.toBooleanStrictOrNull() ?: value.toDoubleOrNull() ?: value
            }
        }
    }

    fun initAds(context: Context) {
        // Returns at once; fullAdsDto may still be null when the first k1 runs.
        scope.launch { initAdsConfig(context) }
    }

    private suspend fun initAdsConfig(context: Context) {
        // Reuses the repository set by initConfig, or opens it and stores it for the other
        // lookups.
        val repository = adsRepository ?: CommonAdsDataRepository.getInstance(context).also { adsRepository = it }
        fullAdsDto = repository?.getFullDto()
    }

    // ---- banner / native ad into a container

    fun N0(activity: Activity, viewGroup: ViewGroup?, screen: String, trackingScreen: String, type: AdsLayoutType,
           onFailed: (() -> Any?)?, onLoaded: (() -> Any?)?) =
        loadBanner(activity, viewGroup, type, screen, trackingScreen, { onFailed?.invoke() }, onLoaded?.let { { it() } })

    /**
     * This and the next four methods are N0 under other names.
     */
    fun showNativeAd(activity: Activity, viewGroup: ViewGroup?, screen: String, trackingScreen: String, type: AdsLayoutType,
                     onFailed: (() -> Any?)?, onLoaded: (() -> Any?)?) = N0(activity, viewGroup, screen, trackingScreen, type, onFailed, onLoaded)

    fun loadNativeAd(activity: Activity, viewGroup: ViewGroup?, screen: String, trackingScreen: String, type: AdsLayoutType,
                     onFailed: (() -> Any?)?, onLoaded: (() -> Any?)?) = N0(activity, viewGroup, screen, trackingScreen, type, onFailed, onLoaded)

    fun loadNativeAds(activity: Activity, viewGroup: ViewGroup?, screen: String, trackingScreen: String, type: AdsLayoutType,
                      onFailed: (() -> Any?)?, onLoaded: (() -> Any?)?) = N0(activity, viewGroup, screen, trackingScreen, type, onFailed, onLoaded)

    fun loadLayoutAds(activity: Activity, viewGroup: ViewGroup?, screen: String, trackingScreen: String, type: AdsLayoutType,
                      onFailed: (() -> Any?)?, onLoaded: (() -> Any?)?) = N0(activity, viewGroup, screen, trackingScreen, type, onFailed, onLoaded)

    fun showBannerAds(activity: Activity, viewGroup: ViewGroup?, screen: String, trackingScreen: String, type: AdsLayoutType,
                      onFailed: (() -> Any?)?, onLoaded: (() -> Any?)?) = N0(activity, viewGroup, screen, trackingScreen, type, onFailed, onLoaded)

    /**
     * Loads the first enabled ad configured for typeAds into viewGroup: a native entry through
     * NativeMaxAds, a banner through BannerAds. With no container, no usable entry or no way to
     * show ads, the container is hidden and onFailed runs (ConfigAdsBannerListener's failure path).
     */
    private fun loadBanner(activity: Activity, viewGroup: ViewGroup?, type: AdsLayoutType, typeAds: String,
                           param: String, onFailed: () -> Unit, onLoaded: (() -> Unit)?) {
        // Without a container there is nothing to hide, so onFailed runs directly, bypassing the
        // listener.
        val container = viewGroup ?: return onFailed()
        val listener = ConfigAdsBannerListener(null, onLoaded, container, onFailed)
        // Checked before any config read, so a device that cannot show ads fails at once without
        // launching a coroutine.
        if (!NetworkHelper.INSTANCE.canShowAds(activity)) {
            return listener.onBannerFailed(typeAds, "", param, AdsScriptName.BANNER_NORMAL)
        }
        scope.launch {
            // N0 passes the screen name as typeAds and trackingScreen as param, so this lookup is
            // per screen.
            val dto = adsRepository?.getBannerDto(typeAds)
            // Entries are tried in stored order and disabled ones skipped; a missing dto or list
            // also leaves detail null.
            val detail = dto?.adsDetails?.firstOrNull { it.enableAds }
            when {
                detail == null -> listener.onBannerFailed(typeAds, "", param, AdsScriptName.BANNER_NORMAL)
                // Only an entry typed as native goes to NativeMaxAds; every other type is treated
                // as a banner, and a missing collapse flag counts as false.
                detail.adsType == AdsType.NATIVE_AD.value ->
                    NativeMaxAds.InstanceHolder().get().loadAdIntoView(activity, typeAds, container, param, listener)
                else -> BannerAds().loadBannerFromDetail(activity, container, typeAds, detail, dto?.isCollapseBanner == true, param, listener)
            }
        }
    }

    // ---- interstitial

    fun k1(activity: Activity, screen: String, type: ScreenAds, trackingScreen: String, isReload: Boolean) =
        interstitialAds.loadInAppAds(activity, screen, fullAdsDto, type, trackingScreen)

    /**
     * This and the five methods after it all forward to k1.
     */
    fun loadScreenAds(activity: Activity, screen: String, type: ScreenAds, trackingScreen: String, isReload: Boolean) =
        k1(activity, screen, type, trackingScreen, isReload)

    /**
     * Example: loadScreenAds(activity, "home") loads with ScreenAds.IN_APP, trackingScreen "home"
     * and isReload false.
     */
    fun loadScreenAds(activity: Activity, screen: String) = k1(activity, screen, ScreenAds.IN_APP, screen, false)

    fun loadAds(activity: Activity, screen: String, type: ScreenAds, trackingScreen: String) =
        k1(activity, screen, type, trackingScreen, false)

    fun preloadFullScreenAd(activity: Activity, screen: String, type: ScreenAds, trackingScreen: String, isReload: Boolean) =
        k1(activity, screen, type, trackingScreen, isReload)

    fun preloadFullScreenAds(activity: Activity, screen: String, type: ScreenAds, trackingScreen: String, isReload: Boolean) =
        k1(activity, screen, type, trackingScreen, isReload)

    fun showScreenAdsWithBackUp(activity: Activity, screen: String, type: ScreenAds, trackingScreen: String, isReload: Boolean) =
        k1(activity, screen, type, trackingScreen, isReload)

    /**
     * Overwrites any earlier action, so when I1 is called twice before L1 only the second action
     * is held.
     */
    fun I1(action: CommonAdsAction) {
        pendingAction = action
    }

    /**
     * These three setters are I1 under other names.
     */
    fun setAdsAction(action: CommonAdsAction) = I1(action)
    fun setCommonAdsAction(action: CommonAdsAction) = I1(action)
    fun setDismissAction(action: CommonAdsAction) = I1(action)

    /**
     * Returns the interstitial manager's answer to whether any network has an ad; SdkEntry calls
     * it with both callbacks null just to decide whether to show.
     */
    fun Q0(onExist: (() -> Unit)?, onComplete: (() -> Unit)?): Boolean = interstitialAds.hasExistAds(onExist, onComplete)

    /**
     * Shows the loaded interstitial after delay ms, checking the networks in hasExistAds order.
     * The pending action runs when the ad closes or fails to show, or at once when there is none.
     */
    fun L1(activity: Activity?, screen: String, trackingScreen: String, delay: Long) {
        // Reading the lazy property here creates the interstitial manager and its listener if k1
        // has not already.
        val ads = interstitialAds
        // With no activity or no loaded ad, the pending action runs now instead of waiting for a
        // close that will not come.
        if (activity == null || !ads.hasExistAds(null, null)) return runPendingAction()
        // Posted even with delay 0, so L1 returns before any ad is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            // Networks are checked in a fixed order, AD_IRON, then AD_MOB, then AD_FAN; when none
            // of them is ready the Max path is taken without a readiness check.
            when {
                ads.checkAdsReady(null, null, AdsName.AD_IRON.value) -> ads.showIronAd(screen, trackingScreen)
                ads.checkAdsReady(null, null, AdsName.AD_MOB.value) ->
                    ads.showAdmobAd(activity, screen, trackingScreen, AdsScriptName.INTERSTITIAL_ADMOB_INAPP_NORMAL)
                ads.checkAdsReady(null, null, AdsName.AD_FAN.value) -> ads.showFanAd()
                else -> ads.showMaxAd(screen, trackingScreen)
            }
        }, delay)
    }

    /**
     * This and the next five methods are L1 under other names.
     */
    fun showInterstitialAd(activity: Activity?, screen: String, trackingScreen: String, delay: Long) = L1(activity, screen, trackingScreen, delay)
    fun showFullScreenAd(activity: Activity?, screen: String, trackingScreen: String, delay: Long) = L1(activity, screen, trackingScreen, delay)
    fun showFullScreenAds(activity: Activity?, screen: String, trackingScreen: String, delay: Long) = L1(activity, screen, trackingScreen, delay)
    fun showFullAds(activity: Activity?, screen: String, trackingScreen: String, delay: Long) = L1(activity, screen, trackingScreen, delay)
    fun showInterstitialDelayed(activity: Activity?, screen: String, trackingScreen: String, delay: Long) = L1(activity, screen, trackingScreen, delay)
    fun showAds(activity: Activity?, screen: String, trackingScreen: String, delay: Long) = L1(activity, screen, trackingScreen, delay)

    // ---- app-open

    private fun openAds(activity: Activity) =
        appOpenAds ?: AppOpenMaxAds(WeakReference(activity.applicationContext)).also { appOpenAds = it }

    /** Shows a loaded app-open ad; with none, the callback hears onAdShowFail and the screen goes on. */
    fun showOpenAds(activity: Activity, interval: Long, screen: String, callback: AdCallback2?) =
        openAds(activity).showAd(activity, interval, screen, callback) { lastShowAdsTime = System.currentTimeMillis() }

    fun showAd(activity: Activity, interval: Long, screen: String, callback: AdCallback2?) = showOpenAds(activity, interval, screen, callback)

    /** Preloads the app-open ad configured for screen. */
    fun r1(activity: Activity?, screen: String) {
        // With no activity nothing is preloaded, and there is no callback to tell.
        activity ?: return
        scope.launch {
            // A missing repository or no app-open item for screen ends the coroutine without
            // loading.
            val item = adsRepository?.getOpenAdsItemDto(screen) ?: return@launch
            // Loads into the shared AppOpenMaxAds that showOpenAds later shows from.
            openAds(activity).loadAd(item.idAds, false, screen)
        }
    }

    // ---- config lookups for the managers (callbacks run on the main thread)

    fun loadBannerAdsDto(callback: (BannerAdsDto?) -> Unit) {
        // Takes the first banner row in repository order; the callback still runs, with null, when
        // the repository is unset or has no rows.
        scope.launch { callback(adsRepository?.getAllBanner()?.firstOrNull()) }
    }

    fun loadBannerAdsByScreen(screen: String, callback: (BannerAdsDto?) -> Unit) {
        // The same per-screen lookup that loadBanner uses.
        scope.launch { callback(adsRepository?.getBannerDto(screen)) }
    }

    fun loadAdsDetail(screen: String, name: AdsName, callback: (AdsDetail?) -> Unit) {
        // Picks the first entry that is both enabled and from the named network; null when none
        // matches.
        scope.launch { callback(adsRepository?.getBannerDto(screen)?.adsDetails?.firstOrNull { it.enableAds && it.adsName == name.value }) }
    }

    fun getAdsDetail(screen: String, name: AdsName, callback: (AdsDetail?) -> Unit) = loadAdsDetail(screen, name, callback)

    fun m0(callback: (List<UserBillingDetail>) -> Unit) {
        // A missing repository or a null answer becomes an empty list, so the callback never
        // receives null.
        scope.launch { callback(adsRepository?.getAllUserBilling() ?: emptyList()) }
    }
}
