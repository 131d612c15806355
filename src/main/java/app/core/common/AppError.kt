package app.core.common

/** Why the mirroring service cannot serve its stream (the server port is taken, no network address). */
data class AppError(val reason: String)
