package checkbox

import android.widget.CompoundButton
import com.galnobex.ui.customview.CheckboxTextView

/** Passes the checkbox's new state to the view's checked listener, when one is set. */
class CheckboxStateListener(private val view: CheckboxTextView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        view.checkedListener?.onCheckedChanged(isChecked)
    }
}
