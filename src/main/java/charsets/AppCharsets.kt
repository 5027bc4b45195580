package charsets

import java.nio.charset.Charset

/** The character set the app's encryption helpers turn text into bytes with. */
object AppCharsets {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
