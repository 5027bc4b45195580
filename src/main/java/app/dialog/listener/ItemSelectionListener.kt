package app.dialog.listener

/**
 * Receives either the picked item's id or a cancellation from a selection dialog.
 */
interface ItemSelectionListener {
    /**
     * Called when an item is selected
     *
     * @param id the id associated with the selected item
     */
    fun onItemSelected(id: Long)

    /**
     * Called when the dialog is cancelled
     */
    fun onDialogCancelled()
}
