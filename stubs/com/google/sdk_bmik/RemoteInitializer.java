// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): the SDK's delayed remote setup; there is no remote here, so it does nothing.
package com.google.sdk_bmik;

import android.content.Context;

public final class RemoteInitializer {
    public static void initialize(Context context) {
    }
}
