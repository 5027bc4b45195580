/*
 * Holds an authorization state as a flow that starts at Idle. init launches a coroutine in
 * viewModelScope that awaits a crypto deferred built from the key-pair context provider. It then
 * sets the state to Init or Error, depending on which side of the Either it gets.
 */
package com.galnobex.ui.payment.tap_to_pay.view.fragment

import com.galnobex.security.authentication.dialog.AuthorizationState
import compat.DateTimeConverter
import crypto.DataDecryptor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.security2.KeyPairCryptoContext
import app.security2.KeyPairCryptoContextProvider
import app.screen.BaseViewModel
import security.CipherHandler
import security.CipherOperation
import androidx.lifecycle.viewModelScope
import app.common.AppHelpers
import app.either2.Either
import crypto.CryptoScopeOwner
import errors.AccountErrorSource
import kotlinx.coroutines.launch
import result.ApiResult

class QuaneVexAuthViewModel(
    effects: KeyPairCryptoContextProvider,
    authUseCase: DataDecryptor,
) : BaseViewModel() {

    val effects: CipherHandler<KeyPairCryptoContext> = effects
    val biometricHelper: DispatcherFactory = DefaultDispatcherFactory
    val authUseCase: CipherOperation = authUseCase

    val mutableState =
        DateTimeConverter.createStateFlow<AuthorizationState>(AuthorizationState.Idle)
    /**
     * state is the same object as mutableState, so observers of state see every value that init
     * writes.
     */
    val state = mutableState

    /** Opens the crypto scope the PIN is encrypted in: Init with its holder, or Error when it fails. */
    fun init() {
        viewModelScope.launch {
            // The coroutine suspends here until the deferred completes, and it ends early if
            // viewModelScope is cancelled when the view model is cleared.
            val result = AppHelpers.createCryptoDeferred(this, effects).await()
            if (result is Either.Right) {
                // The cast expects a CryptoScopeOwner, and any other Right value throws
                // ClassCastException inside the coroutine.
                mutableState.value = AuthorizationState.Init(result.value as CryptoScopeOwner)
            }
            if (result is Either.Left) {
                mutableState.value = AuthorizationState.Error(result.value as ApiResult<AccountErrorSource>)
            }
        }
    }
}
