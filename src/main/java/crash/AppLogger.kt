package crash

import android.util.Log

/**
 * Crash-report log of the app: breadcrumbs, recorded exceptions and the user they belong to. No
 * crash service is bundled, so everything goes to the system log.
 */
open class AppLogger {
    private var userId: String = ""

    fun init() {
        log("crash logging started")
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) = log(message)

    fun log(throwable: Throwable) = recordException(throwable)

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "user '$userId'", throwable)
    }

    fun logError(throwable: Throwable) = recordException(throwable)

    fun setUserId(userId: String) {
        this.userId = userId
    }

    companion object {
        private const val TAG = "AppLogger"
        private val instance = AppLogger()

        @JvmStatic
        fun getInstance(): AppLogger = instance
    }
}
