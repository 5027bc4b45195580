/*
 * Returns a SetCardAsDefaultInGPay state's migration destination, as a singleton function object
 * that can be passed where a selector lambda is expected.
 */
package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination

internal object CardDefaultMigrationStateSelector : (EvmeNixUiState.SetCardAsDefaultInGPay) -> MigrationDestination {
  override fun invoke(setCardAsDefaultInGPay: EvmeNixUiState.SetCardAsDefaultInGPay): MigrationDestination {
    return setCardAsDefaultInGPay.migrationState
  }
}
