/*
 * Stores every kind of ad config in one table: insert serializes an object to JSON with Gson under
 * a kind and screen name, select parses the json column back in rowid order, and delete clears a
 * whole kind. The public methods are thin wrappers that fix the kind string and, for banner,
 * rewarded and other rows, the screen name; open, full and billing rows use an empty screen.
 */
package com.meltato.sdk.common.sdk_ads.model.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail

/**
 * Reads and writes the config rows of CommonAdsDatabase; each kind of config is stored as JSON,
 * banner and rewarded rows under their screen name.
 */
class CommonAdsDao(private val db: SQLiteDatabase) {
    private val gson = Gson()

    /**
     * Always adds a row; inserting the same screen twice leaves two rows, and the firstOrNull
     * getters then return the older one because select sorts by rowid.
     */
    private fun insert(kind: String, screen: String, value: Any) {
        db.insert("ads", null, ContentValues().apply {
            put("kind", kind)
            put("screen", screen)
            put("json", gson.toJson(value))
        })
    }

    /**
     * Without screen the filter is kind only; with it, e.g. select("banner",
     * BannerAdsDto::class.java, "home") reads rows where kind is banner and screen is home.
     */
    private fun <T> select(kind: String, type: Class<T>, screen: String? = null): List<T> =
        db.query(
            "ads", arrayOf("json"), if (screen == null) "kind = ?" else "kind = ? AND screen = ?",
            if (screen == null) arrayOf(kind) else arrayOf(kind, screen), null, null, "rowid"
        ).use { cursor ->
            val list = ArrayList<T>()
            // Each row is parsed as it is read; Gson throws on malformed JSON, ending the whole
            // read.
            while (cursor.moveToNext()) list.add(gson.fromJson(cursor.getString(0), type))
            list
        }

    /**
     * Clears all rows of the kind, whatever their screen.
     */
    private fun delete(kind: String) = db.delete("ads", "kind = ?", arrayOf(kind))

    fun insertOpen(dto: OpenAdsDetails) = insert("open", "", dto)
    fun insertAllOpen(list: List<OpenAdsDetails>) = list.forEach { insertOpen(it) }
    fun getOpenDto(): OpenAdsDetails? = select("open", OpenAdsDetails::class.java).firstOrNull()
    /**
     * Returns one object, the same as getOpenDto.
     */
    fun getAllOpen(): OpenAdsDetails? = getOpenDto()
    fun deleteAllOpen() = delete("open")

    fun insertFull(dto: FullAdsDto) = insert("full", "", dto)
    fun getFullDto(): FullAdsDto? = select("full", FullAdsDto::class.java).firstOrNull()
    fun getAllFull(): List<FullAdsDto>? = select("full", FullAdsDto::class.java)
    fun deleteAllFull() = delete("full")

    fun insertBanner(dto: BannerAdsDto) = insert("banner", dto.screenName, dto)
    fun insertAllBanner(list: List<BannerAdsDto>) = list.forEach { insertBanner(it) }
    fun getBannerDto(screenName: String): BannerAdsDto? = select("banner", BannerAdsDto::class.java, screenName).firstOrNull()
    fun getAllBanner(): List<BannerAdsDto>? = select("banner", BannerAdsDto::class.java)
    fun deleteAllBanner() = delete("banner")

    fun insertRewarded(dto: RewardedAdsDetails) = insert("rewarded", dto.screenName, dto)
    fun insertAllRewarded(list: List<RewardedAdsDetails>) = list.forEach { insertRewarded(it) }
    fun getRewardedDto(screenName: String): RewardedAdsDetails? =
        select("rewarded", RewardedAdsDetails::class.java, screenName).firstOrNull()
    fun getAllRewarded(): List<RewardedAdsDetails>? = select("rewarded", RewardedAdsDetails::class.java)
    fun deleteAllRewarded() = delete("rewarded")

    fun insertOther(dto: OtherAdsDto) = insert("other", dto.screenName, dto)
    fun insertAllOther(list: List<OtherAdsDto>) = list.forEach { insertOther(it) }
    /**
     * Ignores screenName and returns the oldest other row.
     */
    fun getOtherDto(): OtherAdsDto? = select("other", OtherAdsDto::class.java).firstOrNull()
    fun getAllOther(): List<OtherAdsDto>? = select("other", OtherAdsDto::class.java)
    fun deleteAllOther() = delete("other")

    /**
     * Billing rows are stored under an empty screen name, so they can only be read as a whole.
     */
    fun insertAllUserBilling(list: List<UserBillingDetail>) = list.forEach { insert("billing", "", it) }
    fun getAllUserBilling(): List<UserBillingDetail>? = select("billing", UserBillingDetail::class.java)
    fun deleteAllUserBilling() = delete("billing")
}
