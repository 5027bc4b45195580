/*
 * Encrypts a byte secret with AES in CBC mode with PKCS5 padding. The key comes from
 * AppHelpers.deriveKeyPbkdf2, using the passphrase and salt inherited from CipherConfig. The
 * result is salt, IV and ciphertext joined and Base64-encoded.
 */
package crypto3

import android.util.Base64
import charsets.AppCharsets
import app.common.AppHelpers
import java.nio.charset.Charset
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import security.crypto.HexEncryptor

class AesEncryptor(security: String) : CipherConfig(security), HexEncryptor {

    /**
     * The result is Base64 text without padding, not hex. For example, a secret that encodes to 5
     * bytes pads to one 16-byte block, giving 16 + 16 + 16 = 48 bytes, or 64 characters.
     */
    override fun encryptToHex(secret: ByteArray): String {

        val secret2: String = secret.toString(AppCharsets.DEFAULT)
        val encrypted: String? = try {
            // The key is derived again on every call, but one instance's salt is fixed, so all its
            // calls get the same key.
            val keyBytes = AppHelpers.deriveKeyPbkdf2(passphrase, salt)
            val keyS = SecretKeySpec(
                keyBytes,
                "AES"
            )
            val c = Cipher
                .getInstance(
                    "AES/CBC/PKCS5Padding"
                )
            // A random IV for each encryption; salt and IV are carried in front of the ciphertext for decryptAes
            val iv2 = IvParameterSpec(ByteArray(16).also { SecureRandom().nextBytes(it) })
            c.init(Cipher.ENCRYPT_MODE, keyS, iv2)
            // Layout: bytes 0–15 are the salt, 16–31 the IV, and 32 onward the ciphertext.
            val encVal = salt + iv2.iv + c.doFinal(secret2.toByteArray(Charset.defaultCharset()))
            Base64.encodeToString(encVal, Base64.NO_PADDING)
        } catch (e: Exception) {
            // Any failure in key derivation, cipher setup or encryption reaches callers as this
            // exception, with the cause attached.
            throw IllegalStateException("Encryption failed", e)
        }

        return encrypted!!
    }
}
