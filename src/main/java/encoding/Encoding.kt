package encoding

import android.util.Base64
import extensions.valueToString
import util.fromHex

/** The PIN store's blocks, joined for the check-PIN body, as Base64 text. */
object Encoding {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}

/** PIN blocks travel between the PIN screens and the use cases as hex text, as the PIN pad writes them (valueToString). */
fun encodeBytes(bytes: ByteArray): String = valueToString(bytes)

fun decodeBytes(text: String): ByteArray = text.fromHex()

/** The auth screens' name for the PIN blocks' text form (hex, as the tap-to-pay screen reads them back with fromHex). */
object ViewFinder {
    fun toBase64(bytes: ByteArray): String = encodeBytes(bytes)
}
