/*
 * Decrypts text with AppHelpers.decryptAes under the passphrase from CipherConfig and returns the
 * plaintext bytes in AppCharsets.DEFAULT.
 */
package crypto3

import charsets.AppCharsets
import app.common.AppHelpers
import security.crypto.HexDecryptor

open class StringDecryptor(security: String) : CipherConfig(security), HexDecryptor {

    override fun decryptHex(encryptedData: String): ByteArray {

        try {

            val decryptedString = AppHelpers.decryptAes(
                    encryptedData, passphrase)

            return decryptedString!!.toByteArray(AppCharsets.DEFAULT)

        } catch (e: Exception) {
            // A null plaintext from decryptAes also ends here.
            throw RuntimeException("Cannot decrypt data", e)
        }

    }
}
