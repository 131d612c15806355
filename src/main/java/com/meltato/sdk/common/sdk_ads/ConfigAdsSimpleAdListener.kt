/*
 * AdCallback2 that reacts only to the close event, running onClosed if it is set, and ignores the
 * shown and dismissed events.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.AdCallback2

class ConfigAdsSimpleAdListener(
    private val onClosed: (() -> Unit)?,
) : AdCallback2 {
    override fun onAdShown() {}
    override fun onAdClosed() {
        onClosed?.invoke()
    }

    override fun onAdDismissed() {}
}
