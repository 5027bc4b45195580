/*
 * Sorts states: SetCardAsDefaultInGPay goes Right, every other state goes Left, unchanged.
 */
package com.galnobex.gpay_migration.ui

import app.either2.Either

private val LoadingStateMapper: (EvmeNixUiState) -> Either<EvmeNixUiState, EvmeNixUiState> = {
    if (it is EvmeNixUiState.SetCardAsDefaultInGPay) {
        Either.Right(it)
    } else {
        Either.Left(it)
    }
}
