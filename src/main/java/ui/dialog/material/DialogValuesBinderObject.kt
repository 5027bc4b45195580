package ui.dialog.material

import com.afollestad.materialdialogs.MaterialDialog
import dialogs.DialogValues

/** The binding of bindDialogValues under the object its callers name. */
object DialogValuesBinder {
    fun bindDialogValues(builder: MaterialDialog.Builder, dialogValues: DialogValues) =
        ui.dialog.material.bindDialogValues(builder, dialogValues)

    fun bind(builder: MaterialDialog.Builder, dialogValues: DialogValues) = bindDialogValues(builder, dialogValues)
}

/** Copies the values onto this builder. */
fun MaterialDialog.Builder.dialogValues(dialogValues: DialogValues) = bindDialogValues(this, dialogValues)

/** bindDialogValues called on the builder (as the free-paid-plan splash calls it). */
fun MaterialDialog.Builder.bindDialogValues(dialogValues: DialogValues) = bindDialogValues(this, dialogValues)
