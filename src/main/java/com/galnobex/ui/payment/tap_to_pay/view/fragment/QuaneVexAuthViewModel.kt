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

}
