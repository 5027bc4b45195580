package com.galnobex.gpay_migration.ui

import app.either2.Either as Disjunction

// Puts the NFC payment app state on the right side and every other state on the left.
object UiStateWrapper :
    (EvmeNixUiState) -> Disjunction<EvmeNixUiState, EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp> {

    /**
     * The same instance is wrapped on either side. Left keeps the full state type, so callers must
     * still match on it.
     */
    override fun invoke(
        evmeNixUIState: EvmeNixUiState
    ): Disjunction<EvmeNixUiState, EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp> =
        if (evmeNixUIState is EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp)
            Disjunction.Right(evmeNixUIState)
        else
            Disjunction.Left(evmeNixUIState)

}
