package app.dialog.listener

/**
 * Receives either the picked hour and minute, or a cancellation, from the time dialog.
 */
internal interface TimeDialogListener {
    /**
     * Called when the time picker has selected a time
     *
     * @param hour   Chosen hour
     * @param minute Chosen minute
     */
    fun onTimeSelected(
        hour: Int,
        minute: Int
    )

    /**
     * Called when the time dialog is cancelled
     */
    fun onTimeDialogCancelled()
}
