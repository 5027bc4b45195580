package com.galnobex.gpay_migration.ui

/**
 * Finished states map to b_2 and every other state maps to a_3.
 */
private val ResultStateMapper: (EvmeNixUiState) -> w6.a_2<EvmeNixUiState, EvmeNixUiState> = {
    if (it is EvmeNixUiState.Finished) {
        w6.a_2.b_2(it)
    } else {
        w6.a_2.a_3(it)
    }
}
