/*
 * Returns the given Data state as is, as a reusable function object.
 */
package com.galnobex.gpay_migration.ui

internal object IdentityDataFunction : (EvmeNixUiState.Data) -> EvmeNixUiState.Data {
  override fun invoke(dataState: EvmeNixUiState.Data): EvmeNixUiState.Data {
    return dataState
  }

}
