// Stand-in for Pangle (ByteDance ad SDK) internals: the SDK's multi-process switch; it is off here.
package com.bytedance.sdk.openadsdk.core.settings;

public class f {
    public static boolean a() {
        return false;
    }
}
