/*
 * Waits for the view model to reach Init, encrypts the PIN with that Init's crypto scope, and
 * publishes Authorized or Error; OnAuthorizedFlow narrows the state flow to Init holders so
 * first() can pick one.
 */
package com.galnobex.security.authentication.dialog

import app.security2.KeyPairCryptoContext
import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.CryptoScopeHolder
import app.either2.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class OnAuthorizedSuspendLambda(
    private val viewModel: AuthorizationViewModel,
    private val scopes: List<String>,
) {

    suspend operator fun invoke() {
        // first() suspends until an Init is seen, then cancels collection, so only the first
        // holder is used; if the state flow ends with no Init, it throws NoSuchElementException.
        val cryptoScopeOwner = OnAuthorizedFlow(viewModel.state)
            .first()

        // The scopes list given at construction is passed as pinBlocks, and the request scope
        // comes from the holder picked above.
        val encryptedPinOrError = viewModel.useCase
            .encryptPin(requestScope = cryptoScopeOwner.getScope(), pinBlocks = scopes)

        if (encryptedPinOrError is Either.Right) {
            viewModel.mutableState.value = AuthorizationState.Authorized(
                cryptoScopeOwner = cryptoScopeOwner,
                encryptedPIN = encryptedPinOrError.value
            )
        }
        if (encryptedPinOrError is Either.Left) {
            viewModel.mutableState.value = AuthorizationState.Error(encryptedPinOrError.value)
        }
    }

    // Emits the crypto scope owner of every Init state, skipping all other states.
    class OnAuthorizedFlow(
        private val flow: Flow<AuthorizationState>
    ) : Flow<CryptoScopeHolder<KeyPairCryptoContext, CryptoScope<KeyPairCryptoContext>>> {
        /**
         * Runs in the collector's coroutine with no buffering, so each emit holds upstream
         * collection until the downstream collector has handled that holder.
         */
        override suspend fun collect
                    (collector: FlowCollector<CryptoScopeHolder<KeyPairCryptoContext,
                            CryptoScope<KeyPairCryptoContext>>>
        ) {
            flow.collect(
                FlowCollector {
                    if (it is AuthorizationState.Init) {
                        collector.emit(it.cryptoScopeOwner)
                    }
                }
            )
        }
    }
}
