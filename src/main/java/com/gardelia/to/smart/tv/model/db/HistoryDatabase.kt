/*
 * A Room database with one table of HistoryBrowser rows, reached through its DAO and created
 * lazily as a single shared instance per process.
 */
package com.gardelia.to.smart.tv.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.gardelia.to.smart.tv.model.dto.HistoryBrowser
import shared.common.util.HistoryBrowserDao

@Database(entities = [HistoryBrowser::class], version = 1, exportSchema = true)
abstract class HistoryDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryBrowserDao

    companion object {
        @Volatile
        private var instance: HistoryDatabase? = null

        fun getDatabase(context: Context): HistoryDatabase {
            // The fast path reads the volatile field without locking, and the application context
            // keeps the database from holding on to an activity.
            return instance ?: synchronized(this) {
                // The second check inside the lock keeps two racing threads from building two
                // databases.
                instance?.let { return it }
                val newInstance =
                    Room.databaseBuilder(
                        context.applicationContext,
                        HistoryDatabase::class.java,
                        "history_database",
                    ).build()
                instance = newInstance
                newInstance
            }
        }
    }
}
