/*
 * Gives remote config loading a 10 second deadline with a one second tick that does nothing. On
 * expiry the timer logs a timeout status and a flow event, then runs any pendingCallback once and
 * clears it.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.os.CountDownTimer
import ads.banner.AdTracker
import ads.banner.KeyValuePair
import ads.banner.Log3
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult

private class ConfigAdsRemoteConfigTimer(
    private val activity: Activity,
    private val configAds: ConfigAds
) : CountDownTimer(10000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        AdTracker.INSTANCE.logAdStatus(
            activity, ActionAdsName.LOAD_FLURRY, StatusAdsResult.TIME_OUT, "Flurry", "Splash"
        )
        Log3.INSTANCE.log("ConfigAds_ RemoteConfig timer onFinish")
        AdTracker.INSTANCE.logFlowStart(activity, KeyValuePair("action_name", "init_flurry_timeout"))
        // Fallback: nếu timer kết thúc mà pendingCallback chưa null → gọi
        if (configAds.pendingCallback != null) {
            configAds.pendingCallback?.let {
                it.invoke()
            }
            // Clearing the callback after invoking it means a later check of pendingCallback finds
            // null and does not run the callback again.
            configAds.pendingCallback = null
        }
    }
}
