package app.device

import android.content.Context
import com.google.android.exoplayer2.util.Util

/** The device's Android SDK level, as the player reads it. */
object DeviceInfo {
    @JvmField
    val sdkInt: Int = Util.SDK_INT

    /** The app's label, as the Facebook SDK's prediction task reads it. */
    fun getLabel(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
