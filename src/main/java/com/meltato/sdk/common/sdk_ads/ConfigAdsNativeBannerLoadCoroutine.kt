/*
 * Loads a native banner ad into a container view using the first enabled native banner entry
 * configured for keyNative, and picks the loader by ad network name. AdMob, Ad Manager and FAN
 * each get their own loader, with a listener that carries the action, callbacks and layout type.
 * Any other name goes to loadNativeBannerFallback. With no network, no matching config or a thrown
 * exception, the container is hidden and insertViews runs instead of a load.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ads.banner.AdManagerNativeBannerLoader
import ads.banner.AdmobNativeBannerLoader
import ads.banner.FanNativeBannerLoader
import ads.banner.Log3
import ads.banner.NetworkHelper
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType

/**
 * activity supplies the resources and colour for styling, while adActivity is used for the network
 * check and by every loader. insertViews is invoked here on the early exit, fallback error and
 * exception paths, and it is also handed to each listener.
 */
private suspend fun ConfigAds.loadNativeBannerAds(
    adsSize: AdsLayoutType,
    activity: Activity,
    viewGroup: ViewGroup?,
    configAds: ConfigAds,
    keyNative: String,
    adActivity: Activity,
    insertViews: (() -> Unit)?,
    action: String,
    callback: (() -> Unit)?
) {
    try {
        // Only the normal layout gets the ad background colour and vertical padding; other layout
        // types leave the container as it is.
        if (adsSize == AdsLayoutType.NORMAL_LAYOUT) {
            // Padding falls back to 0 if resources is null, and the same value is used top and
            // bottom, so a 16px dimen gives 16px above and 16px below.
            val padding = activity.resources?.getDimensionPixelOffset(R.dimen.ads_padding) ?: 0
            viewGroup?.apply {
                setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ads_bg))
                setPadding(0, padding, 0, padding)
            }
        }
        // Takes the first entry whose type is native banner and that is enabled, skipping disabled
        // entries and other ad types. A null repository or null DTO makes adsConfig null.
        val adsConfig = configAds.adsRepository?.getBannerDto(keyNative)
            ?.adsDetails?.firstOrNull { it.adsType == AdsType.NATIVE_BANNER_AD.value && it.enableAds }
        // When the device is offline or no entry matched, nothing is loaded, and the return skips
        // the network switch.
        if (!NetworkHelper.isNetworkAvailable(adActivity) || adsConfig == null) {
            viewGroup?.visibility = View.GONE
            insertViews?.invoke()
            return
        }
        // A null viewGroup skips loading entirely, and neither insertViews nor callback is called
        // here in that case.
        viewGroup?.let {
            // adsName is compared with each network's string value, and an unrecognised name falls
            // into the fallback branch.
            when (adsConfig.adsName) {
                AdsName.AD_MOB.value -> {
                    val nativeBannerLoader = AdmobNativeBannerLoader()
                    // The AdMob loader is also given adsSize, and the same loader instance is
                    // passed to its listener.
                    nativeBannerLoader.load(
                        adActivity,
                        it,
                        adsConfig.idAds,
                        keyNative,
                        AdmobNativeBannerListener(
                            action,
                            configAds,
                            adActivity,
                            it,
                            keyNative,
                            adsSize,
                            callback,
                            insertViews,
                            nativeBannerLoader,
                            ActionAdsName.NATIVE_BANNER,
                            AdsName.AD_MOB.value,
                            AdsScriptName.NATIVE_CUSTOM_ADMOB_NORMAL
                        ),
                        adsSize
                    )
                }

                AdsName.AD_MANAGER.value -> {
                    val nativeBannerLoader = AdManagerNativeBannerLoader()
                    // Unlike AdMob, the Ad Manager load call takes no layout size, so the size
                    // reaches only the listener.
                    nativeBannerLoader.load(
                        adActivity, it, adsConfig.idAds, keyNative, AdManagerNativeBannerListener(
                            action,
                            configAds,
                            adActivity,
                            it,
                            keyNative,
                            adsSize,
                            callback,
                            insertViews,
                            nativeBannerLoader, ActionAdsName.NATIVE_BANNER,
                            AdsName.AD_MANAGER.value, AdsScriptName.NATIVE_CUSTOM_ADMANAGER_NORMAL
                        )
                    )
                }

                AdsName.AD_FAN.value -> {
                    val fanNativeBannerLoader = FanNativeBannerLoader()
                    // The FAN listener, unlike the other two, is not given its loader instance.
                    fanNativeBannerLoader.load(adActivity, it, adsConfig.idAds, keyNative, FanNativeBannerListener(
                        action, configAds, adActivity, it, keyNative, adsSize, callback,
                        insertViews, ActionAdsName.NATIVE_BANNER,
                        AdsName.AD_FAN.value, AdsScriptName.NATIVE_CUSTOM_FAN_NORMAL
                    ))
                }

                else -> {
                    // The fallback reports through NativeBannerCallback: an error runs
                    // insertViews, and a successful load triggers nothing more here.
                    configAds.loadNativeBannerFallback(
                        adActivity,
                        it,
                        action,
                        keyNative,
                        adsSize,
                        object : NativeBannerCallback {
                            override fun onError() {
                                insertViews?.invoke()
                            }

                            override fun onLoaded() {
                            }

                        },
                        callback
                    )
                }
            }

        }
    } catch (e: Exception) {
        // An exception thrown during this call is logged and then handled like the offline case.
        Log3.INSTANCE.log(e.message.toString())
        viewGroup?.visibility = View.GONE
        insertViews?.invoke()
    }
}
