/*
 * Callback that builds a MaterialDialog from the fragment's context, lets DialogValuesBinder copy
 * the given DialogValues onto the builder, and shows the dialog.
 */
package app.pellelio.observers

import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import dialogs.DialogValues
import ui.dialog.material.DialogValuesBinder

class DialogShower(
    val fragment: PelleLioFragment2<BasePelleLioViewModel>
) : Function1<DialogValues, Unit> {
    override fun invoke(dialogValues: DialogValues) {
        // requireContext throws if the fragment is not attached.
        val builder = MaterialDialog.Builder(fragment.requireContext())
        DialogValuesBinder.bindDialogValues(builder, dialogValues)
        builder.show()
    }
}
