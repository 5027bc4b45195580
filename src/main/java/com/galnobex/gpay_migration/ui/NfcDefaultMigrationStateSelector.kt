/*
 * Returns a SetGPayAsDefaultNFCPaymentApp state's migration destination, as a singleton function
 * object that can be passed where a selector lambda is expected.
 */
package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination

internal object NfcDefaultMigrationStateSelector : (EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp) -> MigrationDestination {
  override fun invoke(setGPayAsDefaultNFCPaymentApp: EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp): MigrationDestination {
    return setGPayAsDefaultNFCPaymentApp.migrationState
  }
}
