/*
 * Callback that hides the container, then runs onHidden; a null container or a null onHidden is
 * skipped.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.View
import android.view.ViewGroup

class ConfigAdsHideViewCallback(
    private val container: ViewGroup?,
    private val onHidden: (() -> Unit)?
) : (() -> Unit) {
    override fun invoke() {
        container?.visibility = View.GONE
        onHidden?.invoke()
    }
}
