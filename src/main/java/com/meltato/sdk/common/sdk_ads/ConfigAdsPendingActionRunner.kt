/*
 * Runs the ConfigAds pending action if one is set, then clears it; an action stored during that
 * run is cleared too.
 */
package com.meltato.sdk.common.sdk_ads

fun ConfigAds.runPendingAction() {
    pendingAction?.action?.invoke()
    pendingAction = null
}
