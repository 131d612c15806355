/*
 * Opens common_ads.db with one table of kind, screen and json text columns, shared through a
 * single lazily created instance.
 */
package com.meltato.sdk.common.sdk_ads.model.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The cached ad config: one table of rows (kind, screen name, the config object as JSON).
 */
class CommonAdsDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, "common_ads.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE ads (kind TEXT NOT NULL, screen TEXT NOT NULL, json TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Each call wraps writableDatabase in a new CommonAdsDao.
     */
    fun commonAdsDao() = CommonAdsDao(writableDatabase)

    companion object {
        @Volatile
        private var instance: CommonAdsDatabase? = null

        // Double-checked under the Volatile field so concurrent callers create one helper; it
        // keeps the application context.
        fun getInstance(context: Context): CommonAdsDatabase =
            instance ?: synchronized(this) { instance ?: CommonAdsDatabase(context).also { instance = it } }
    }
}
