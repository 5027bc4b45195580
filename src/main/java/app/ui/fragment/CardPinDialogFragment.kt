package app.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnobex.R

/**
 * Shows the PIN of a physical card (layout_physical_card_pin_info). The card comes in the
 * arguments under "card"; the PIN is set by whoever shows the dialog and is not kept on recreation.
 */
class CardPinDialogFragment : HiltAndroidFragment() {
    var pin: String? = null
    /** Told when the dialog is closed; cleared before a dismissal from its close button. */
    var callback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_physical_card_pin_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvYourPinIs).text = pin
    }

    override fun onDismiss(dialog: DialogInterface) {
        callback?.invoke()
        super.onDismiss(dialog)
    }
}
