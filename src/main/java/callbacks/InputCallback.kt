package callbacks

/** Told the text of a dialog input field each time it changes. */
fun interface InputCallback {
    fun onInput(text: CharSequence)
}
