/*
 * Builds a crypto deferred in the caller's coroutine scope from the view model's authorization
 * events, waits for it, and publishes Init on success or Error on failure through the view model's
 * mutable state.
 */
package com.galnobex.security.authentication.dialog

import app.common.AppHelpers
import app.either2.Either
import crypto.CryptoScopeOwner
import errors.AccountErrorSource
import kotlinx.coroutines.CoroutineScope
import result.ApiResult

internal class InitSuspendLambda(
    private val viewModel: AuthorizationViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val deferred = AppHelpers.createCryptoDeferred(
            coroutineScope = scope,
            cryptoContextProvider = viewModel.authorizationEvents
        )

        // Suspends until the deferred completes; the state stays as it was until then.
        val result = deferred.await()
        if (result is Either.Right) {
            viewModel.mutableState.value = AuthorizationState.Init(cryptoScopeOwner = result.value as CryptoScopeOwner)
        }
        if (result is Either.Left) {
            viewModel.mutableState.value = AuthorizationState.Error(result.value as ApiResult<AccountErrorSource>)
        }
    }
}
