/*
 * Closed set of states the authorization view model publishes: InitSuspendLambda sets Init or
 * Error, and OnAuthorizedSuspendLambda waits for the first Init, then sets Authorized or Error.
 */
package com.galnobex.security.authentication.dialog

import app.security2.KeyPairCryptoContext
import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.CryptoScopeHolder
import errors.AccountErrorSource
import result.ApiResult

sealed interface AuthorizationState {

    object Idle : AuthorizationState

    data class Init(
        val cryptoScopeOwner: CryptoScopeHolder<KeyPairCryptoContext,
        CryptoScope<KeyPairCryptoContext>>,
    ) : AuthorizationState

    /**
     * Keeps the holder taken from the awaited Init next to the encrypted PIN.
     */
    data class Authorized(
        val cryptoScopeOwner: CryptoScopeHolder<KeyPairCryptoContext,
                CryptoScope<KeyPairCryptoContext>>,
        val encryptedPIN: String,
    ) : AuthorizationState

    data class Error(val error: ApiResult<AccountErrorSource>) : AuthorizationState
}
