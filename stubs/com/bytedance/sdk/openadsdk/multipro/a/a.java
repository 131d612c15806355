// Stand-in for Pangle (ByteDance ad SDK) internals: turns a provider query result into a map; the provider holds
// no data here, so the map is always empty.
package com.bytedance.sdk.openadsdk.multipro.a;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public class a {
    public static Map<String, String> a(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
        return new HashMap<>();
    }
}
