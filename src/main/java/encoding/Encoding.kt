package encoding

import android.util.Base64

/** PIN blocks travel between the PIN screens, the PIN store and the use cases as Base64 text. */
object Encoding {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}

fun encodeBytes(bytes: ByteArray): String = Encoding.encode(bytes)

fun decodeBytes(text: String): ByteArray = Encoding.decode(text)

/** The auth screens' name for the same encoding. */
object ViewFinder {
    fun toBase64(bytes: ByteArray): String = Encoding.encode(bytes)
}
