/*
 * Decrypts data with AppHelpers.decryptAes under the inherited passphrase. It can decrypt either
 * one whole string or four separately encrypted digits, each reduced to a single byte.
 */
package crypto3

import charsets.AppCharsets
import app.common.AppHelpers

class PinDecryptor(security: String) : StringDecryptor(security), DigitDecryptor {

    override fun decryptHex(encryptedData: String): ByteArray {

        try {

            val decryptedString = AppHelpers.decryptAes(
                    encryptedData.toByteArray(AppCharsets.DEFAULT).toString(AppCharsets.DEFAULT),
                    passphrase
            )

            return decryptedString!!.toByteArray(AppCharsets.DEFAULT)

        } catch (e: Exception) {
            // A null plaintext fails on the !! above and, like any other failure, surfaces here
            // wrapped.
            throw RuntimeException("Cannot decrypt data", e)
        }

    }

    /**
     * Only indices 0–3 are read, so extra entries are ignored. An array shorter than four throws
     * ArrayIndexOutOfBoundsException, and a null entry throws IllegalArgumentException.
     */
    override fun decryptDigits(encryptedDigits: Array<String?>): ByteArray {
        return byteArrayOf(
                decryptDigit(encryptedDigits[0]),
                decryptDigit(encryptedDigits[1]),
                decryptDigit(encryptedDigits[2]),
                decryptDigit(encryptedDigits[3])
        )
    }

    fun decryptDigit(digit: String?): Byte {
        if (digit != null) {
            val d = AppHelpers.decryptAes(digit, passphrase)
            // Only the first character of the plaintext is kept, narrowed to a byte: '7' becomes
            // 55. Unlike decryptHex, a null or empty result is not wrapped.
            return d!!.toCharArray()[0].toByte()
        } else {
            throw IllegalArgumentException("cannot decrypt null digit")
        }
    }
}
