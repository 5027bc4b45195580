package app.exception

import app.platform.BasePlatformSupport

/**
 * Attaches a suppressed exception directly when the Android SDK level is unknown or at least 19,
 * otherwise falls back to the base implementation.
 */
open class SuppressingExceptionHandler : BasePlatformSupport() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = AndroidSdk.sdkInt
        // Throwable.addSuppressed exists on Android only from API 19. An unknown level, as on a
        // plain JVM, uses it directly.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object AndroidSdk {
        /**
         * Android's SDK_INT, or `null` when it cannot be determined or is not positive.
         */
        val sdkInt: Int? = runCatching {
            val versionClassName = "android.os.Build\$VERSION"
            val clazz = Class.forName(versionClassName)
            clazz.getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
