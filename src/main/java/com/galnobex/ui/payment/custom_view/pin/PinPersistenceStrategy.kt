package com.galnobex.ui.payment.custom_view.pin

import androidx.appcompat.app.b0_2
import app.either2.Either
import app.hash.PinRepository
import app.security.cryptoscope.cryptoScope
import app.security2.KeyPairCryptoContext
import security.CipherHandler
import security.EncryptionGateway
import security.crypto.HexDecryptor

/**
 * Keeps a verified PIN on this phone: it is decrypted from its hex form, each digit encrypted again
 * in the key-pair scope and stored by the PIN repository that [b0_2] holds.
 */
object PinPersistenceStrategy {
    suspend fun savePinCoroutine(
        keyPairCryptoContextProvider: CipherHandler<KeyPairCryptoContext>,
        savePINUseCase: b0_2,
        pinDecryptor: HexDecryptor,
        encryptedPIN: String,
        newDataEncryptor: EncryptionGateway
    ) {
        val pin = pinDecryptor.decryptHex(encryptedPIN)
        try {
            val result = cryptoScope(keyPairCryptoContextProvider) {
                // One block per digit, each encrypted as the PIN pad encrypts its key.
                val blocks = pin.map { digit ->
                    when (val encrypted = newDataEncryptor.encryptData(this, byteArrayOf(digit), null)) {
                        is Either.Right -> encrypted.value
                        is Either.Left -> return@cryptoScope encrypted
                    }
                }
                Either.Right((savePINUseCase.a as PinRepository).storePin(this, blocks))
            }
            if (result is Either.Left) throw IllegalStateException("PIN could not be encrypted")
        } finally {
            // The plain PIN bytes are zeroed whether the save returns or throws.
            pin.fill(0)
        }
    }
}
