/*
 * Holds the PIN selection flow as state flows that the fragment observes, and moves it forward
 * from pin pad callbacks. An entry in EnteringState becomes Confirm with the entered values and
 * the confirm title. An entry in Confirm is turned into one string per key and passed to setPin,
 * which delegates to EncryptPinAndFinish. onAttemptsExceeded in Confirm sends the flow back to
 * EnteringState with an error title. A transform built from fresh random bytes is kept for the
 * life of each instance.
 */
package com.galnobex.security.select_pin.ui

import androidx.lifecycle.viewModelScope
import com.galnobex.R
import com.galnobex.security.select_pin.ui.SelectPINState.Confirm
import com.galnobex.security.select_pin.ui.SelectPINState.EnteringState
import com.galnobex.security.select_pin.ui.SelectPINState.InitialState
import app.security.cryptoscope.CryptoScope as CryptoOperation
import app.security.cryptoscope.CryptoScopeHolder as CryptoSession
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import security.CipherHandler
import crypto.DataEncryptor
import extensions.valueToString
import app.security2.KeyPairCryptoContext
import crypto.CryptoScopeOwner
import app.security2.KeyPairCryptoContextProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.hash.EncryptPinUseCase
import app.hash.SaltPrefixTransform
import hash.NonceTransform as WrappedTransform
import pin.ui.PinKey
import pin.ui.PinNumKeyValue
import kotlinx.coroutines.coroutineScope
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import java.security.SecureRandom
import javax.inject.Inject

/**
 * Built through Hilt's factory in the fragment. attemptTracker also serves as cipherHandler.
 */
class SelectPINViewModel @Inject constructor(
    val pinRepository: DataEncryptor,
    val encoder: EncryptPinUseCase,
    val attemptTracker: KeyPairCryptoContextProvider,
    val resourceManager: ResourceProvider,
) : BaseViewModel() {

    /** The crypto scope set up by init; encryptPinAndFinish encrypts the PIN within it. */
    lateinit var cryptoScopeOwner: CryptoScopeOwner

    var cryptoSession: CryptoSession<KeyPairCryptoContext, out CryptoOperation<KeyPairCryptoContext>>? = null

    /**
     * The single record of the current step. The fragment reads it through pinStateView and also
     * writes it: Finish(null) on back and InitialState on view creation.
     */
    val pinState = MutableStateFlow<SelectPINState>(InitialState)
    val pinStateView: StateFlow<SelectPINState> = pinState

    /**
     * Starts with the same strings the fragment sets in onViewCreated, so the header has text
     * before that runs.
     */
    val title = MutableStateFlow(resourceManager.getString(R.string.enter_pin_message))
    val titleView = title

    val subtitle =
        MutableStateFlow(resourceManager.getString(R.string.set_pin_screen_subtitle))
    val subtitleView = subtitle

    /**
     * Starts empty. The fragment passes pinValuesView to every bottomSheetPin it builds.
     */
    val pinValues = MutableStateFlow<Map<PinKey, PinNumKeyValue>>(emptyMap())
    val pinValuesView = pinValues

    val encryptor: WrappedTransform

    init {
        // 8 random bytes from a cryptographic random source
        val initialValue = ByteArray(8).also { SecureRandom().nextBytes(it) }
        // SaltPrefixTransform gets the fresh random bytes, so each view model instance builds its
        // transform from different bytes.
        encryptor = WrappedTransform(SaltPrefixTransform(initialValue))
    }

    val dispatcherProvider: DispatcherFactory = DefaultDispatcherFactory
    /**
     * The same attemptTracker object, typed as a CipherHandler.
     */
    private val cipherHandler: CipherHandler<KeyPairCryptoContext> = attemptTracker

    /**
     * This method does not compare the second entry with Confirm.values, because the fragment's
     * MatchingPinRule is given those values. Entries in InitialState, AttemptsExceededState or
     * Finish are dropped.
     */
    fun onPINEntered(pin: List<PinNumKeyValue>) {
        val pinState = pinState.value
        when {
            pinState is EnteringState -> {
                this.pinState.value = Confirm(pin)
                title.value = resourceManager.getString(R.string.confirm_pin)
                subtitle.value = resourceManager.getString(R.string.set_pin_screen_subtitle)
            }

            pinState is Confirm -> {
                // Each key is reduced to valueToString of its encryptedValue, giving setPin one
                // string per entered key, in entry order.
                val hexString = pin.map { valueToString(it.encryptedValue) }
                viewModelScope.launch {
                    setPin(hexString)
                }
            }
        }
    }

    /** Sets up the crypto scope and the digit keys' encrypted values (InitViewModel). */
    suspend fun init() = coroutineScope { with(InitViewModel(this@SelectPINViewModel)) { init() } }

    /** Encrypts the confirmed PIN and finishes with it (EncryptPinAndFinish). */
    suspend fun setPin(pins: List<String>) = EncryptPinAndFinish(this, pins).encryptPinAndFinish()

    /**
     * Only acts in Confirm. Returning to EnteringState drops the stored first entry, so the next
     * entry starts over as a new first PIN.
     */
    fun onAttemptsExceeded() {
        if (pinStateView.value is Confirm) {
            pinState.value = EnteringState
            title.value = resourceManager.getString(R.string.pins_not_match_error_message)
            subtitle.value = resourceManager.getString(R.string.please_try_again)
        }
    }
}
