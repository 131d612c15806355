/*
 * Restores saved ad configuration and reports through isCacheRemoteConfig_ whether the cached
 * remote config is still fresh. It parses stored cache settings, loads repository data into
 * ConfigAds, launches a clear action on the main dispatcher, and applies backup ads when id and
 * name are both non-blank. Exceptions are only logged.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import ads.banner.AppStatus
import ads.banner.Log3
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CacheDto
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ConfigAds.loadCache(
    activity: Activity,
    isCacheRemoteConfig_: Ref.BooleanRef
) {
    try {
        val cacheString = AppStatus.getCacheConfig()
        // A missing or malformed cache config ends the function here, leaving the flag untouched
        // and no repository data loaded.
        val cacheDto = try {
            Gson().fromJson(cacheString, CacheDto::class.java)
        } catch (e: Exception) {
            null
        } ?: return

        val currentTime = System.currentTimeMillis() / 1000

        // Check cache dtos
        val fulldtoBk = ConfigAds.getRepository(this)?.getFullDto()
        val opendtoBk = ConfigAds.getRepository(this)?.getAllOpen()
        val bannerdtoBk = ConfigAds.getRepository(this)?.getAllBanner()
        val cacheTime = AppStatus.getLastCacheTime()
        val intdtoBk = ConfigAds.getRepository(this)?.getOtherDto()
        val cacheStringBk = AppStatus.getBackUpAdsConfig()
        ConfigAds.setOtherAdsDto(this, intdtoBk)
        ConfigAds.setFullAdsDto(this, fulldtoBk)
        ConfigAds.getScope(this).launch(
            Dispatchers.Main,
            block = ConfigAdsClearActionCoroutine(this@loadCache)
        )
        ConfigAds.setDelayTime(this, AppStatus.getDelayTime(activity, 500L))

        // Event map errors are swallowed so a bad map does not stop the rest of the restore.
        runCatching {
            val MER_Configurations = AppStatus.getEventMapConfig()
            val mEventMap = Gson().fromJson<HashMap<String, List<String>>>(MER_Configurations, HashMap::class.java)
            ConfigAds.setEventMap(this, mEventMap)
        }

        val backupData = try {
            Gson().fromJson(cacheStringBk, BackUpAdsDto::class.java)
        } catch (e: Exception) {
            null
        }

        backupData?.let {
            if (!it.idAds.isBlank() && !it.adsName.isBlank()) {
                this.applyBackUpAds(it)
            }
        }

        // Reset cacheTime if invalid
        if (cacheTime < 0) {
            // A negative stored time is reset to the current time in seconds and the flag cleared.
            val newTime = System.currentTimeMillis() / 1000
            AppStatus.setLastCacheTime(newTime)
            isCacheRemoteConfig_.element = false
        }

        // Example: cached at 1000, now 1500 and cacheDto.cacheTime 600 give 500 < 600, so the
        // cache is still fresh.
        val isInCacheTime = (currentTime - cacheTime) < cacheDto.cacheTime

        // Only set true when full, open and banner data exist and the cache is fresh; otherwise
        // the prior value stays.
        if (fulldtoBk != null &&
            opendtoBk?.isNotEmpty() == true &&
            bannerdtoBk?.isNotEmpty() == true &&
            isInCacheTime
        ) {
            isCacheRemoteConfig_.element = true
        }

    } catch (e: Exception) {
        Log3.INSTANCE.log(
            "ConfigAds_ RemoteConfig " +
                    "load cache: " + e.stackTraceToString()
        )
    }
}
