/*
 * Passes the given SetGPayAsDefaultNFCPaymentApp state through identity and returns it with the
 * same type.
 */
package com.galnobex.gpay_migration.ui

import disjunction.identity

object SuccessStateIdentity :
    (EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp) -> EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp {

    override fun invoke(state: EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp): EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp =
        identity(state)

}
