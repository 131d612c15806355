/*
 * Each request is written into an Intent as its name string under EXTRA_ACTION and read back by
 * from(), which ForegroundService calls in onStartCommand. The name passed to each subclass must
 * match its branch in from()'s when. CastIntent also carries the capture permission Intent under
 * EXTRA_DATA.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.helper

import android.content.Context
import android.content.Intent
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.service.ForegroundService

/** Requests to the mirroring ForegroundService, carried in an Intent extra. */
sealed class IntentAction(private val name: String) {
    open fun addTo(intent: Intent): Intent = intent.putExtra(EXTRA_ACTION, name)

    /** Sends this request to ForegroundService (starting it if needed). */
    fun handle(context: Context) {
        context.startService(addTo(Intent(context, ForegroundService::class.java)))
    }

    object GetServiceState : IntentAction("GetServiceState")
    object StartStream : IntentAction("StartStream")
    object CastPermissionsDenied : IntentAction("CastPermissionsDenied")
    object Exit : IntentAction("Exit")

    /** The screen-capture permission result data the service opens the MediaProjection with. */
    class CastIntent(val intent: Intent) : IntentAction("CastIntent") {
        /**
         * this.intent is the carried permission Intent; the parameter is the Intent being filled.
         */
        override fun addTo(intent: Intent): Intent = super.addTo(intent).putExtra(EXTRA_DATA, this.intent)
    }

    companion object {
        const val EXTRA_ACTION = "screen_mirror_intent_action"
        const val EXTRA_DATA = "screen_mirror_intent_data"

        /**
         * A null Intent or a missing or unknown name gives null; a CastIntent name without
         * EXTRA_DATA throws at the !!.
         */
        fun from(intent: Intent?): IntentAction? = when (intent?.getStringExtra(EXTRA_ACTION)) {
            "GetServiceState" -> GetServiceState
            "StartStream" -> StartStream
            "CastPermissionsDenied" -> CastPermissionsDenied
            "Exit" -> Exit
            "CastIntent" -> CastIntent(intent.getParcelableExtra(EXTRA_DATA)!!)
            else -> null
        }
    }
}
