/*
 * Keeps a Switch's label in step with its checked state and forwards each change to an optional
 * listener. The label is chosen from switchView.isChecked rather than from the button passed in.
 */
package app.tabs

import android.widget.CompoundButton
import android.widget.Switch
import app.callbacks.Callback
import callback.CheckedChangeListener

class CheckedLabelListener(
    private val switchView: Switch,
    listener: CheckedChangeListener?,
    private val checkedText: String,
    private val uncheckedText: String
) : CompoundButton.OnCheckedChangeListener {

    private val listener: CheckedChangeListener? = listener

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Reading the switch itself means the label follows switchView even if this listener is
        // attached to another button.
        val text = if (switchView.isChecked) {
            checkedText
        } else {
            uncheckedText
        }
        switchView.text = text

        // A null listener only turns off forwarding; the label is still updated.
        if (listener != null) {
            listener.handler.onCheckedChanged(isChecked)
        }
    }
}
