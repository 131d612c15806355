package com.meltato.android.sdk;

import android.app.Activity;

import sdk.core.common.AdsCallback;

/** SdkEntry under its obfuscated name: a_2.a_11.a() is the instance, T(...) is showFullAds. */
public final class a_2 {
    public static final a_2 a_11 = new a_2();

    public a_2 a() {
        return this;
    }

    public void T(Activity activity, String screen, String trackingScreen, boolean showLoading, AdsCallback callback) {
        SdkEntry.getInstance().showFullAds(activity, screen, trackingScreen, showLoading, callback);
    }
}
