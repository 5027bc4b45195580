/*
 * Computes the lowercase hex MD5 of a string's UTF-8 bytes and throws when called on the main
 * thread.
 */
package util.hash

import android.os.Looper
import com.google.android.gms.common.util.Hex
import com.galnobex.util.concurrent.OperationOnMainThreadException
import java.security.MessageDigest

private val digestProvider: Lazy<MessageDigest> = lazy { MessageDigest.getInstance("MD5") }

internal fun String.md5Hex(): String {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        throw OperationOnMainThreadException()
    }

    // The single lazy MessageDigest is locked per call because it is not thread-safe; digest()
    // resets it afterwards.
    val digest = digestProvider.value.let { md -> synchronized(md) { md.digest(this.toByteArray()) } }

    return Hex.bytesToStringLowercase(digest)
}
