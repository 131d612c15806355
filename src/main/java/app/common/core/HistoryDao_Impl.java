/*
 * Writes and reads rows of table history_browser, mapping HistoryBrowser fields to the columns id,
 * title, linkUrl, type and date by name; the RoomDatabase passed in supplies the connection and
 * the transactions.
 */
package app.common.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.gardelia.to.smart.tv.model.dto.HistoryBrowser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HistoryDao over the database's SupportSQLite connection (no annotation processor here, so this is
 * written by hand). Like Room's DAOs it must be called off the main thread.
 */
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase __db;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public long insert(HistoryBrowser historyBrowser) {
        __db.assertNotSuspendingTransaction();
        ContentValues values = new ContentValues();
        // An id of 0 is left out of the row so the table's own id rule applies instead of storing
        // 0; any other id is written, and with REPLACE an existing row holding that id is
        // overwritten.
        if (historyBrowser.getId() != 0) {
            values.put("id", historyBrowser.getId());
        }
        values.put("title", historyBrowser.getTitle());
        values.put("linkUrl", historyBrowser.getLinkUrl());
        values.put("type", historyBrowser.getType());
        values.put("date", historyBrowser.getDate());
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 if the insert fails without throwing.
            long id = __db.getOpenHelper().getWritableDatabase().insert("history_browser", SQLiteDatabase.CONFLICT_REPLACE, values);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            // Runs on every exit; if an exception skipped setTransactionSuccessful, ending the
            // transaction rolls the write back.
            __db.endTransaction();
        }
    }

    @Override
    public List<HistoryBrowser> getAll() {
        __db.assertNotSuspendingTransaction();
        List<HistoryBrowser> result = new ArrayList<>();
        // Highest id comes first; try-with-resources closes the cursor even when a column lookup
        // throws.
        try (Cursor cursor = __db.query("SELECT * FROM history_browser ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                // so a schema change fails loudly instead of reading the wrong column; an empty
                // table gives an empty list.
                result.add(new HistoryBrowser(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("linkUrl")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("date"))));
            }
        }
        return result;
    }

    /**
     * No type converters are needed because every column maps to an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
