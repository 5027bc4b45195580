package com.galnobex.gpay_migration.ui

class CancelAction(private val model: EvmeNixViewModel) : () -> Boolean {

    override fun invoke(): Boolean {
        // Ends the flow as Canceled with no destination. The activity passes it to
        // handleResultState.
        model.migrationUiState.value = EvmeNixUiState.Finished(
            destination = null,
            result = EvmeNixResult.Canceled
        )

        // Always reports the cancel as handled.
        return true
    }

}
