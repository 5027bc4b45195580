// Stand-in for ExoPlayer's Util under a shortened package (ExoPlayer is not on the class path): formatInvariant, String.format in the US locale.
package media

import java.util.Locale

object Util {
    @JvmStatic
    fun formatInvariant(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}
