/*
 * Produces a fresh AES key from 256 random bits, that is 32 bytes from SecureRandom.
 */
package app.security2

import security.wipe
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import security2.Algorithm

object SecretKeyGenerator: () -> SecretKey {

    override fun invoke(): SecretKey {
        val random = SecureRandom()
        val key = ByteArray(256 / 8)
        random.nextBytes(key)
        // SecretKeySpec keeps its own copy of the bytes, so wiping the local array afterwards
        // leaves the returned key intact.
        return SecretKeySpec(key, Algorithm.AES.getValue()).also { key.wipe() }
    }
}
