package app.core.common

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** Settings of the MJPEG mirror server (preferences "mirror_settings"): the port it listens on. */
class MirrorSettings(context: Context) {
    private val prefs = context.getSharedPreferences("mirror_settings", Context.MODE_PRIVATE)

    fun getServerPort(): Int = prefs.getInt("server_port", 8080)

    fun serverPortFlow(): Flow<Int> = flowOf(getServerPort())

    companion object {
        val module = module { single { MirrorSettings(androidContext()) } }

        /** Starts Koin with the mirroring settings, or adds them to a Koin already started without them. */
        @JvmStatic
        fun initKoin(context: Context) {
            val koin = GlobalContext.getOrNull()
            if (koin == null) {
                startKoin {
                    androidContext(context.applicationContext)
                    modules(module)
                }
            } else if (koin.getOrNull<MirrorSettings>() == null) {
                loadKoinModules(module { single { MirrorSettings(context.applicationContext) } })
            }
        }
    }
}
