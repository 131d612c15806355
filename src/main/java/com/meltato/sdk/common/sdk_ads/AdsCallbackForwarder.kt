/*
 * Wraps an AdCallback2 and passes shown, dismissed and clicked events unchanged to it.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.AdCallback2

class AdsCallbackForwarder(
    val callback: AdCallback2
) : AdCallback2 {
    override fun onAdShown() = callback.onAdShown()
    override fun onAdDismissed() = callback.onAdDismissed()
    override fun onAdClicked() = callback.onAdClicked()
}
