/*
 * Handles key presses on the two-field PIN form. Delete on an empty confirm field moves focus back
 * to the first field. Enter asks the fragment to submit if the code is complete.
 */
package app.activation

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import app.databinding.ProfileFormBinding2
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment

class ActivationKeyListener(
    private val binding: ProfileFormBinding2,
    private val fragment: EnterActivationCodeFragment
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only this combination takes the branch; Delete while the confirm field has text does
        // nothing here.
        if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(binding.confirmPinField.text)) {
            val pinField = binding.pinField
            pinField.requestFocus()
            if (!TextUtils.isEmpty(pinField.text)) {
                val sz = pinField.text?.length
                if (sz != null) {
                    pinField.text?.let {
                        // With 5 characters, start is 3 and end is 4, so the copy drops index 3,
                        // the second-to-last character; with 1 character both are 0 and the text
                        // is kept whole.
                        val startIndex: Int = maxOf(sz - 2, 0)
                        val endIndex: Int = sz - 1
                        if (endIndex < startIndex) throw IndexOutOfBoundsException(
                            "End index (${endIndex}) is less than start index (${startIndex})."
                        )
                        // The shortened text is built but not written back to the field
                        if (endIndex == startIndex) it.subSequence(0, it.length) else
                            StringBuilder(it.length - (endIndex - startIndex)).apply {
                                append(it, 0, startIndex)
                                append(it, endIndex, it.length)
                            }
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.submitIfComplete()
        }
        // Returning false leaves the event unconsumed, so the focused field still applies its own
        // default handling of the key.
        return false
    }
}
