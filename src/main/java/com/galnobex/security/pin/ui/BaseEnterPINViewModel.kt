/*
 * Builds a PIN pad whose ten digit keys carry encrypted values rather than plain digits, and
 * checks the PIN typed on it. init gets a crypto scope from the holder, encrypts each digit on the
 * IO dispatcher and moves state from LoadingState to Ready or Error. numKeyValueMap follows state
 * and keeps the last Ready map. onPINEntered maps the pad's values back to their keys, runs
 * validatePin, and then either moves to PINEntered or emits on pinPadEvents. init must have
 * published Ready before onPINEntered runs, because the key lookup relies on that map.
 */
package com.galnobex.security.pin.ui

import androidx.lifecycle.viewModelScope
import coroutines.ioDispatcher
import app.security2.KeyPairCryptoContext
import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.CryptoScopeHolder
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import crypto.DataEncryptor as EncryptionGatewayImpl
import hash.NonceTransform
import app.hash.SaltPrefixTransform
import app.common.AppHelpers
import java.security.SecureRandom
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import pin.ui.PinKey
import pin.ui.PinNumKeyValue
import pinvalues.PinValueSource
import app.screen.BaseViewModel
import security.EncryptionGateway
import extensions.valueToString
import validation.PinValidationRule.PinValidationResult

abstract class BaseEnterPINViewModel(
    cipher: EncryptionGatewayImpl,
) : BaseViewModel(), PinValueSource<PinNumKeyValue> {
    /**
     * Set by init and kept only until onCleared sets it back to null.
     */
    var keySource: CryptoScopeHolder<KeyPairCryptoContext, out CryptoScope<KeyPairCryptoContext>>? = null

    val storage: DispatcherFactory = DefaultDispatcherFactory
    val cipher: EncryptionGateway = cipher
    /**
     * Starts as LoadingState. Within this class only init, onPINEntered and
     * onMaxEnterPinAttemptsExceeded write it, and state exposes this same mutable flow.
     */
    val mutableState = MutableStateFlow<EnterPinState>(EnterPinState.LoadingState)
    override val state: MutableStateFlow<EnterPinState> = mutableState

    /**
     * Non-Ready states map to null and are filtered out, so the value keeps the last Ready map. It
     * starts as an empty map, and with WhileSubscribed it only tracks state while something
     * collects it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val numKeyValueMap: StateFlow<Map<PinKey, PinNumKeyValue>?> =
        state.mapLatest {
            when (it) {
                is EnterPinState.Ready -> it.numKeyValues
                else -> null
            }
        }.filterNotNull().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyMap())

    // Random 8-byte salt used when deriving the nonce of each number key.
    override val nonceGenerator =
        NonceTransform(
            SaltPrefixTransform(
                ByteArray(8).also { SecureRandom().nextBytes(it) }
            )
        )

    /**
     * Encrypts the value of every number key within the scope of [keySource]
     * and publishes the result as [state].
     */
    fun init(keySource: CryptoScopeHolder<KeyPairCryptoContext, out CryptoScope<KeyPairCryptoContext>>) {
        this.keySource = keySource
        viewModelScope.launch {
            val scope = keySource.getScope()
            val numKeyEncryptedValueMap = withContext(storage.ioDispatcher) {
                // Fixed table from each of the ten digit keys to the character it stands for.
                val list = buildMap {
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
                }

                // Each character becomes its character code as one byte, so '7' gives 55. That
                // byte is both the nonce input and the plaintext.
                val keyValues = list.mapValues { (_, value) ->
                    val byte = value.code.toByte()

                    val nonce = nonceGenerator.transform(byteArrayOf(byte))

                    val encryptedValueE = AppHelpers.runCryptoSuspend(cipher, scope, byteArrayOf(byte))
                    // The first failed encryption returns Left from the whole withContext block,
                    // so the remaining keys are skipped and no partial map is published.
                    when (encryptedValueE) {
                        is Either.Right -> {
                            PinNumKeyValue(
                                nonce = nonce,
                                encryptedValue = encryptedValueE.value as ByteArray,
                            )
                        }

                        is Either.Left -> return@withContext Either.Left(encryptedValueE.value)
                    }
                }
                Either.Right(keyValues)
            }

            when (numKeyEncryptedValueMap) {
                is Either.Left -> {
                    AppLogger.getInstance().log("BaseEnterPINVM key values load error")
                    mutableState.value = EnterPinState.Error(EnterPINError.GenericError)
                }

                is Either.Right -> {
                    AppLogger.getInstance().log("BaseEnterPINVM key values loaded")
                    mutableState.value = EnterPinState.Ready(
                        numKeyValues = numKeyEncryptedValueMap.value
                    )
                }
            }
        }
    }

    /** Wrong-PIN answers of validatePin; the PIN pad shows each one and counts the attempt. */
    val pinPadEvents = MutableSharedFlow<PinValidationResult.Error>(extraBufferCapacity = 1)

    /** Checks the full PIN from the pad; a right one becomes PINEntered with each digit's encrypted value in hex. */
    fun onPINEntered(values: List<PinNumKeyValue>) {
        viewModelScope.launch {
            val keys = numKeyValueMap.value.orEmpty()
            // Pairs each entered value with the key whose stored value is equal. first throws if
            // nothing matches, for example while the map is still empty.
            val pin = values.map { value -> keys.entries.first { it.value == value }.key to value }
            when (val result = validatePin(pin)) {
                is PinValidationResult.Success ->
                    mutableState.value = EnterPinState.PINEntered(values.map { valueToString(it.encryptedValue) })
                is PinValidationResult.Error -> pinPadEvents.emit(result)
            }
        }
    }

    /**
     * Replaces whatever the current state is, Ready included, with the attempts-exceeded error.
     */
    fun onMaxEnterPinAttemptsExceeded() {
        mutableState.value = EnterPinState.Error(EnterPINError.AttemptsExceeded)
    }

    override fun onCleared() {
        super<BaseViewModel>.onCleared()
        // Drops the holder so the cleared view model no longer refers to it.
        keySource = null
    }
}
