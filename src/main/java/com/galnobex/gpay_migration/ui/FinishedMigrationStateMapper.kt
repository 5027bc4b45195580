package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination
import app.either2.a_2

/**
 * The lookup can fail because migrationState is nullable here only; FinishedStateCopier always
 * sets a non-null value.
 */
internal object FinishedMigrationStateMapper : (EvmeNixUiState.Finished) -> a_2<EvmeNixUiState.Finished, MigrationDestination> {
  // Right carries the migration state when present; otherwise Left returns the state unchanged.
  override fun invoke(finished: EvmeNixUiState.Finished): a_2<EvmeNixUiState.Finished, MigrationDestination> {
    return finished.migrationState?.let {
      a_2.b_2(it)
    } ?: a_2.a_3(finished)
  }
}
