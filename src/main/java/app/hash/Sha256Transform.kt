/*
 * Hashes the input bytes into a new 32-byte SHA-256 digest on each call.
 */
package app.hash

import java.security.MessageDigest

class Sha256Transform : ByteTransform {
    override fun transform(value: ByteArray): ByteArray {
        val md = MessageDigest.getInstance("SHA-256")
        md.update(value)
        return md.digest()
    }
}
