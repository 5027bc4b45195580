/*
 * Extends BaseAuthViewModel with a provider of key-pair crypto contexts. When the view model is
 * created it starts a coroutine in viewModelScope that awaits the deferred crypto context and
 * stores it in cryptoScopeOwner only on a Right result. A Left leaves cryptoScopeOwner unchanged.
 */
package com.galnobex.security.authentication.ui

import androidx.biometric.BiometricManager as w_2
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.security2.KeyPairCryptoContext
import app.database.cache.MediaLoggerAdapter
import security.CipherHandler as CryptoContextProvider
import app.resources.ResourceProvider
import app.hash.HasPinLocallyUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    internal val keyPairProvider: CryptoContextProvider<KeyPairCryptoContext>,
    biometricManager: w_2,
    hasPINLocallyUseCase: HasPinLocallyUseCase,
    scopeOwner: MediaLoggerAdapter,
    resourceManager: ResourceProvider,
) : BaseAuthViewModel(biometricManager, hasPINLocallyUseCase, scopeOwner, resourceManager) {
    private val dispatcherFactory: DispatcherFactory = DefaultDispatcherFactory

    // The PIN is entered in a key-pair scope opened as the view model is made, as the PIN dialog's is.
    init {
        viewModelScope.launch {
            // await suspends until the deferred completes, and the coroutine is cancelled with
            // viewModelScope when the view model is cleared.
            val result = app.common.AppHelpers.createCryptoDeferred(this, keyPairProvider).await()
            if (result is app.either2.Either.Right) cryptoScopeOwner.value = result.value as crypto.CryptoScopeOwner
        }
    }
}
