/*
 * Each DialogValues emission becomes a new MaterialDialog: DialogValuesBinder copies the values
 * into a builder tied to the fragment's context, which is then shown.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import dialogs.DialogValues
import ui.dialog.material.DialogValuesBinder

class MaterialDialogObserver2(private val fragment: PaymentCardsFragment) :
    Observer<DialogValues> {

    override fun onChanged(dialogValues: DialogValues) {
        val builder = MaterialDialog.Builder(fragment.requireContext())
        DialogValuesBinder.bindDialogValues(builder, dialogValues)
        builder.show()
    }
}
