package com.galnobex.security.authentication.ui

import androidx.biometric.BiometricManager as w_2
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.security2.KeyPairCryptoContext
import app.database.cache.MediaLoggerAdapter
import security.CipherHandler as CryptoContextProvider
import app.resources.ResourceProvider
import app.hash.HasPinLocallyUseCase

class AuthenticationViewModel(
    internal val keyPairProvider: CryptoContextProvider<KeyPairCryptoContext>,
    biometricManager: w_2,
    hasPINLocallyUseCase: HasPinLocallyUseCase,
    scopeOwner: MediaLoggerAdapter,
    resourceManager: ResourceProvider,
) : BaseAuthViewModel(biometricManager, hasPINLocallyUseCase, scopeOwner, resourceManager) {
    private val dispatcherFactory: DispatcherFactory = DefaultDispatcherFactory
    /**
     * Starts as null so collectors see no prompt until a state is set. It is exposed read-only
     * through pinFlow, so only this class can change it.
     */
}
