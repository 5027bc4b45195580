package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination
import app.either2.Either

/**
 * The lookup can fail because migrationState is nullable here only; FinishedStateCopier always
 * sets a non-null value.
 */
internal object FinishedMigrationStateMapper : (EvmeNixUiState.Finished) -> Either<EvmeNixUiState.Finished, MigrationDestination> {
  // Right carries the migration state when present; otherwise Left returns the state unchanged.
  override fun invoke(finished: EvmeNixUiState.Finished): Either<EvmeNixUiState.Finished, MigrationDestination> {
    return finished.migrationState?.let {
      Either.Right(it)
    } ?: Either.Left(finished)
  }
}
