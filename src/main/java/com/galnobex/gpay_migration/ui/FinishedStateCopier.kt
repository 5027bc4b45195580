/*
 * Returns a Finished state whose migration destination is the given value, keeping its result
 * unchanged through copy.
 */
package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination

internal object  FinishedStateCopier : (EvmeNixUiState.Finished, MigrationDestination) -> EvmeNixUiState.Finished {
  override fun invoke(finished: EvmeNixUiState.Finished, value: MigrationDestination): EvmeNixUiState.Finished {
    return finished.copy(
      migrationState = value
    )
  }
}
