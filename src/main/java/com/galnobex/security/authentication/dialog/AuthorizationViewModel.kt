package com.galnobex.security.authentication.dialog

import app.security2.KeyPairCryptoContext
import app.security2.KeyPairCryptoContextProvider
import app.hash.EncryptPinUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.screen.BaseViewModel
import crypto.CryptoScopeOwner
import security.CipherHandler

class AuthorizationViewModel(
    authorizationEvents: KeyPairCryptoContextProvider,
    internal val useCase: EncryptPinUseCase
) : BaseViewModel() {
    /**
     * Compiles only because the provider type is a CipherHandler of KeyPairCryptoContext.
     */
    internal val authorizationEvents: CipherHandler<KeyPairCryptoContext> = authorizationEvents
    /**
     * State starts Idle; only this class can change it, callers read it through state.
     */
    internal val mutableState = MutableStateFlow<AuthorizationState>(AuthorizationState.Idle)
    val state: StateFlow<AuthorizationState> = mutableState

    // Opens the key-pair scope the PIN is entered in as the dialog's view model is made (Init, or Error).
    init {
        viewModelScope.launch { InitSuspendLambda(this@AuthorizationViewModel)(this) }
    }

    /** The PIN blocks the authentication screen hands back are encrypted for the payment (Authorized, or Error). */
    fun onAuthorized(pinBlocks: List<String>) {
        viewModelScope.launch { OnAuthorizedSuspendLambda(this@AuthorizationViewModel, pinBlocks)() }
    }

    /** The crypto scope handed back by the authentication screen starts the authorisation. */
    fun setAuthenticationScopeOwner(owner: CryptoScopeOwner) {
        mutableState.value = AuthorizationState.Init(owner)
    }
}
