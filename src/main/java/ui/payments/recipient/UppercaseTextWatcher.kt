/*
 * TextWatcher that rewrites an edit text's content in upper case while keeping the user's
 * selection.
 */
package ui.payments.recipient

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText

class UppercaseTextWatcher(val editText: AppCompatEditText) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // non op
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // non op
    }

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        val uppercase = text.uppercase()
        val sStart = editText.selectionStart
        val sEnd = editText.selectionEnd
        // This comparison stops endless recursion. setText fires afterTextChanged again, but by
        // then the text is already upper case, so nothing is rewritten a second time.
        if (text != uppercase) {
            editText.setText(uppercase)
            // The cursor is first moved to the end, then the selection saved before setText is
            // restored.
            editText.setSelection(editText.length())
            editText.setSelection(sStart, sEnd)
        }
    }
}
