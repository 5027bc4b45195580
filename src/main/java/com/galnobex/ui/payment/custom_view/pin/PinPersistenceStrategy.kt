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
 * Keeps a verified PIN on this phone: it is decrypted from its hex form, encrypted again in the
 * key-pair scope and stored by the PIN repository that [b0_2] holds.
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
            cryptoScope(keyPairCryptoContextProvider) {
                when (val encrypted = newDataEncryptor.encryptData(this, pin, null)) {
                    is Either.Right -> Either.Right((savePINUseCase.a as PinRepository).storePin(this, listOf(encrypted.value)))
                    is Either.Left -> encrypted
                }
            }
        } finally {
            // The plain PIN bytes are zeroed whether the save returns or throws.
            pin.fill(0)
        }
    }
}
