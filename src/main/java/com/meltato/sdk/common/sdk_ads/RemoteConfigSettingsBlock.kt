/*
 * Configures Remote Config to fetch at most hourly and to time out fetches after eight seconds.
 */
package com.meltato.sdk.common.sdk_ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsBlock: Function1<FirebaseRemoteConfigSettings.Builder, Unit> {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(3600)
        builder.setFetchTimeoutInSeconds(8)
    }
}
