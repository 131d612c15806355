// Stand-in for Pangle (ByteDance ad SDK) internals: the SDK's small string store, kept in memory here.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static c_2 a(Context context) {
        return INSTANCE;
    }

    public String b(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public void a(String key, String value) {
        values.put(key, value);
    }
}
