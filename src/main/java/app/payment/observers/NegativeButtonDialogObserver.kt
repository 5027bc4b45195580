/*
 * Shows a MaterialDialog bound from each DialogValues, with the negative button recoloured
 * afterwards.
 */
package app.payment.observers

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import dialogs.DialogValues
import ui.dialog.material.DialogValuesBinder

class NegativeButtonDialogObserver(private val fragment: PaymentCardsFragment) :
    Observer<DialogValues> {
    override fun onChanged(dialogValues: DialogValues) {
        MaterialDialog.Builder(fragment.requireContext()).apply {
            DialogValuesBinder.bindDialogValues(this, dialogValues)
            // This is set after binding, so this colour replaces any negative colour the binder
            // applied; the positive colour is left as bound.
            negativeColor(ContextCompat.getColor(fragment.requireContext(), R.color.dialogNegativeButton))
        }.show()
    }
}
