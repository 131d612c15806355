/*
 * Runs as a started service only: onBind returns null and every request arrives as an IntentAction
 * in onStartCommand. The server and interface list are set up once in onCreate. Capture starts on
 * a CastIntent and is torn down by stopCapture, whether the projection is stopped or the service
 * destroyed. After each request except Exit, the current state is emitted on a flow held in the
 * companion, so collectors need no reference to the service.
 */
package com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.service

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import ads.banner.MjpegServer
import ads.banner.ProcessorFactory
import app.core.common.AppError
import app.core.common.MirrorSettings
import app.core.common.NetInterface
import app.core.common.ServiceMessage
import com.gardelia.to.smart.tv.R
import com.gardelia.to.smart.tv.ui.activities.function.screen_mirror.helper.IntentAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.context.GlobalContext
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Serves the screen as MJPEG at http://<address>:<port>/stream.mjpeg: starts the server when created,
 * captures the screen (MediaProjection -> ImageReader -> FrameProcessor) once the activity hands it
 * the capture permission, and reports its state through serviceMessageFlow.
 */
class ForegroundService : Service() {
    companion object {
        /**
         * With no replay, a collector sees only states emitted after it subscribes, which is why
         * every request, even GetServiceState, re-emits the state. Once 16 messages wait on a slow
         * collector, tryEmit drops further ones.
         */
        private val messages = MutableSharedFlow<ServiceMessage>(extraBufferCapacity = 16)

        fun serviceMessageFlow(): Flow<ServiceMessage> = messages.asSharedFlow()
    }

    private var state = ServiceMessage.ServiceState()
    private var server: MjpegServer? = null
    private var projection: MediaProjection? = null
    private var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    private val executor = Executors.newFixedThreadPool(2)
    private val frameProcessor = ProcessorFactory.create(executor)
    private lateinit var handler: Handler

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Image callbacks and the virtual display run on this thread, off the main thread that
        // onStartCommand uses.
        handler = Handler(HandlerThread("screen_mirroring").apply { start() }.looper)
        MirrorSettings.initKoin(this)
        // Koin is initialised first because this lookup needs it.
        val settings = GlobalContext.get().get<MirrorSettings>()
        state = try {
            server = MjpegServer(settings.getServerPort())
            val interfaces = NetInterface.all()
            ServiceMessage.ServiceState(
                interfaces = interfaces,
                error = if (interfaces.isEmpty()) AppError("no network address") else null
            )
        } catch (e: IOException) {
            // If the port cannot be opened, server stays null and the state carries only the
            // error.
            ServiceMessage.ServiceState(error = AppError(e.toString()))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // StartStream marks the permission pending only when not already streaming; a denial
        // clears it; Exit stops the service without emitting; a missing or unknown action only
        // re-reports the state. START_NOT_STICKY keeps the system from recreating the service
        // after killing it.
        when (val action = IntentAction.from(intent)) {
            is IntentAction.StartStream ->
                if (!state.isStreaming()) state = state.copy(permissionPending = true)
            is IntentAction.CastIntent -> startCapture(action.intent)
            is IntentAction.CastPermissionsDenied -> state = state.copy(permissionPending = false)
            is IntentAction.Exit -> {
                stopSelf()
                return START_NOT_STICKY
            }
            else -> Unit
        }
        messages.tryEmit(state)
        return START_NOT_STICKY
    }

    private fun startCapture(data: Intent) {
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel("screen_mirroring", getString(R.string.screen_mirror), NotificationManager.IMPORTANCE_LOW))
        val notification = NotificationCompat.Builder(this, "screen_mirroring")
            .setSmallIcon(R.drawable.ic_status_cast)
            .setContentTitle(getString(R.string.screen_mirror))
            .build()
        // The service has to be in the foreground before getMediaProjection is called; from
        // Android Q it also declares the media projection type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(1, notification)
        }
        // A null projection returns early, leaving the service in the foreground and the state
        // unchanged.
        val mediaProjection = getSystemService(MediaProjectionManager::class.java)!!
            .getMediaProjection(Activity.RESULT_OK, data) ?: return
        // Stopping the projection from outside tears capture down and reports the new state.
        mediaProjection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                stopCapture()
                messages.tryEmit(state)
            }
        }, Handler(Looper.getMainLooper()))
        val metrics = resources.displayMetrics
        val reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2)
        reader.setOnImageAvailableListener(frameProcessor, handler)
        // AUTO_MIRROR puts the default display's content on this virtual display, drawn into the
        // reader's surface.
        virtualDisplay = mediaProjection.createVirtualDisplay(
            "screen_mirroring", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
        )
        projection = mediaProjection
        imageReader = reader
        state = state.copy(streaming = true, permissionPending = false)
    }

    /**
     * The display is released before the reader closes, so nothing draws into a closed surface;
     * each field is nulled after release, so a repeat call skips anything already released.
     */
    private fun stopCapture() {
        virtualDisplay?.release()
        virtualDisplay = null
        projection?.stop()
        projection = null
        imageReader?.close()
        imageReader = null
        state = state.copy(streaming = false)
    }

    override fun onDestroy() {
        stopCapture()
        server?.dispose()
        executor.shutdown()
        // quitSafely lets messages already due on the capture thread run before the thread stops.
        handler.looper.quitSafely()
        super.onDestroy()
    }
}
