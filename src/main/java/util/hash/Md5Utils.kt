package util.hash

import java.security.MessageDigest

object Md5Utils {
    /** The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits. */
    @JvmStatic
    fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
