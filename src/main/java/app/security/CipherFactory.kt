/*
 * Returns a new Cipher for the transformation string built from a CipherSpec; an unsupported
 * algorithm or padding throws.
 */
package app.security

import javax.crypto.Cipher
import security2.CipherSpec
import security2.toTransformation as asString

internal object CipherFactory : (CipherSpec) -> Cipher {
    override fun invoke(cipherSpec: CipherSpec): Cipher {
        return Cipher.getInstance(cipherSpec.asString())
    }
}
