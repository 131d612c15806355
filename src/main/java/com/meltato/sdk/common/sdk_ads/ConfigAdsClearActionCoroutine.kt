/*
 * Runs the current action's callback, if there is one, then clears currentAction so a later call
 * finds nothing to run.
 */
package com.meltato.sdk.common.sdk_ads

private suspend fun ConfigAds.clearCurrentAction() {
    currentAction?.let {
        it.action?.invoke()
    }
    currentAction = null
}
