/*
 * Passes the biometric manager, the local-PIN use case, the scope owner and the resources on to
 * BaseAuthViewModel and adds no behaviour of its own.
 */
package com.galnobex.security.authentication.ui

import androidx.biometric.BiometricManager as w_2
import app.database.cache.MediaLoggerAdapter
import app.resources.ResourceProvider
import app.hash.HasPinLocallyUseCase

class AuthorizationViewModel(
    biometricManager: w_2,
    hasPINLocallyUseCase: HasPinLocallyUseCase,
    scopeOwner: MediaLoggerAdapter,
    resourceManager: ResourceProvider,
) : BaseAuthViewModel(biometricManager, hasPINLocallyUseCase, scopeOwner, resourceManager) {
}
