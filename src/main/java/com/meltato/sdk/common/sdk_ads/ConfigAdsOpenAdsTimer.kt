/*
 * Gives the open ad load a 10 second deadline. The one second ticks are ignored, and on expiry the
 * timer logs a splash open ad timeout and clears isOpenAdsRequesting.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import ads.banner.AdTracker
import ads.banner.Log3
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult

private class ConfigAdsOpenAdsTimer(
    private val activity: Activity,
    private val configAds: ConfigAds
) : CountDownTimer(10000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        AdTracker.INSTANCE.logAdStatus(
            activity, ActionAdsName.LOAD_OPEN, StatusAdsResult.TIME_OUT, "open_ads", "Splash"
        )
        Log3.INSTANCE.log("ConfigAds_ RemoteConfig load open ads timer onFinish")
        // Only the flag is reset here; no callback runs on timeout.
        configAds.isOpenAdsRequesting = false
    }
}
