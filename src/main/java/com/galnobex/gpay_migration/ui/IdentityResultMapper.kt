/*
 * Returns the Finished state it is given, unchanged.
 */
package com.galnobex.gpay_migration.ui

private val IdentityResultMapper: (EvmeNixUiState.Finished) -> EvmeNixUiState.Finished = {
    it
}
