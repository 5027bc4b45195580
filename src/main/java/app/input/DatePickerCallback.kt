package app.input

/** Receives the text an input dialog submits, and its closing. */
interface DatePickerCallback {
    fun onValueSubmitted(value: String)
    fun onClose()
}
