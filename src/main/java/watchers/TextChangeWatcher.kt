package watchers

import android.text.Editable
import android.text.TextWatcher
import callbacks.InputCallback

/** Hands every change of the field's text to the callback. */
class TextChangeWatcher(private val callback: InputCallback) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) = callback.onInput(s)
}
