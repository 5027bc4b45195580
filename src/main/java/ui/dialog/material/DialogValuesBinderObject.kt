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
