/*
 * Prepares the PIN keypad. It first obtains a crypto scope owner and stores it on the view model.
 * Then, on the provider's dispatcher, it maps each digit key 0–9 to two values derived from that
 * digit's single byte. If every digit succeeds, the map is published with EnteringState. If any
 * digit fails, an empty map is published with InitialState.
 */
package com.galnobex.security.select_pin.ui

import app.common.AppHelpers
import app.coroutines.context.dispatcherFor
import app.either2.Either
import crypto.CryptoScopeOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import pin.ui.PinKey
import pin.ui.PinNumKeyValue

class InitViewModel(private val viewModel: SelectPINViewModel) {
    suspend fun CoroutineScope.init() {
        val scopeValue = AppHelpers.createCryptoDeferred(this, viewModel.attemptTracker).await()
        val scope = when (scopeValue) {
            is Either.Left -> {
                viewModel.pinState.value = SelectPINState.InitialState
                return
            }

            is Either.Right -> scopeValue.value as CryptoScopeOwner
        }

        // Kept on the view model so EncryptPinAndFinish can later reuse the same scope owner.
        viewModel.cryptoScopeOwner = scope

        val cryptoScope = scope.getScope()

        // Maps each digit key to its encrypted values; the first failure ends the mapping
        val numKeyEncryptedValueMap = withContext(dispatcherFor(viewModel.dispatcherProvider)) {
            buildMap<PinKey, Char> {
                put(PinKey.NUM_KEY_0, '0')
                put(PinKey.NUM_KEY_1, '1')
                put(PinKey.NUM_KEY_2, '2')
                put(PinKey.NUM_KEY_3, '3')
                put(PinKey.NUM_KEY_4, '4')
                put(PinKey.NUM_KEY_5, '5')
                put(PinKey.NUM_KEY_6, '6')
                put(PinKey.NUM_KEY_7, '7')
                put(PinKey.NUM_KEY_8, '8')
                put(PinKey.NUM_KEY_9, '9')
            }.mapValues { entry ->
                val keyByte = entry.value.code.toByte()
                val plain = byteArrayOf(keyByte)
                val encryptedHash = viewModel.encryptor.transform(plain)
                // Each entry pairs the encryptor's transform of the byte with the repository's
                // crypto result on a fresh copy of that byte.
                when (val enc = AppHelpers.runCryptoSuspend(viewModel.pinRepository, cryptoScope, byteArrayOf(keyByte))) {
                    is Either.Left -> return@withContext Either.Left(enc.value)
                    is Either.Right -> PinNumKeyValue(encryptedHash, enc.value as ByteArray)
                }
            }.let { Either.Right(it) }
        }

        when(numKeyEncryptedValueMap) {
            is Either.Left -> {
                // Clears any previously published keypad values before the flow returns to the
                // initial state.
                viewModel.pinValues.value = mapOf()
                viewModel.pinState.value = SelectPINState.InitialState
            }

            is Either.Right -> {
                viewModel.pinValues.value = numKeyEncryptedValueMap.value
                viewModel.pinState.value = SelectPINState.EnteringState
            }
        }
    }
}
