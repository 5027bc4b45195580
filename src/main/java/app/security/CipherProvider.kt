/*
 * Each call returns a new, uninitialized Cipher for the spec's transformation string, and callers
 * must init it.
 */
package app.security

import javax.crypto.Cipher
import security2.CipherSpec
import security2.toTransformation as asString

object CipherProvider : (CipherSpec) -> Cipher {

    override fun invoke(cipherSpec: CipherSpec): Cipher {
        return Cipher.getInstance(cipherSpec.asString())
    }
}
