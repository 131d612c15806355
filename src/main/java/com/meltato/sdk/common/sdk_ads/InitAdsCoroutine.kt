/*
 * Suspending extension that delegates ads setup to ConfigAds.initAdsConfig.
 */
package com.meltato.sdk.common.sdk_ads

import android.content.Context

suspend fun ConfigAds.initAds(context: Context) {
    ConfigAds.initAdsConfig(this, context)
}
