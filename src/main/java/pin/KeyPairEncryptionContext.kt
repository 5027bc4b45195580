package pin

import crypto3.DigitDecryptor
import security.crypto.RsaDecryptor
import security.crypto.RsaKeyStoreContext

/** Decrypts the PIN digits the keypad stored, each encrypted on its own with the key store's key pair. */
class KeyPairEncryptionContext(context: RsaKeyStoreContext) : RsaDecryptor(context), DigitDecryptor {
    override fun decryptDigits(encryptedDigits: Array<String?>): ByteArray =
        ByteArray(4) { decryptHex(encryptedDigits[it])[0] }
}
