package com.meltato.sdk.common.sdk_ads.listener

import ads.banner.AppLifecycleListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands process lifecycle start events to the application's listener.
 */
class SDKLifecycleObserver(private val listener: AppLifecycleListener) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = listener.onStart(owner)
}
