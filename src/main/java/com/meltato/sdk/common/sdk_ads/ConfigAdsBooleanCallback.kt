/*
 * Adapts a Boolean callback into a no-argument one that always passes true, and does nothing if
 * the callback is null.
 */
package com.meltato.sdk.common.sdk_ads

class ConfigAdsBooleanCallback(
    private val callback: ((Boolean) -> Unit)?
) : (() -> Unit) {
    override fun invoke() {
        callback?.invoke(true)
    }
}
