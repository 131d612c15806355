// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): gives the device model name (a lazy initializer).
package com.google.sdk_bmik;

import android.app.Application;
import android.os.Build;

import kotlin.jvm.functions.Function0;

public final class DeviceModelProvider implements Function0<String> {
    public DeviceModelProvider(Application application) {
    }

    @Override
    public String invoke() {
        return Build.MODEL;
    }
}
