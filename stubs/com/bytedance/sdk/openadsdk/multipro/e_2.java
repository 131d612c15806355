// Stand-in for Pangle (ByteDance ad SDK) internals: the SDK's cross-process provider manager; it holds no data here.
package com.bytedance.sdk.openadsdk.multipro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public static e_2 a(Context context) {
        return INSTANCE;
    }

    public Cursor a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public String a(Uri uri) {
        return null;
    }

    public Uri a(Uri uri, ContentValues values) {
        return null;
    }

    public int a(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int a(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
