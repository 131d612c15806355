/*
 * Wraps CommonAdsDao so every read, insert and delete runs on Dispatchers.IO through withContext,
 * letting callers use it from any coroutine context. One shared instance is built lazily by either
 * getInstance overload and then reused. The delete-then-insert methods (insertOpen, insertAllOpen,
 * insertFull, insertAllBanner, insertAllRewarded, insertOther, insertAllUserBilling) empty their
 * table before writing, so the table ends up holding only the new data. insertBanner,
 * insertRewarded and insertAllOther write without deleting first. The list readers getAllFull,
 * getAllBanner, getAllRewarded, getAllOther and getAllUserBilling turn a null DAO result into an
 * empty list.
 */
package com.meltato.sdk.common.sdk_ads.model.db

import android.content.Context
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonAdsDataRepository(private val commonFileDao: CommonAdsDao) {

    companion object {
        /**
         * Marked volatile because the getInstance overloads read it outside the lock, and a thread
         * must see the instance another thread wrote inside synchronized.
         */
        @Volatile
        private var instance: CommonAdsDataRepository? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two racing threads from each building one.
         */
        fun getInstance(context: Context): CommonAdsDataRepository? {
            return instance ?: synchronized(this) {
                instance ?: CommonAdsDataRepository(
                    CommonAdsDatabase.getInstance(context).commonAdsDao()
                ).also { instance = it }
            }
        }

        // Falls back to the application context; yields null when no context or DAO is available
        fun getInstance(): CommonAdsDataRepository? {
            return instance ?: synchronized(this) {
                // The return null is a non-local return out of the inline synchronized block, so
                // instance stays unset and a later call can try again once a context exists.
                instance ?: CommonAdsDataRepository(
                    MyAdsApp.getInstance().getAppContext()?.let { CommonAdsDatabase.getInstance(it) }?.commonAdsDao() ?: return null
                ).also { instance = it }
            }
        }
    }

    /**
     * Clearing first means any open rows stored earlier are gone after this call, whatever they
     * held.
     */
    suspend fun insertOpen(dto: OpenAdsDetails) = withContext(Dispatchers.IO) {
        deleteAllOpen()
        commonFileDao.insertOpen(dto)
    }

    suspend fun insertAllOpen(dto: List<OpenAdsDetails>) = withContext(Dispatchers.IO) {
        deleteAllOpen()
        commonFileDao.insertAllOpen(dto)
    }

    suspend fun getOpenAdsDto() = withContext(Dispatchers.IO) {
        return@withContext commonFileDao.getOpenDto()
    }

    /**
     * Matches by exact string equality and keeps the first hit, so with items for "home" and
     * "home" the earlier one wins; no stored record, a null itemAds or no match each give null.
     */
    suspend fun getOpenAdsItemDto(screenName: String) = withContext(Dispatchers.IO) {
        return@withContext commonFileDao.getOpenDto()?.itemAds?.find { it.screenName == screenName }
    }

    /**
     * Unlike the other list readers, this one passes a null itemAds straight through instead of
     * turning it into an empty list.
     */
    suspend fun getAllOpen(): List<OpenAdsItemDetails>? {
        return withContext(Dispatchers.IO) {
            return@withContext commonFileDao.getAllOpen()?.itemAds
        }
    }
    suspend fun deleteAllOpen() = withContext(Dispatchers.IO) {
        commonFileDao.deleteAllOpen()
    }

    suspend fun insertFull(dto: FullAdsDto) = withContext(Dispatchers.IO) {
        deleteAllFull()
        commonFileDao.insertFull(dto)
    }

    suspend fun getFullDto() = withContext(Dispatchers.IO) {
        return@withContext commonFileDao.getFullDto()
    }

    suspend fun getAllFull(): List<FullAdsDto> {
        return withContext(Dispatchers.IO) {
            return@withContext commonFileDao.getAllFull() ?: emptyList()
        }
    }

    suspend fun deleteAllFull() {
        withContext(Dispatchers.IO) {
            commonFileDao.deleteAllFull()
        }
    }

    /**
     * Adds to the stored banners without clearing them, unlike insertAllBanner.
     */
    suspend fun insertBanner(dto: BannerAdsDto) = withContext(Dispatchers.IO) {
        commonFileDao.insertBanner(dto)
    }

    /**
     * Any exception from the DAO is swallowed and reported as null, the same result a missing row
     * gives.
     */
    suspend fun getBannerDto(screenName: String) = withContext(Dispatchers.IO) {
        try {
            return@withContext commonFileDao.getBannerDto(screenName)
        } catch (_: Exception) { }
        return@withContext null
    }

    suspend fun deleteAllBanner() = withContext(Dispatchers.IO) {
        commonFileDao.deleteAllBanner()
    }

    suspend fun getAllBanner(): List<BannerAdsDto> {
        return withContext(Dispatchers.IO) {
            return@withContext commonFileDao.getAllBanner() ?: emptyList()
        }
    }

    suspend fun insertAllBanner(list: List<BannerAdsDto>) = withContext(Dispatchers.IO) {
        deleteAllBanner()
        commonFileDao.insertAllBanner(list)
    }

    /**
     * Adds without clearing, unlike insertAllRewarded.
     */
    suspend fun insertRewarded(dto: RewardedAdsDetails) = withContext(Dispatchers.IO) {
        commonFileDao.insertRewarded(dto)
    }

    suspend fun getRewardedDto(screenName: String) = withContext(Dispatchers.IO) {
        return@withContext commonFileDao.getRewardedDto(screenName)
    }

    suspend fun insertAllRewarded(list: List<RewardedAdsDetails>) = withContext(Dispatchers.IO) {
        deleteAllRewarded()
        commonFileDao.insertAllRewarded(list)
    }

    suspend fun deleteAllRewarded() = withContext(Dispatchers.IO) {
        commonFileDao.deleteAllRewarded()
    }

    suspend fun getAllRewarded(): List<RewardedAdsDetails> {
        return withContext(Dispatchers.IO) {
            return@withContext commonFileDao.getAllRewarded() ?: emptyList()
        }
    }

    suspend fun insertOther(dto: OtherAdsDto) = withContext(Dispatchers.IO) {
        deleteAllOther()
        commonFileDao.insertOther(dto)
    }

    suspend fun getOtherDto() = withContext(Dispatchers.IO) {
        return@withContext commonFileDao.getOtherDto()
    }

    /**
     * Adds to the stored rows without deleting first, unlike insertOther.
     */
    suspend fun insertAllOther(list: List<OtherAdsDto>) = withContext(Dispatchers.IO) {
        commonFileDao.insertAllOther(list)
    }

    suspend fun deleteAllOther() = withContext(Dispatchers.IO) {
        commonFileDao.deleteAllOther()
    }

    suspend fun getAllOther() = withContext(Dispatchers.IO) {
        return@withContext commonFileDao.getAllOther() ?: emptyList()
    }



    /**
     * runCatching discards any exception from the delete or the insert, so this returns normally
     * either way; if the delete succeeds and the insert throws, the table is left empty.
     */
    suspend fun insertAllUserBilling(list: List<UserBillingDetail>) {
        withContext(Dispatchers.IO) {
            runCatching {
                deleteAllUserBilling()
                commonFileDao.insertAllUserBilling(list)
            }
        }
    }

    /**
     * Turns a null DAO result into an empty list, so callers can iterate without a null check.
     */
    suspend fun getAllUserBilling() = withContext(Dispatchers.IO) {
        return@withContext commonFileDao.getAllUserBilling() ?: emptyList()
    }

    suspend fun deleteAllUserBilling() = withContext(Dispatchers.IO) {
        commonFileDao.deleteAllUserBilling()
    }
}
