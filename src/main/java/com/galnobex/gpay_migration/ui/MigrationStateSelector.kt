/*
 * Reads the migration destination from a Data state, as a singleton function object.
 */
package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination

internal object  MigrationStateSelector : (EvmeNixUiState.Data) -> MigrationDestination  {
  override fun invoke(data: EvmeNixUiState.Data): MigrationDestination {
    return data.migrationState
  }
}
