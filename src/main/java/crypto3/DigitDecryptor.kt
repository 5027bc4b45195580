package crypto3

import security.crypto.HexDecryptor

interface DigitDecryptor : HexDecryptor {

    /**
     * Decrypts the first four encrypted digits, one byte each.
     */
    fun decryptDigits(encryptedDigits: Array<String?>): ByteArray

}
