package com.galnobex.ui.payment.tap_to_pay.view.fragment

import com.galnobex.security.authentication.dialog.AuthorizationState
import androidx.lifecycle.viewModelScope
import app.either2.Either
import app.security.cryptoscope.CryptoContextScope
import app.security.cryptoscope.CryptoScope
import compat.DateTimeConverter
import crypto.CryptoScopeOwner
import kotlinx.coroutines.launch
import crypto.DataDecryptor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.security2.KeyPairCryptoContext
import app.security2.KeyPairCryptoContextProvider
import app.screen.BaseViewModel
import security.CipherHandler
import security.CipherOperation

class QuaneVexAuthViewModel(
    effects: KeyPairCryptoContextProvider,
    authUseCase: DataDecryptor,
) : BaseViewModel() {

    /**
     * The constructor arguments are kept under the CipherHandler and CipherOperation types.
     */
    val effects: CipherHandler<KeyPairCryptoContext> = effects
    val biometricHelper: DispatcherFactory = DefaultDispatcherFactory
    val authUseCase: CipherOperation = authUseCase

    /**
     * Starts at Idle. The flow exposed as state is this same object, so anything holding state can
     * also change it.
     */
    val mutableState =
        DateTimeConverter.createStateFlow<AuthorizationState>(AuthorizationState.Idle)
    val state = mutableState
    internal val _state get() = mutableState

    /**
     * Gets the key-pair context from effects and offers it as the Init scope that the PIN is
     * encrypted in; a failure becomes Error. The scope is released when the view model is cleared.
     */
    fun init() {
        viewModelScope.launch {
            mutableState.value = when (val result = effects.handle()) {
                is Either.Right -> {
                    val scope = CryptoContextScope(result.value)
                    addCloseable { scope.destroy() }
                    AuthorizationState.Init(object : CryptoScopeOwner {
                        override fun getScope(): CryptoScope<KeyPairCryptoContext> = scope
                    })
                }
                is Either.Left -> AuthorizationState.Error(result.value)
            }
        }
    }
}
