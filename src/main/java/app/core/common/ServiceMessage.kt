/*
 * Two kinds of message: a snapshot of the streaming service's state, or a request to close the
 * activity.
 */
package app.core.common

/** What the mirroring ForegroundService tells ScreenMirroringActivity. */
sealed class ServiceMessage {
    /**
     * Every field has a default, so ServiceState() means idle: not streaming, no pending
     * permission, no interfaces and no error.
     */
    data class ServiceState(
        private val streaming: Boolean = false,
        private val permissionPending: Boolean = false,
        private val interfaces: List<NetInterface> = emptyList(),
        private val error: AppError? = null,
    ) : ServiceMessage() {
        fun isStreaming(): Boolean = streaming
        fun waitingForPermission(): Boolean = permissionPending
        fun netInterfaces(): List<NetInterface> = interfaces
        fun appError(): AppError? = error
    }

    object FinishActivity : ServiceMessage()
}
