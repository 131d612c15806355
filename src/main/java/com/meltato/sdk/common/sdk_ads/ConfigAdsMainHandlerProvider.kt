/*
 * Supplies a new Handler bound to the main looper on each invocation.
 */
package com.meltato.sdk.common.sdk_ads

import android.os.Handler
import android.os.Looper

private object ConfigAdsMainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
