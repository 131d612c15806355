// Stand-in for Pangle (ByteDance ad SDK) internals: the SDK's internal container. The SDK is never started here, so there is no
// context (a() gives null) and no setting is on (r gives false).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class m {
    private static final m INSTANCE = new m();

    public static Context a() {
        return null;
    }

    public static m c() {
        return INSTANCE;
    }

    public boolean r(String key) {
        return false;
    }
}
