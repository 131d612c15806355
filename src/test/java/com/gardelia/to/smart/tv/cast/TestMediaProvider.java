/*
 * Keeps inserted rows in memory and serves them back through MatrixCursor, so code that writes to
 * and reads from the MediaStore can run. insert copies the given values and stamps each copy with
 * an _ID one more than the collection's current size. query strips a numeric last segment to find
 * the collection, then walks it from the end. delete and update change nothing and return 0, so no
 * row is ever removed and each id stays equal to its list position plus one.
 */
package com.gardelia.to.smart.tv.cast;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test support: the device's MediaStore (authority "media") under Robolectric, which has none. Rows inserted
 * through the ContentResolver are kept per collection (e.g. external/images/media) and returned by query,
 * newest first, or one row when the URI ends in its id.
 */
public class TestMediaProvider extends ContentProvider {
    /**
     * Keyed by URI path only, so the authority plays no part in which list a row joins.
     */
    private final Map<String, List<ContentValues>> collections = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = collections.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
        ContentValues row = new ContentValues(values);
        // The id is taken before the add: into an empty collection the first row gets 1, the third
        // row gets 3.
        row.put(BaseColumns._ID, (long) rows.size() + 1);
        rows.add(row);
        // After the add, rows.size() equals the id just stored, so the third insert returns the
        // collection URI ending in /3.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment, such as "3", counts as an id; "media" or an empty path
        // gives a whole-collection query.
        boolean byId = last != null && last.matches("\\d+");
        // For a by-id URI everything after the last '/' is cut off to name the collection; an
        // unknown collection yields an empty list rather than null.
        List<ContentValues> rows = collections.getOrDefault(byId ? uri.getPath().substring(0, uri.getPath().lastIndexOf('/')) : uri.getPath(), new ArrayList<>());
        String[] columns = projection;
        // With no projection the first row's keys become the columns; with no rows only _ID is
        // offered, so the cursor still has a column.
        if (columns == null) columns = rows.isEmpty() ? new String[]{BaseColumns._ID} : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = rows.size() - 1; i >= 0; i--) {
            ContentValues row = rows.get(i);
            // Rows whose _ID differs from the requested id are skipped, so a by-id query returns
            // at most one row.
            if (byId && row.getAsLong(BaseColumns._ID) != Long.parseLong(last)) continue;
            Object[] values = new Object[columns.length];
            // A column that a row never had comes back as null.
            for (int c = 0; c < columns.length; c++) values[c] = row.get(columns[c]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
