/*
 * Sorts states: Finished goes Right, every other state goes Left, unchanged.
 */
package com.galnobex.gpay_migration.ui

import app.either2.Either

private val ResultStateMapper: (EvmeNixUiState) -> Either<EvmeNixUiState, EvmeNixUiState> = {
    if (it is EvmeNixUiState.Finished) {
        Either.Right(it)
    } else {
        Either.Left(it)
    }
}
