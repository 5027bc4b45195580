package com.galnobex.gpay_migration.ui

/**
 * Only SetCardAsDefaultInGPay maps to b_2. Every other state maps to a_3.
 */
private val LoadingStateMapper: (EvmeNixUiState) -> w6.a_2<EvmeNixUiState, EvmeNixUiState> = {
    if (it is EvmeNixUiState.SetCardAsDefaultInGPay) {
        w6.a_2.b_2(it)
    } else {
        w6.a_2.a_3(it)
    }
}
