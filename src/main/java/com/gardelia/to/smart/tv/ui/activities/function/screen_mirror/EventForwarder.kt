/*
 * Collects service messages and hands each one to the activity's emitActivity, which re-emits it
 * on eventFlow and then processes it.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror

import app.core.common.ServiceMessage
import kotlinx.coroutines.flow.FlowCollector

internal class EventForwarder(
    private val activity: ScreenMirroringActivity,
) : FlowCollector<ServiceMessage> {
    override suspend fun emit(value: ServiceMessage) {
        with(activity) {
            eventFlow.emitActivity(value)
        }
    }
}
