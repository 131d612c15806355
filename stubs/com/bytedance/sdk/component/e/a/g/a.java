// Stand-in for Pangle (ByteDance ad SDK) internals: the base of the SDK's cross-process content provider bridge.
package com.bytedance.sdk.component.e.a.g;

import android.content.ContentValues;
import android.net.Uri;

import java.util.Map;

public abstract class a {
    public abstract Map a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    public abstract String a(Uri uri);

    public abstract String a(Uri uri, ContentValues values);

    public abstract int a(Uri uri, String selection, String[] selectionArgs);

    public abstract int a(Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
