package app.progress

import android.content.pm.PackageManager

/** The SDK's switches read from the manifest. */
object ProgressUtils {
    /** Whether the SDK logs app events on its own: the manifest's meta-data, on unless set false. */
    @JvmStatic
    fun isActive(): Boolean {
        val context = AppContext.get()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getBoolean("com.facebook.sdk.AutoLogAppEventsEnabled", true) ?: true
    }
}
