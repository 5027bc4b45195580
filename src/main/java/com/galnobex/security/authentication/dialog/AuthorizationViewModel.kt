package com.galnobex.security.authentication.dialog

import app.security2.KeyPairCryptoContext
import app.security2.KeyPairCryptoContextProvider
import app.hash.EncryptPinUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.screen.BaseViewModel
import security.CipherHandler

class AuthorizationViewModel(
    authorizationEvents: KeyPairCryptoContextProvider,
    private val useCase: EncryptPinUseCase
) : BaseViewModel() {
    /**
     * Compiles only because the provider type is a CipherHandler of KeyPairCryptoContext.
     */
    private val authorizationEvents: CipherHandler<KeyPairCryptoContext> = authorizationEvents
    /**
     * State starts Idle; only this class can change it, callers read it through state.
     */
    private val mutableState = MutableStateFlow<AuthorizationState>(AuthorizationState.Idle)
    val state: StateFlow<AuthorizationState> = mutableState
}
