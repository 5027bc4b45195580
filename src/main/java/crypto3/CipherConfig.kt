package crypto3

import java.security.SecureRandom

open class CipherConfig (
    val passphrase: String) {

    /** Salt of the keys AesEncryptor derives, random for each instance; carried in front of its ciphertext for decryptAes. */
    val salt: ByteArray =
            ByteArray(16).also { SecureRandom().nextBytes(it) }
}
