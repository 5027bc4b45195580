/*
 * Turns three inputs into one AuthenticationEvent for the auth screen: whether strong biometrics
 * can authenticate, the prompt state in events, and the entered PIN list in pinList. Nothing is
 * derived until initInternal runs; it collects the combined flow into _state and seeds events from
 * the biometric check. A non-null pinList always wins over the prompt state and yields
 * FinishedEvent, while callback errors bypass the flow and write _state directly.
 */
package com.galnobex.security.authentication.ui

import androidx.biometric.BiometricManager
import androidx.lifecycle.viewModelScope
import app.database.cache.MediaLoggerAdapter
import crypto.CryptoScopeOwner
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import credit.state.ErrorValuesBuilder
import credit.state.GenericErrorValues
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import logging.AppLogger as CrashLogger
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.hash.HasPinLocallyUseCase
import app.auth.biometrics.pinEnteredContinuation

@OptIn(ExperimentalCoroutinesApi::class)
abstract class BaseAuthViewModel(
    internal val biometricManager: BiometricManager?,
    internal val hasPINLocallyUseCase: HasPinLocallyUseCase,
    internal val userRepository: MediaLoggerAdapter,
    val resourceManager: ResourceProvider
) : BaseViewModel() {
    internal val authMethod: DispatcherFactory = DefaultDispatcherFactory
    /**
     * Null means no PIN has been entered yet; any non-null list, even an empty one, leads to
     * FinishedEvent.
     */
    internal val pinList = MutableStateFlow<List<String>?>(null)

    /**
     * Holds AuthorizedEvent only until the flow started by initInternal emits its first value.
     */
    val _state = MutableStateFlow<AuthenticationEvent>(AuthenticationEvent.AuthorizedEvent)
    val uiState: StateFlow<AuthenticationEvent> = this._state

    // Shared, replayed answer to whether biometric authentication can be used on this device.
    private val biometricsSupported: SharedFlow<Boolean> = flow {
        // A null biometricManager makes this emit false, so the PIN-only branch is taken.
        emit(
            biometricManager?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS
        )
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * A replay of 1 lets the prompt state seeded in initInternal reach the combine even if it is
     * emitted before the combine subscribes.
     */
    internal val events = MutableSharedFlow<PinPromptState>(replay = 1)

    interface AuthCallback {
        fun onResult(handler: (GenericErrorValues?) -> Unit)
    }

    fun initInternal(callback: AuthCallback) {
        viewModelScope.launch {
            // cryptoScopeOwner always holds a value, so this emits once biometricsSupported does. The
            // owner value is ignored.
            combine(cryptoScopeOwner, biometricsSupported) { _: CryptoScopeOwner?, supported: Boolean ->
                CrashLogger.getInstance().log("baseAuthVM cryptoScopeOwner loaded, biometricsSupported=$supported")
                supported
            }.flatMapLatest { pinAvailable ->
                if (!pinAvailable) {
                    // Without strong biometrics only pinList counts: null gives
                    // PinEnabledEvent(false) and a list gives FinishedEvent.
                    pinList.mapLatest { list ->
                        if (list != null) {
                            AuthenticationEvent.FinishedEvent(list, true, false)
                        } else {
                            AuthenticationEvent.PinEnabledEvent(false)
                        }
                    }
                } else {
                    // With biometrics, EmptyState plus a null pinList gives NoneEvent, and
                    // PinAvailableState(true) gives PinEnabledEvent(true); once pinList holds two
                    // blocks the result is FinishedEvent whatever events holds.
                    combine(events, pinList) { method, list ->
                        CrashLogger.getInstance().log(
                            "baseAuthVM cryptoScopeOwner methodChanged=$method, pinEntered=${list != null}"
                        )
                        if (list != null) {
                            AuthenticationEvent.FinishedEvent(list, true, false)
                        } else {
                            when (method) {
                                is PinPromptState.PinAvailableState ->
                                    AuthenticationEvent.PinEnabledEvent(method.biometricsAvailable)
                                PinPromptState.EmptyState -> AuthenticationEvent.NoneEvent
                            }
                        }
                    }
                }
            }.collect(_state)
        }
        viewModelScope.launch {
            // first() waits for the shared biometric check; supported devices start at EmptyState
            // and others at PinAvailableState(false).
            if (biometricsSupported.first()) {
                events.tryEmit(PinPromptState.EmptyState)
            } else {
                events.tryEmit(PinPromptState.PinAvailableState(false))
            }
            // The handler turns a null error into a default built one and sets ErrorEvent; a later
            // emission of the collected flow, such as a new pinList, replaces it.
            callback.onResult { authError ->
                val error = authError ?: ErrorValuesBuilder().build()
                _state.value = AuthenticationEvent.ErrorEvent(error)
            }
        }
    }

    /** Hands the PIN blocks on as the entered PIN (app.auth.biometrics.pinEnteredContinuation). */
    suspend fun onPinEntered(pinBytesList: List<ByteArray>) = pinEnteredContinuation(pinBytesList)

    /** The crypto scope the PIN is encrypted in, once the auth screen has been handed one. */
    val cryptoScopeOwner = MutableStateFlow<CryptoScopeOwner?>(null)

    /** cryptoScopeOwner under the name the tap-to-pay screen sets it by. */
    val mutableState get() = cryptoScopeOwner

    companion object {
        /**
         * Bundle keys for the fragment results: the encrypted PIN array and the
         * biometrics-initialized flag.
         */
        const val KEY_ENCRYPTED_CRYPTO: String = "1NZi3eDk9Tjtuugi"
        const val KEY_BIOMETRICS_INITIALIZED: String = "Qc7drbZY8GdUEp1k"
    }
}
