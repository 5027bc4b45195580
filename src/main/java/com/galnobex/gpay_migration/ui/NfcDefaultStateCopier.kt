/*
 * Returns a SetGPayAsDefaultNFCPaymentApp state with its migration destination replaced by the
 * given value, and since that is its only constructor property, the copy holds just the new value.
 */
package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination

internal object NfcDefaultStateCopier : (EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp, MigrationDestination) -> EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp {
  override fun invoke(setGPayAsDefaultNFCPaymentApp: EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp, value: MigrationDestination): EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp {
    return setGPayAsDefaultNFCPaymentApp.copy(
      migrationState = value
    )
  }
}
