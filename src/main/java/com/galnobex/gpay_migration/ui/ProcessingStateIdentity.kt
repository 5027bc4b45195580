/*
 * Passes the given SetCardAsDefaultInGPay state through identity and returns it with the same
 * type.
 */
package com.galnobex.gpay_migration.ui

import disjunction.identity

object ProcessingStateIdentity :
    (EvmeNixUiState.SetCardAsDefaultInGPay) -> EvmeNixUiState.SetCardAsDefaultInGPay {

    override fun invoke(state: EvmeNixUiState.SetCardAsDefaultInGPay): EvmeNixUiState.SetCardAsDefaultInGPay =
        identity(state)

}
