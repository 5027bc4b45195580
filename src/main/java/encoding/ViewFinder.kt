package encoding

import android.util.Base64

object ViewFinder {
    /** The bytes as one line of Base64 text. */
    @JvmStatic
    fun toBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
