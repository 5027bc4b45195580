/*
 * Formats an expiry field as MM/YY. It adds "/" after the second month digit, and a backspace over
 * the slash removes it together with that digit. The cursor always stays at the end.
 */
package com.galnobex.ui.payment.add_credit_card.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class ExpiryDateWatcher(val view: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (start == 1 && start + count == 2 && s != null && !s.contains('/')) {
            view.setText("${s}/")
        } else if (start == 2 && before == 1) {
            val text = s.toString()
            view.setText(text.substring(0, 1) + text.substring(2))
        }
        view.setSelection(view.length())
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
