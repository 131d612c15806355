/*
 * Subscribes to the foreground service's message flow and forwards every message to the activity
 * through an EventForwarder, suspending until collection ends.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror

import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.service.ForegroundService

internal class ForegroundCollector(
    private val activity: ScreenMirroringActivity
) {
    suspend fun collect() {
        ForegroundService.serviceMessageFlow()
            .collect(EventForwarder(activity))
    }
}
