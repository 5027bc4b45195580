package app.dialog.listener

/**
 * Receives either the picked year, month and day, or a cancellation, from the date dialog.
 */
internal interface DateDialogListener {
    /**
     * Called when the date picker has selected a date
     *
     * @param year     Chosen year
     * @param month    Chosen month
     * @param dayOfMonth Chosen day of month
     */
    fun onDateSelected(
        year: Int,
        month: Int,
        dayOfMonth: Int
    )

    /**
     * Called when the date dialog is cancelled
     */
    fun onDateDialogCancelled()
}
