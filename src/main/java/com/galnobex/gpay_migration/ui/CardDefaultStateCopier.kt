/*
 * Returns a SetCardAsDefaultInGPay state with its migration destination swapped for the given
 * value, while copy keeps fpanLast4 and cardProcessor unchanged.
 */
package com.galnobex.gpay_migration.ui

import app.gpay.migration.MigrationDestination

internal object  CardDefaultStateCopier : (EvmeNixUiState.SetCardAsDefaultInGPay, MigrationDestination) -> EvmeNixUiState.SetCardAsDefaultInGPay {
  override fun invoke(setCardAsDefaultInGPay: EvmeNixUiState.SetCardAsDefaultInGPay, value: MigrationDestination): EvmeNixUiState.SetCardAsDefaultInGPay {
    return setCardAsDefaultInGPay.copy(
      migrationState = value
    )
  }
}
