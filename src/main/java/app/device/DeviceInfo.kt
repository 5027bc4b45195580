package app.device

import com.google.android.exoplayer2.util.Util

/** The device's Android SDK level, as the player reads it. */
object DeviceInfo {
    @JvmField
    val sdkInt: Int = Util.SDK_INT
}
