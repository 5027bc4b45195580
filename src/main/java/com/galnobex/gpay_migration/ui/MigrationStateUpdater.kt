package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination

internal object MigrationStateUpdater : Function2<EvmeNixUiState.Data, MigrationDestination, EvmeNixUiState.Data> {
  override fun invoke(data: EvmeNixUiState.Data, value: MigrationDestination): EvmeNixUiState.Data {
    // Replaces only the destination; daldaLixValues is carried over unchanged from the given
    // Data.
    return EvmeNixUiState.Data(value,data.daldaLixValues)
  }
}
