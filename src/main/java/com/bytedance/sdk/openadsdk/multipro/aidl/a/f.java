/*
 * Acts as a process-wide singleton that forwards five Uri-based calls to the object returned by
 * com.bytedance.sdk.openadsdk.multipro.e_2.a(m.a()); their parameters match a content provider's
 * query, single-Uri lookup, insert, delete and update. Every call first checks
 * com.bytedance.sdk.openadsdk.core.settings.f.a(). When that returns false, nothing is forwarded
 * and the call yields null or 0.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.a;

import android.content.ContentValues;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.core.m;

import java.util.Map;

public class f extends com.bytedance.sdk.component.e.a.g.a {
    /**
     * Volatile so that the double-checked locking in b() never hands another thread a reference
     * before the construction is visible to it.
     */
    private static volatile f a_4;

    public static f b() {
        if (f.a_4 == null) {
            synchronized (f.class) {
                if (f.a_4 == null) {
                    f.a_4 = new f();
                }
            }
        }
        return f.a_4;
    }

    @Override
    public Map a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any Throwable from the forward or from the conversion by multipro.a.a.a also ends here
        // and yields null.
        Map noResult = null;
        if(!com.bytedance.sdk.openadsdk.core.settings.f.a()) {
            return noResult;
        }

        try {
            return com.bytedance.sdk.openadsdk.multipro.a.a.a(com.bytedance.sdk.openadsdk.multipro.e_2.a(m.a()).a(uri, projection, selection, selectionArgs, sortOrder));
        }
        catch(Throwable e) {
            return noResult;
        }
    }

    @Override
    public String a(Uri uri) {
        return !com.bytedance.sdk.openadsdk.core.settings.f.a() ? null : com.bytedance.sdk.openadsdk.multipro.e_2.a(m.a()).a(uri);
    }

    @Override
    public String a(Uri uri, ContentValues values) {
        if(!com.bytedance.sdk.openadsdk.core.settings.f.a()) {
            return null;
        }

        uri = com.bytedance.sdk.openadsdk.multipro.e_2.a(m.a()).a(uri, values);
        // A null Uri returned from the insert becomes null rather than a string.
        return uri == null ? null : uri.toString();
    }

    @Override
    public int a(Uri uri, String selection, String[] selectionArgs) {
        return com.bytedance.sdk.openadsdk.core.settings.f.a() ? com.bytedance.sdk.openadsdk.multipro.e_2.a(m.a()).a(uri, selection, selectionArgs) : 0;
    }

    @Override
    public int a(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return com.bytedance.sdk.openadsdk.core.settings.f.a() ? com.bytedance.sdk.openadsdk.multipro.e_2.a(m.a()).a(uri, values, selection, selectionArgs) : 0;
    }
}
