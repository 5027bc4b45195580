package media

import com.google.android.exoplayer2.util.Util

/** ExoPlayer's Util under the names the RTSP code uses. */
object MediaUtil {
    @JvmField
    val API_LEVEL: Int = Util.SDK_INT

    /** Microseconds to milliseconds, keeping the unset time as it is. */
    @JvmStatic
    fun toMillis(timeUs: Long): Long = Util.usToMs(timeUs)

    @JvmStatic
    fun format(format: String, vararg args: Any): String = Util.formatInvariant(format, *args)
}
