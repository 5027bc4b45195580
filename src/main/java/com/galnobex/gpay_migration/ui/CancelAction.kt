/*
 * Marks the migration Finished with a Canceled result and no migration state, then returns true.
 */
package com.galnobex.gpay_migration.ui

class CancelAction(private val viewModel: EvmeNixViewModel) : () -> Boolean {

    override fun invoke(): Boolean {
        viewModel.migrationUiState.value = EvmeNixUiState.Finished(
            migrationState = null,
            result = EvmeNixResult.Canceled
        )

        return true
    }

}
