package encoding

import android.util.Base64

/** PIN blocks as text and back: one line of Base64 each, so the ";;" separator never occurs inside a block. */
object Encoding {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
