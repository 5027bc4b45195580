package app.core.util

import com.google.android.exoplayer2.util.Util

/** ExoPlayer's Util under the name the player code uses: the SDK level and invariant formatting. */
object Logger2 {
    @JvmField
    val level: Int = Util.SDK_INT

    @JvmStatic
    fun formatMessage(format: String, vararg args: Any): String = Util.formatInvariant(format, *args)
}
