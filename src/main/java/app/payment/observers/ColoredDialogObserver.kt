package app.payment.observers

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import dialogs.DialogValues
import ui.dialog.material.DialogValuesBinder

class ColoredDialogObserver(private val fragment: PaymentCardsFragment) :
    Observer<DialogValues> {
    override fun onChanged(dialogValues: DialogValues) {
        MaterialDialog.Builder(fragment.requireContext()).apply {
            DialogValuesBinder.bindDialogValues(this, dialogValues)
            // Both colors are set after bindDialogValues, so the positive colour gets
            // dialogPositiveButton and the negative colour dialogNegativeButton last.
            positiveColor(ContextCompat.getColor(fragment.requireContext(), R.color.dialogPositiveButton))
            negativeColor(ContextCompat.getColor(fragment.requireContext(), R.color.dialogNegativeButton))
        }.show()
    }
}
